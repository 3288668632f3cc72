// Part of the backend stand-in (see LenderServer): the lender's own tables, which its answers are
// computed from - the option lists of the config, the home loan products and fees, the product
// centre's partner products - and the rules that read them.
package com.evsadex.perbangan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

final class LenderCatalog {
    private LenderCatalog() {
    }

    /** Loan amounts of the home screen (rupiah). */
    static final int[] AMOUNTS = {500000, 1000000, 1500000, 2000000, 2500000};
    /** Loan periods (days), with the daily interest (1/10000) and the service fee (1/100) of each. */
    static final int[] PERIODS = {7, 14};
    static final int[] DAILY_RATE = {10, 8};
    static final int[] SERVICE_PERCENT = {8, 10};
    static final int OVERDUE_RATE = 50;
    /** Extension choices (days); the fee is interest for the days plus EXTENSION_PERCENT of the loan. */
    static final int[] EXTENSION_DAYS = {7, 14};
    static final int EXTENSION_PERCENT = 3;
    /** Limit without raises, and what each saved raise-limit section (social, tax card, work proof) adds. */
    static final int BASE_LIMIT = 1000000;
    static final int RAISE_STEP = 500000;
    static final String[] RAISE_SECTIONS = {"social", "tax_card", "work_proof"};
    /** Emergency contacts asked for; applicants' age range. */
    static final int CONTACT_COUNT = 3;
    static final int MIN_AGE = 21;
    static final int MAX_AGE = 55;
    static final String LATEST_VERSION = "1.2.0";
    static final String MIN_VERSION = "1.0.0";
    /** Social platforms the user can bind (type, name). */
    static final String[][] SOCIAL_PLATFORMS = {{"facebook", "Facebook"}, {"instagram", "Instagram"}};
    /** Over-the-counter payment points, beside the virtual accounts of the pay banks. */
    static final String[] OTC_POINTS = {"ALFAMART", "INDOMARET"};

    static int interest(int amount, int period) {
        return amount * DAILY_RATE[periodIndex(period)] / 10000 * period;
    }

    static int serviceFee(int amount, int period) {
        return amount * SERVICE_PERCENT[periodIndex(period)] / 100;
    }

    static int extensionFee(int amount, int days) {
        return amount * DAILY_RATE[0] / 10000 * days + amount * EXTENSION_PERCENT / 100;
    }

    /** Index of the period in PERIODS, -1 when it is not one. */
    static int periodIndex(int period) {
        for (int i = 0; i < PERIODS.length; i++) {
            if (PERIODS[i] == period) {
                return i;
            }
        }
        return -1;
    }

    static boolean isAmount(int amount) {
        for (int a : AMOUNTS) {
            if (a == amount) {
                return true;
            }
        }
        return false;
    }

    /** An amount up to the limit may be chosen; the long period only once some limit was raised. */
    static boolean allowed(int amount, int period, int limit) {
        return isAmount(amount) && periodIndex(period) >= 0 && amount <= limit
                && (period == PERIODS[0] || limit > BASE_LIMIT);
    }

    /** "1.500.000" */
    static String money(long amount) {
        return new DecimalFormat("#,##0", new DecimalFormatSymbols(new Locale("in", "ID"))).format(amount);
    }

    /** The config: option lists as {key: label} objects, in display order. */
    static JSONObject config() {
        JSONObject userInfo = new JSONObject(true);
        userInfo.put("gender", options("1", "Laki-laki", "2", "Perempuan"));
        userInfo.put("marital", options("1", "Belum menikah", "2", "Menikah", "3", "Cerai"));
        userInfo.put("fertility", options("0", "Tidak ada anak", "1", "1 anak", "2", "2 anak", "3", "3 anak atau lebih"));
        userInfo.put("education", options("1", "SD", "2", "SMP", "3", "SMA", "4", "Diploma", "5", "Sarjana", "6", "Pascasarjana"));
        userInfo.put("faith", options("0", "Islam", "1", "Kristen", "2", "Katolik", "3", "Hindu", "4", "Buddha", "5", "Konghucu"));
        userInfo.put("loan_purpose", options("1", "Modal usaha", "2", "Pendidikan", "3", "Kesehatan", "4", "Renovasi rumah", "5", "Kebutuhan sehari-hari"));
        JSONObject work = new JSONObject(true);
        work.put("identity", options("1", "Karyawan", "2", "Wiraswasta", "3", "Pegawai negeri", "4", "Pekerja lepas"));
        work.put("industry", options("1", "Perdagangan", "2", "Manufaktur", "3", "Jasa", "4", "Pendidikan", "5", "Teknologi"));
        work.put("mount_income", options("1", "< Rp 2.000.000", "2", "Rp 2.000.000 - 5.000.000", "3", "Rp 5.000.000 - 10.000.000", "4", "> Rp 10.000.000"));
        work.put("work_certificate_tips", JSONArray.parseArray("[\"Foto kartu karyawan atau surat keterangan kerja\","
                + "\"Nama dan perusahaan harus terbaca jelas\"]"));
        JSONObject contact = new JSONObject(true);
        contact.put("relation", options("1", "Orang tua", "2", "Pasangan", "3", "Saudara kandung", "4", "Anak", "5", "Teman", "6", "Rekan kerja"));
        JSONObject config = new JSONObject(true);
        config.put("user_info", userInfo);
        config.put("work", work);
        config.put("contact", contact);
        config.put("bank", options("BCA", "Bank Central Asia", "BNI", "Bank Negara Indonesia", "BRI", "Bank Rakyat Indonesia",
                "MANDIRI", "Bank Mandiri", "CIMB", "CIMB Niaga", "PERMATA", "Bank Permata"));
        config.put("pay_bank", options("BCA", "Bank Central Asia", "BNI", "Bank Negara Indonesia", "PERMATA", "Bank Permata"));
        return config;
    }

    private static JSONObject options(String... keyLabel) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keyLabel.length; i += 2) {
            o.put(keyLabel[i], keyLabel[i + 1]);
        }
        return o;
    }

    /** Ways to pay: a virtual account at one of the pay banks, or an over-the-counter point. */
    static JSONArray payOptions() {
        JSONArray list = new JSONArray();
        list.add(new JSONObject(true).fluentPut("payType", "va")
                .fluentPut("bankType", new JSONArray(new java.util.ArrayList<Object>(config().getJSONObject("pay_bank").keySet()))));
        list.add(new JSONObject(true).fluentPut("payType", "otc").fluentPut("bankType", JSONArray.parseArray(JSONArray.toJSONString(OTC_POINTS))));
        return list;
    }

    static boolean isPayOption(String payType, String bankType) {
        for (Object o : payOptions()) {
            JSONObject option = (JSONObject) o;
            if (option.getString("payType").equals(payType)
                    && (bankType == null || option.getJSONArray("bankType").contains(bankType))) {
                return true;
            }
        }
        return false;
    }

    /** 1 when version a is older than version b ("1.2.0" style). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    // The product centre: partner products {id, name, min, max, days min, days max, daily rate %}.
    static final Object[][] PARTNERS = {
            {"101", "Partner Kilat", 500000, 3000000, 7, 30, "0.08"},
            {"102", "Partner Tetap", 1000000, 1000000, 14, 14, "0.05"},
            {"103", "Partner Plus", 2000000, 10000000, 30, 90, "0.04"},
    };

    static Object[] partner(String id) {
        for (Object[] p : PARTNERS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** A partner product as the centre's detail (listView false) or list item (true). */
    static JSONObject product(Object[] p, String base, boolean listItem, int applications) {
        JSONObject o = new JSONObject(true);
        o.put("id", p[0]);
        o.put("name", p[1]);
        o.put("logo", "");
        o.put("rate_interest", p[6] + "%");
        o.put("loan_amount_min", String.valueOf(p[2]));
        o.put("loan_amount_max", String.valueOf(p[3]));
        o.put("loan_amount_range", "Rp " + money((Integer) p[2]) + " - Rp " + money((Integer) p[3]));
        o.put("loan_days_min", String.valueOf(p[4]));
        o.put("loan_days_max", String.valueOf(p[5]));
        o.put("declare", "Bunga harian " + p[6] + "%, tenor " + p[4] + "-" + p[5] + " hari");
        o.put("url", base + "/pages/product/" + p[0]);
        o.put("appsflyer_url", "");
        o.put("type", p[2].equals(p[3]) ? "2" : "1");
        o.put("update_time", "2024-01-01 00:00:00");
        if (listItem) {
            o.put("loan_days_view", p[4] + "-" + p[5]);
            o.put("pass_num", String.valueOf(1000 + applications));
        } else {
            JSONArray days = new JSONArray();
            days.add(String.valueOf(p[4]));
            if (!p[4].equals(p[5])) {
                days.add(String.valueOf(p[5]));
            }
            o.put("loan_days_view", days);
            o.put("conditions_apply", "WNI, usia " + MIN_AGE + "-" + MAX_AGE + " tahun, memiliki KTP");
            o.put("material_requested", "KTP, rekening bank");
        }
        return o;
    }

    /**
     * What the vendor OCR reads off a card: a 16-digit NIK made from the image's SHA-256, whose
     * digits 7-12 carry the birthday (day + 40 for women), as a real NIK does.
     */
    static String[] cardFromImage(byte[] image) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(image);
            int day = 1 + (d[0] & 0xff) % 28, month = 1 + (d[1] & 0xff) % 12, year = 1960 + (d[2] & 0xff) % 42;
            boolean female = (d[3] & 1) == 1;
            String nik = String.format(Locale.ROOT, "31%02d%02d%02d%02d%02d%04d", (d[4] & 0xff) % 100, (d[5] & 0xff) % 100,
                    day + (female ? 40 : 0), month, year % 100, ((d[6] & 0xff) << 8 | (d[7] & 0xff)) % 10000);
            String birthday = String.format(Locale.ROOT, "%02d-%02d-%d", day, month, year);
            return new String[]{nik, female ? "PEREMPUAN" : "LAKI-LAKI", birthday};
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
