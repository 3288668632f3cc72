// Part of the backend stand-in (see LenderServer): the lender's state, kept in memory, and one
// handler per API path. Each handler reads what was posted (LenderServer.Req), changes the state,
// and returns the answer's data, or throws Refusal for an answer that is not a success.
package com.evsadex.perbangan.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.evsadex.perbangan.backend.LenderCatalog.*;

public final class Lender {
    /** A user and everything the app saved for them. */
    public static final class User {
        public final String mobile;
        public final String userId;
        public String password;
        public String token;
        public String sessionId;
        public String deviceToken;
        /** Profile and raise-limit sections by name (idcard, person_info, work, contact, bank, loans_attach, social, tax_card, work_proof), drafts included. */
        public final Map<String, JSONObject> sections = new LinkedHashMap<>();
        /** Sections submitted complete (a draft or a save on leaving does not count). */
        public final Set<String> submitted = new LinkedHashSet<>();
        /** Bound social platforms (type -> social id) and social account tasks (type -> task id). */
        public final Map<String, String> social = new LinkedHashMap<>();
        public final Map<String, String> socialTasks = new LinkedHashMap<>();
        public final List<String> feedback = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        /** The latest virtual account created: pay_type, bank_type, account_number, amount. */
        public JSONObject virtualAccount;

        User(String mobile, String userId) {
            this.mobile = mobile;
            this.userId = userId;
        }

        JSONObject section(String name) {
            JSONObject s = sections.get(name);
            if (s == null) {
                s = new JSONObject(true);
                sections.put(name, s);
            }
            return s;
        }

        String field(String section, String key) {
            JSONObject s = sections.get(section);
            return s == null || s.getString(key) == null ? "" : s.getString(key);
        }
    }

    /** A loan order of the home products. */
    public static final class Order {
        public static final int REVIEW = 1, REFUSED = 2, CANCELLED = 4, TO_REPAY = 9, REPAYMENT_CHECK = 11, OVERDUE = 12;
        public final String id;
        public final String no;
        public final int amount;
        public final int period;
        public final long applyTime;
        public int status = REVIEW;
        public String rejectText;
        public long disburseTime;
        public Date repaymentDate;
        public int extensionFee;
        /** The extension applied for (ExtensionApplyModel shape), or null. */
        public JSONObject extension;
        public boolean createVa;
        public String certificate;
        public String remark;

        Order(String id, int amount, int period, long applyTime) {
            this.id = id;
            this.no = "PB" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(applyTime)) + id;
            this.amount = amount;
            this.period = period;
            this.applyTime = applyTime;
        }

        /** The status as it stands now: a loan to repay whose day has passed is overdue. */
        public int status() {
            return status == TO_REPAY && new Date().after(endOfDay(repaymentDate)) ? OVERDUE : status;
        }

        boolean open() {
            int s = status();
            return s == REVIEW || s == TO_REPAY || s == OVERDUE || s == REPAYMENT_CHECK;
        }

        boolean repayable() {
            int s = status();
            return s == TO_REPAY || s == OVERDUE;
        }

        int repayment() {
            return amount + interest(amount, period) + extensionFee;
        }
    }

    /** An answer that is not a success: its code and message go into the envelope. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }

        Refusal(String message) {
            this("1", message);
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<String, String> accountKitCodes = new HashMap<>();
    final Map<String, String> bizTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Set<String> activations = new LinkedHashSet<>();
    final List<JSONObject> productApplications = new ArrayList<>();
    final List<JSONObject> productReports = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUser = 10001;
    private int nextOrder = 1;

    // ---- helpers ----

    private String randomText(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static void require(boolean condition, String message) {
        if (!condition) {
            throw new Refusal(message);
        }
    }

    /** Each key must be given; "0" means not chosen, except for fertility and faith, where "-1" does. */
    private static void requireFields(LenderServer.Req r, String... keys) {
        for (String k : keys) {
            String v = r.s(k);
            boolean zeroChosen = k.equals("fertility") || k.equals("faith");
            require(!v.isEmpty() && !v.equals(zeroChosen ? "-1" : "0"), k + " is required");
        }
    }

    /** The signed-in user of the request's Authorization token. */
    User auth(LenderServer.Req r) {
        String mobile = r.token.isEmpty() ? null : tokens.get(r.token);
        if (mobile == null) {
            throw new Refusal("401", "Please sign in first");
        }
        return users.get(mobile);
    }

    private User optionalUser(LenderServer.Req r) {
        String mobile = tokens.get(r.token);
        return mobile == null ? null : users.get(mobile);
    }

    private String issueToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
        }
        u.token = randomText(32);
        tokens.put(u.token, u.mobile);
        return u.token;
    }

    private User newUser(String mobile) {
        User u = new User(mobile, String.valueOf(nextUser++));
        users.put(mobile, u);
        return u;
    }

    private static void checkPassword(String password, String repassword) {
        require(password.length() >= 6 && password.length() <= 20, "The password must have 6 to 20 characters");
        require(password.equals(repassword), "The passwords differ");
    }

    private boolean isFile(String url) {
        int i = url.indexOf("/files/");
        return i >= 0 && files.containsKey(url.substring(i));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(millis));
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(date);
    }

    private static Date addDays(Date from, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    private static Date endOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }

    /** The user's limit: the base plus a step for each raise-limit section saved. */
    int limit(User u) {
        int limit = BASE_LIMIT;
        if (u != null) {
            for (String s : RAISE_SECTIONS) {
                if (u.submitted.contains(s)) {
                    limit += RAISE_STEP;
                }
            }
        }
        return limit;
    }

    private Order order(User u, String id) {
        for (Order o : u.orders) {
            if (o.id.equals(id)) {
                return o;
            }
        }
        throw new Refusal("No such order");
    }

    private Order latest(User u) {
        return u.orders.isEmpty() ? null : u.orders.get(u.orders.size() - 1);
    }

    private Order repayable(User u) {
        Order o = latest(u);
        require(o != null && o.repayable(), "There is no loan to repay");
        return o;
    }

    private static String bankLabel(String code) {
        String label = config().getJSONObject("bank").getString(code);
        return label == null ? code : label;
    }

    /** A virtual account number: the bank's place in the pay options, then the mobile's digits. */
    private static String accountNumber(String bankType, String mobile) {
        String digits = mobile.replaceAll("\\D", "");
        digits = digits.length() > 10 ? digits.substring(digits.length() - 10) : String.format(Locale.ROOT, "%10s", digits).replace(' ', '0');
        int bank = Math.max(0, new ArrayList<>(config().getJSONObject("pay_bank").keySet()).indexOf(bankType));
        return "88" + (bank + 1) + digits;
    }

    // ---- sign-up and sign-in (api.lender.example/auth, user) ----

    Object sendCode(LenderServer.Req r) {
        String mobile = r.s("mobile");
        require(mobile.matches("0?8\\d{7,12}|\\+?62\\d{8,13}"), "Invalid mobile number");
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return new JSONObject(true).fluentPut("mobile", mobile).fluentPut("type", r.s("type").equals("voice") ? "voice" : "sms");
    }

    private void useCode(String mobile, String code) {
        require(!code.isEmpty() && code.equals(smsCodes.get(mobile)), "Wrong verification code");
        smsCodes.remove(mobile);
    }

    Object verifyCode(LenderServer.Req r) {
        useCode(r.s("mobile"), r.s("code"));
        verified.add(r.s("mobile"));
        return new JSONObject(true).fluentPut("mobile", r.s("mobile")).fluentPut("registered", users.containsKey(r.s("mobile")) ? 1 : 0);
    }

    Object register(LenderServer.Req r) {
        String mobile = r.s("mobile");
        require(verified.contains(mobile), "Please verify the mobile number first");
        require(!users.containsKey(mobile), "This mobile number is already registered");
        checkPassword(r.s("password"), r.s("repassword"));
        User u = newUser(mobile);
        u.password = r.s("password");
        verified.remove(mobile);
        return new JSONObject(true).fluentPut("token", issueToken(u)).fluentPut("user_id", u.userId);
    }

    private JSONObject signedIn(User u) {
        return new JSONObject(true).fluentPut("token", issueToken(u)).fluentPut("mobile", u.mobile);
    }

    Object login(LenderServer.Req r) {
        User u = users.get(r.s("mobile"));
        require(u != null && u.password != null && u.password.equals(r.s("password")), "Wrong mobile number or password");
        return signedIn(u);
    }

    /** Signing in by SMS code also signs up a new mobile. */
    Object loginSms(LenderServer.Req r) {
        useCode(r.s("mobile"), r.s("code"));
        User u = users.get(r.s("mobile"));
        return signedIn(u != null ? u : newUser(r.s("mobile")));
    }

    Object resetPassword(LenderServer.Req r) {
        String mobile = r.s("mobile");
        require(verified.contains(mobile), "Please verify the mobile number first");
        User u = users.get(mobile);
        require(u != null, "This mobile number is not registered");
        checkPassword(r.s("password"), r.s("repassword"));
        u.password = r.s("password");
        verified.remove(mobile);
        return new JSONObject(true).fluentPut("mobile", mobile);
    }

    Object changePassword(LenderServer.Req r) {
        User u = auth(r);
        checkPassword(r.s("password"), r.s("repassword"));
        u.password = r.s("password");
        return new JSONObject(true).fluentPut("mobile", u.mobile);
    }

    Object checkPassword(LenderServer.Req r) {
        User u = auth(r);
        require(u.password != null && u.password.equals(r.s("password")), "Wrong password");
        return new JSONObject(true).fluentPut("mobile", u.mobile);
    }

    Object feedback(LenderServer.Req r) {
        User u = auth(r);
        require(!r.s("content").isEmpty(), "Please write your feedback");
        u.feedback.add(r.s("content"));
        return new JSONObject(true).fluentPut("count", u.feedback.size());
    }

    Object pushToken(LenderServer.Req r) {
        User u = auth(r);
        require(!r.s("device_token").isEmpty(), "device_token is required");
        u.deviceToken = r.s("device_token");
        return new JSONObject(true).fluentPut("device_token", u.deviceToken);
    }

    /** The sign-in service (account kit): its code, issued after it verified a phone, for a token. */
    Object loginAccountKit(LenderServer.Req r) {
        String mobile = accountKitCodes.remove(r.s("code"));
        require(mobile != null, "The sign-in code is not valid");
        User u = users.get(mobile);
        return signedIn(u != null ? u : newUser(mobile));
    }

    String issueAccountKitCode(String mobile) {
        String code = "AK" + randomText(20);
        accountKitCodes.put(code, mobile);
        return code;
    }

    /** hub: the product centre's session for a lender user. */
    Object unionLogin(LenderServer.Req r) {
        User u = users.get(r.s("mobile"));
        require(u != null, "Unknown user");
        u.sessionId = randomText(24);
        return new JSONObject(true).fluentPut("user_id", u.userId).fluentPut("session_id", u.sessionId).fluentPut("mobile", u.mobile);
    }

    // ---- device, version, config ----

    Object activation(LenderServer.Req r) {
        require(!r.s("device_id").isEmpty(), "device_id is required");
        boolean first = activations.add(r.s("device_id"));
        return new JSONObject(true).fluentPut("device_id", r.s("device_id")).fluentPut("first", first ? 1 : 0);
    }

    Object checkVersion(LenderServer.Req r) {
        require(!r.s("version").isEmpty(), "version is required");
        return new JSONObject(true).fluentPut("version", LATEST_VERSION)
                .fluentPut("force", older(r.s("version"), MIN_VERSION) ? 1 : 0)
                .fluentPut("url", older(r.s("version"), LATEST_VERSION) ? "https://play.google.com/store/apps/details?id=com.evsadex.perbangan" : "")
                .fluentPut("content", older(r.s("version"), LATEST_VERSION) ? "Version " + LATEST_VERSION + " is available" : "");
    }

    Object configData(LenderServer.Req r) {
        return LenderCatalog.config();
    }

    // ---- files, OCR, face ----

    Object upload(LenderServer.Req r) {
        byte[] image = r.file("image");
        require(image != null && image.length > 0, "No image");
        return new JSONObject(true).fluentPut("url", r.base + store(image));
    }

    /** Keeps the bytes and gives the path they are served at. */
    String store(byte[] bytes) {
        String path = "/files/" + randomText(16) + ".jpg";
        files.put(path, bytes);
        return path;
    }

    Object bizToken(LenderServer.Req r) {
        User u = auth(r);
        String token = randomText(28);
        bizTokens.put(token, u.mobile);
        return new JSONObject(true).fluentPut("biz_token", token);
    }

    /** The vendor OCR: the card number, gender and birthday from the image, the name from the user's data. */
    Object ocr(LenderServer.Req r) {
        JSONObject answer = new JSONObject(true);
        answer.put("request_id", randomText(20));
        answer.put("time_used", 120);
        String mobile = bizTokens.remove(r.s("biz_token"));
        byte[] image = r.file("ocr_data");
        if (mobile == null) {
            answer.put("result", 4100);
            return answer;
        }
        if (image == null || image.length == 0) {
            answer.put("result", 2001);
            return answer;
        }
        String[] card = cardFromImage(image);
        String name = users.get(mobile).field("idcard", "real_name");
        answer.put("result", 1001);
        answer.put("name", ocrField(name.toUpperCase(Locale.ROOT), name.isEmpty() ? 0 : 0.99));
        answer.put("idcard_number", ocrField(card[0], 0.99));
        answer.put("gender", ocrField(card[1], 0.99));
        answer.put("birthday", ocrField(card[2], 0.99));
        answer.put("nationality", ocrField("WNI", 0.99));
        return answer;
    }

    private static JSONObject ocrField(String result, double confidence) {
        return new JSONObject(true).fluentPut("result", result).fluentPut("confidence", confidence);
    }

    /** Face comparison of the liveness images: passes when both images came. */
    Object faceVerify(LenderServer.Req r) {
        User u = auth(r);
        byte[] best = r.file("image_best"), ref = r.file("image_ref1");
        boolean passed = !r.s("delta").isEmpty() && best != null && best.length > 0 && ref != null && ref.length > 0;
        u.section("face").put("passed", passed ? 1 : 0);
        return new JSONObject(true).fluentPut("passed", passed ? 1 : 0);
    }

    /** Face comparison against the card photo: passes when both Base64 images decode to bytes; keeps the face image. */
    Object stFaceVerify(LenderServer.Req r) {
        User u = auth(r);
        byte[] face = base64(r.s("query_image_package")), card = base64(r.s("database_image_content"));
        JSONObject answer = new JSONObject(true);
        boolean passed = face.length > 0 && card.length > 0;
        answer.put("passed", passed ? 1 : 0);
        if (passed) {
            String url = r.base + store(face);
            u.section("idcard").put("face_url", url);
            answer.put("face_url", url);
        }
        return answer;
    }

    private static byte[] base64(String text) {
        try {
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }

    Object profileFaceid(LenderServer.Req r) {
        User u = auth(r);
        require(isFile(r.s("face_url")), "Unknown face image");
        u.section("idcard").put("face_url", r.s("face_url"));
        return new JSONObject(true).fluentPut("face_url", r.s("face_url"));
    }

    // ---- profile sections ----

    private static final String[] IDCARD = {"front_url", "real_name", "card_no", "gender", "birthday"};
    private static final String[] PERSON = {"loan_purpose", "province", "city", "district", "small_district", "address",
            "marital", "fertility", "education", "faith"};
    private static final String[] WORK = {"identity", "company_name", "company_tel", "company_address", "entry_time",
            "month_income", "payday", "province", "city", "district", "small_district", "certificate_url"};
    private static final String[] CONTACT = {"families_number", "home_phone", "home_address", "province", "city",
            "district", "small_district"};
    private static final String[] SLOTS = {"one", "two", "three", "four", "five", "six"};

    /**
     * GET reads the section back; POST saves what was posted into it. A part_ path saves a draft;
     * the full path checks the section is complete and, unless operate says otherwise, submits it.
     */
    Object profile(LenderServer.Req r, String name) {
        User u = auth(r);
        if (r.method.equals("GET")) {
            return read(u, name);
        }
        boolean draft = r.path.contains("/part_");
        if (!draft) {
            if (name.equals("idcard")) {
                requireFields(r, IDCARD);
                require(r.path.endsWith("commit_idcard") || !r.s("face_url").isEmpty(), "face_url is required");
            } else if (name.equals("person_info")) {
                requireFields(r, PERSON);
            } else if (name.equals("work")) {
                requireFields(r, WORK);
            } else if (name.equals("contact")) {
                requireFields(r, CONTACT);
            } else if (name.equals("bank")) {
                require(config().getJSONObject("bank").containsKey(r.s("bank_name")), "Please choose a bank");
                require(r.s("bank_number").replace("-", "").matches("\\d{8,20}"), "The account number must have 8 to 20 digits");
            } else if (name.equals("loans_attach")) {
                require(!r.s("income_pic").isEmpty() || !r.s("consume_pic").isEmpty(), "Please upload a picture");
            }
        }
        JSONObject section = u.section(name);
        for (Map.Entry<String, Object> e : r.p.entrySet()) {
            if (!e.getKey().equals("timestamp") && !e.getKey().equals("contacts") && !e.getKey().startsWith("contact_")) {
                section.put(e.getKey(), e.getValue());
            }
        }
        if (name.equals("contact")) {
            JSONArray contacts = contacts(r);
            require(draft || !contacts.isEmpty(), "Please add an emergency contact");
            section.put("contacts", contacts);
        }
        if (name.equals("bank")) {
            section.put("bank_number", r.s("bank_number").replace("-", ""));
        }
        // commit_idcard keeps the card data while the face is still to be verified: not a submission.
        if (!draft && !r.path.endsWith("commit_idcard") && (r.s("operate").isEmpty() || r.s("operate").equals("submit"))) {
            u.submitted.add(name);
        }
        return new JSONObject(true).fluentPut("section", name).fluentPut("submitted", u.submitted.contains(name) ? 1 : 0);
    }

    /** The contacts posted as a list or as the flat contact_one_* fields, complete ones only. */
    private static JSONArray contacts(LenderServer.Req r) {
        JSONArray in = r.p.getJSONArray("contacts");
        if (in == null) {
            in = new JSONArray();
            for (String slot : SLOTS) {
                in.add(new JSONObject(true).fluentPut("name", r.s("contact_" + slot + "_name"))
                        .fluentPut("relation", r.s("contact_" + slot + "_relation"))
                        .fluentPut("phone", r.s("contact_" + slot + "_phone")));
            }
        }
        JSONArray out = new JSONArray();
        for (Object o : in) {
            JSONObject c = (JSONObject) o;
            if (!c.getString("name").isEmpty() && !c.getString("phone").isEmpty() && !c.getString("relation").isEmpty()) {
                out.add(new JSONObject(true).fluentPut("name", c.getString("name"))
                        .fluentPut("relation", c.getString("relation")).fluentPut("phone", c.getString("phone")));
            }
        }
        return out;
    }

    /** A section in the shape its screen reads (IdCardInfo, PersonalInfo, WorkInfoModel, FamilyContactInfo, BankInfo, ...). */
    private JSONObject read(User u, String name) {
        JSONObject s = u.section(name);
        JSONObject out = new JSONObject(true);
        if (name.equals("idcard") || name.equals("person_info")) {
            for (String k : new String[]{"real_name", "card_no", "gender", "birthday"}) {
                out.put(k, u.field("idcard", k));
            }
        }
        if (name.equals("idcard")) {
            out.put("idcard_front", u.field("idcard", "front_url"));
            out.put("face_pic", u.field("idcard", "face_url"));
            out.put("idcard_hand", "");
        } else if (name.equals("person_info")) {
            for (String k : PERSON) {
                out.put(k, s.getString(k));
            }
            out.put("loanPurpose", s.getString("loan_purpose"));
            out.put("whatsApp", s.getString("whatsapp"));
        } else if (name.equals("contact")) {
            for (String k : CONTACT) {
                out.put(k, s.getString(k));
            }
            JSONArray contacts = s.getJSONArray("contacts") == null ? new JSONArray() : s.getJSONArray("contacts");
            out.put("contacts", contacts);
            out.put("contact_count", contacts.size());
            for (int i = 0; i < contacts.size() && i < SLOTS.length; i++) {
                JSONObject c = contacts.getJSONObject(i);
                out.put("contact_" + SLOTS[i] + "_name", c.getString("name"));
                out.put("contact_" + SLOTS[i] + "_relation", c.getString("relation"));
                out.put("contact_" + SLOTS[i] + "_phone", c.getString("phone"));
            }
        } else if (name.equals("bank")) {
            out.put("real_name", u.field("idcard", "real_name"));
            out.put("bank_name", s.getString("bank_name"));
            out.put("bank_number", s.getString("bank_number"));
        } else {
            out.putAll(s);
            out.remove("use_time");
            out.remove("operate");
        }
        if (name.equals("person_info") || name.equals("work")) {
            // The lender answers "0" for an area id that was never saved.
            for (String k : new String[]{"province", "city", "district", "small_district"}) {
                out.putIfAbsent(k, "0");
            }
        }
        return out;
    }

    /**
     * The raise-limit sections: GET reads back, POST saves; each saved section raises the limit.
     * required: the fields that must not be empty.
     */
    Object raise(LenderServer.Req r, String name, String... required) {
        User u = auth(r);
        if (r.method.equals("GET")) {
            return read(u, name);
        }
        for (String k : required) {
            require(!r.s(k).isEmpty(), k + " is required");
        }
        JSONObject section = u.section(name);
        for (Map.Entry<String, Object> e : r.p.entrySet()) {
            if (!e.getKey().equals("timestamp")) {
                section.put(e.getKey(), e.getValue());
            }
        }
        u.submitted.add(name);
        return new JSONObject(true).fluentPut("section", name).fluentPut("limit", limit(u));
    }

    /** The social platforms with the user's bindings (GET), or a binding (POST). */
    Object socialProfile(LenderServer.Req r) {
        User u = auth(r);
        if (r.method.equals("GET")) {
            JSONArray list = new JSONArray();
            for (String[] p : SOCIAL_PLATFORMS) {
                list.add(new JSONObject(true).fluentPut("type", p[0]).fluentPut("name", p[1])
                        .fluentPut("status", u.social.containsKey(p[0]) ? 1 : 0));
            }
            return list;
        }
        require(isPlatform(r.s("type")), "Unknown platform");
        require(!r.s("social_id").isEmpty(), "social_id is required");
        u.social.put(r.s("type"), r.s("social_id"));
        return new JSONObject(true).fluentPut("type", r.s("type")).fluentPut("count", u.social.size());
    }

    Object socialAccount(LenderServer.Req r) {
        User u = auth(r);
        require(isPlatform(r.s("up_type")), "Unknown platform");
        require(!r.s("task_id").isEmpty(), "task_id is required");
        u.socialTasks.put(r.s("up_type"), r.s("task_id"));
        // An account authorised through the sign-in service counts as a bound platform.
        u.social.putIfAbsent(r.s("up_type"), r.s("task_id"));
        return new JSONObject(true).fluentPut("up_type", r.s("up_type"));
    }

    private static boolean isPlatform(String type) {
        for (String[] p : SOCIAL_PLATFORMS) {
            if (p[0].equals(type)) {
                return true;
            }
        }
        return false;
    }

    /** index/me: the data progress, computed from the sections the user submitted. */
    Object me(LenderServer.Req r) {
        User u = auth(r);
        JSONObject progress = new JSONObject(true);
        progress.put("idcard", u.submitted.contains("idcard") ? 1 : 0);
        progress.put("userinfo", u.submitted.contains("person_info") ? 1 : 0);
        progress.put("work", u.submitted.contains("work") ? 1 : 0);
        progress.put("contact", u.submitted.contains("contact") ? 1 : 0);
        progress.put("bank", u.submitted.contains("bank") ? 1 : 0);
        int income = u.field("loans_attach", "income_pic").isEmpty() ? 1 : 0;
        int consume = u.field("loans_attach", "consume_pic").isEmpty() ? 1 : 0;
        JSONObject me = new JSONObject(true);
        me.put("module_progress", progress);
        me.put("already_social_count", u.social.size());
        me.put("social_count", SOCIAL_PLATFORMS.length);
        me.put("data_completed", complete(u) ? 1 : 0);
        me.put("loans_attach", new JSONObject(true).fluentPut("attach_on", income | consume)
                .fluentPut("attach_info", new JSONObject(true).fluentPut("consume", consume).fluentPut("income", income)));
        me.put("contact_count", CONTACT_COUNT);
        me.put("repeat_loan", repeatLoan(u) ? 1 : 0);
        return me;
    }

    private static boolean complete(User u) {
        return u.submitted.containsAll(Arrays.asList("idcard", "person_info", "work", "contact", "bank"));
    }

    private static boolean repeatLoan(User u) {
        for (Order o : u.orders) {
            if (o.disburseTime > 0) {
                return true;
            }
        }
        return false;
    }

    // ---- the home screen and loans ----

    /** index/index: the home screen, computed from the product table and the user's limit and orders. */
    Object index(LenderServer.Req r) {
        User u = optionalUser(r);
        int limit = limit(u);
        JSONArray plans = new JSONArray();
        for (int amount : AMOUNTS) {
            JSONObject plan = new JSONObject(true);
            JSONArray period = new JSONArray(), rateFee = new JSONArray(), serviceFee = new JSONArray(), arrival = new JSONArray(),
                    repayment = new JSONArray(), overdue = new JSONArray(), rate = new JSONArray(), comment = new JSONArray(),
                    selected = new JSONArray(), visible = new JSONArray(), ids = new JSONArray();
            for (int i = 0; i < PERIODS.length; i++) {
                int days = PERIODS[i];
                period.add(days);
                rateFee.add(interest(amount, days));
                serviceFee.add(serviceFee(amount, days));
                arrival.add(amount - serviceFee(amount, days));
                repayment.add(amount + interest(amount, days));
                overdue.add(OVERDUE_RATE);
                rate.add(DAILY_RATE[i]);
                comment.add("Terima Rp " + money(amount - serviceFee(amount, days)) + ", bayar Rp "
                        + money(amount + interest(amount, days)) + " dalam " + days + " hari");
                selected.add(allowed(amount, days, limit) ? 1 : 0);
                visible.add(1);
                ids.add(amount + "-" + days);
            }
            plan.put("product", amount);
            plan.put("period", period);
            plan.put("rate_fee", rateFee);
            plan.put("service_fee", serviceFee);
            plan.put("arrival_amount", arrival);
            plan.put("repayment", repayment);
            plan.put("overdue_rate", overdue);
            plan.put("rate", rate);
            plan.put("comment", comment);
            plan.put("select", false);
            plan.put("selected", selected);
            plan.put("visible", visible);
            plan.put("product_id", ids);
            plans.add(plan);
        }
        Order last = u == null ? null : latest(u);
        JSONObject index = new JSONObject(true);
        index.put("mobile", u == null ? "" : u.mobile);
        index.put("status_code", last == null ? 0 : last.status());
        index.put("status", last == null ? "" : statusText(last.status()));
        index.put("notice", last != null && last.repayable()
                ? "Bayar Rp " + money(last.repayment()) + " sebelum " + day(last.repaymentDate)
                : "Limit Anda hingga Rp " + money(limit));
        index.put("agreement_url", r.base + "/pages/agreement");
        index.put("pay_guide_url", r.base + "/pages/pay_guide");
        index.put("charges_url", r.base + "/pages/charges");
        index.put("products", plans);
        index.put("show_loan_market", 1);
        index.put("is_show_whatsApp", 1);
        return index;
    }

    private int[] plan(User u, LenderServer.Req r) {
        int amount = LenderCatalog.parse(r.s("product")), period = LenderCatalog.parse(r.s("period"));
        require(isAmount(amount) && periodIndex(period) >= 0, "No such loan product");
        require(allowed(amount, period, limit(u)), "This amount or period is not open to you yet");
        return new int[]{amount, period};
    }

    /** index/confirm: what the user will receive and repay. */
    Object confirm(LenderServer.Req r) {
        User u = auth(r);
        int[] p = plan(u, r);
        require(r.s("product_id").isEmpty() || r.s("product_id").equals(p[0] + "-" + p[1]), "The product does not match");
        JSONObject c = new JSONObject(true);
        c.put("product", money(p[0]));
        c.put("period", p[1]);
        c.put("product_id", p[0] + "-" + p[1]);
        c.put("service_fee", money(serviceFee(p[0], p[1])));
        c.put("rate_fee", money(interest(p[0], p[1])));
        c.put("arrival_amount", money(p[0] - serviceFee(p[0], p[1])));
        c.put("repayment_amount", money(p[0] + interest(p[0], p[1])));
        c.put("repayment_date", day(addDays(new Date(), p[1])));
        c.put("real_name", u.field("idcard", "real_name"));
        c.put("bank_name", bankLabel(u.field("bank", "bank_name")));
        c.put("bank_number", u.field("bank", "bank_number"));
        return c;
    }

    /** index/apply: an order for the chosen amount and period; refused at once outside the age range. */
    Object apply(LenderServer.Req r) {
        User u = auth(r);
        int[] p = plan(u, r);
        require(complete(u), "Please complete your data first");
        Order last = latest(u);
        require(last == null || !last.open(), "You already have a loan in progress");
        Order o = new Order(String.valueOf(nextOrder++), p[0], p[1], System.currentTimeMillis());
        u.orders.add(o);
        JSONObject result = new JSONObject(true);
        int age = age(u.field("idcard", "birthday"));
        if (age >= 0 && (age < MIN_AGE || age > MAX_AGE)) {
            o.status = Order.REFUSED;
            o.rejectText = "Pemohon harus berusia " + MIN_AGE + " sampai " + MAX_AGE + " tahun.";
            result.put("machine_reject", 1);
            result.put("pop", new JSONObject(true).fluentPut("strong", "Maaf, pengajuan Anda belum disetujui")
                    .fluentPut("normal", o.rejectText));
        } else {
            result.put("machine_reject", 0);
        }
        return result;
    }

    /** Age in whole years of a "y-m-d" birthday, -1 when it can't be read. */
    private static int age(String birthday) {
        String[] p = birthday.split("-");
        if (p.length != 3) {
            return -1;
        }
        Calendar born = Calendar.getInstance(), now = Calendar.getInstance();
        born.clear();
        born.set(LenderCatalog.parse(p[0]), LenderCatalog.parse(p[1]) - 1, LenderCatalog.parse(p[2]));
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** The back office pays out an order under review: it then awaits repayment. */
    void disburse(User u, String orderId) {
        Order o = order(u, orderId);
        require(o.status == Order.REVIEW, "The order is not under review");
        o.status = Order.TO_REPAY;
        o.disburseTime = System.currentTimeMillis();
        o.repaymentDate = addDays(new Date(o.disburseTime), o.period);
    }

    private static String statusText(int status) {
        switch (status) {
            case Order.REVIEW: return "Sedang ditinjau";
            case Order.REFUSED: return "Ditolak";
            case Order.CANCELLED: return "Dibatalkan";
            case Order.TO_REPAY: return "Menunggu pembayaran";
            case Order.REPAYMENT_CHECK: return "Pembayaran diverifikasi";
            case Order.OVERDUE: return "Terlambat";
            default: return "";
        }
    }

    /** index/progress: the user's orders, newest first, each with its timeline (newest step first). */
    Object progress(LenderServer.Req r) {
        User u = auth(r);
        JSONArray list = new JSONArray();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            list.add(orderJson(u, u.orders.get(i)));
        }
        Order last = latest(u);
        return new JSONObject(true).fluentPut("tips", "Limit Anda hingga Rp " + money(limit(u)))
                .fluentPut("user_reject", last != null && last.status == Order.REFUSED ? 1 : 0)
                .fluentPut("list", list);
    }

    private JSONObject orderJson(User u, Order o) {
        int status = o.status();
        JSONObject j = new JSONObject(true);
        j.put("order_id", o.id);
        j.put("order_no", o.no);
        j.put("status_code", status);
        j.put("status", statusText(status));
        j.put("create_va", o.createVa ? 1 : 0);
        j.put("reject", status == Order.REFUSED ? 1 : 0);
        j.put("reject_text", o.rejectText == null ? "" : o.rejectText);
        j.put("apply_amount", money(o.amount));
        j.put("service_fee", money(serviceFee(o.amount, o.period)));
        j.put("arrival_amount", money(o.amount - serviceFee(o.amount, o.period)));
        j.put("repayment_amount", money(o.repayment()));
        j.put("repayment_date", o.repaymentDate == null ? "" : day(o.repaymentDate));
        j.put("apply_time", time(o.applyTime));
        j.put("cancel", status == Order.REVIEW ? 1 : 0);
        boolean canExtend = (status == Order.TO_REPAY || status == Order.OVERDUE) && o.extension == null;
        j.put("can_extension_repayment_date", canExtend ? 1 : 0);
        j.put("tips", status == Order.REVIEW ? "Pengajuan Anda sedang ditinjau" : "");
        JSONObject bank = new JSONObject(true).fluentPut("real_name", u.field("idcard", "real_name"))
                .fluentPut("bank_name", bankLabel(u.field("bank", "bank_name"))).fluentPut("bank_no", u.field("bank", "bank_number"));
        j.put("loan_bank_info", bank);
        JSONObject va = u.virtualAccount;
        j.put("repayment_bank_info", new JSONObject(true).fluentPut("real_name", u.field("idcard", "real_name"))
                .fluentPut("bank_name", va == null ? "" : va.getString("bank_type"))
                .fluentPut("bank_no", va == null ? "" : va.getString("account_number")));
        List<JSONObject> steps = new ArrayList<>();
        steps.add(step(time(o.applyTime), "Pengajuan dikirim", 1));
        if (status == Order.REVIEW) {
            steps.add(step("", "Sedang ditinjau", 2));
        } else if (status == Order.REFUSED || status == Order.CANCELLED) {
            steps.add(step("", statusText(status), 0));
        } else {
            steps.add(step(time(o.disburseTime), "Dana dicairkan", 1));
            JSONObject due = step(day(o.repaymentDate), status == Order.OVERDUE ? "Terlambat" : "Menunggu pembayaran",
                    status == Order.OVERDUE ? 0 : 2);
            due.put("can_extension_repayment_date", canExtend ? 1 : 0);
            due.put("see_extension_process", o.extension != null ? 1 : 0);
            steps.add(due);
            if (status == Order.REPAYMENT_CHECK) {
                steps.add(step("", "Bukti pembayaran diterima", 2));
            }
        }
        JSONArray timeline = new JSONArray();
        for (int i = steps.size() - 1; i >= 0; i--) {
            timeline.add(steps.get(i));
        }
        j.put("time_line", timeline);
        return j;
    }

    private static JSONObject step(String time, String desc, int status) {
        return new JSONObject(true).fluentPut("time", time).fluentPut("text", "").fluentPut("desc", desc)
                .fluentPut("status", status).fluentPut("can_extension_repayment_date", 0)
                .fluentPut("reapply_extension_repayment_date", 0).fluentPut("see_extension_process", 0);
    }

    Object cancel(LenderServer.Req r) {
        User u = auth(r);
        Order o = order(u, r.s("order_id"));
        require(o.status == Order.REVIEW, "This order can no longer be cancelled");
        o.status = Order.CANCELLED;
        return new JSONObject(true).fluentPut("order_id", o.id).fluentPut("status", statusText(o.status));
    }

    /** order/extension_need_data: the day choices, the fee of each, and the ways to pay. */
    Object extensionNeedData(LenderServer.Req r) {
        User u = auth(r);
        Order o = order(u, r.s("order_id"));
        require(o.repayable() && o.extension == null, "This order can't be extended");
        JSONArray days = new JSONArray(), fees = new JSONArray();
        for (int d : EXTENSION_DAYS) {
            days.add(String.valueOf(d));
            fees.add(money(extensionFee(o.amount, d)));
        }
        return new JSONObject(true).fluentPut("order_id", o.id).fluentPut("repayment_amount", money(o.repayment()))
                .fluentPut("repayment_date", day(o.repaymentDate)).fluentPut("ext_days", days).fluentPut("ext_fees", fees)
                .fluentPut("pay_options", payOptions());
    }

    /** order/extension: moves the repayment date by the chosen days and adds the fee to the repayment. */
    Object extension(LenderServer.Req r) {
        User u = auth(r);
        Order o = order(u, r.s("order_id"));
        require(o.repayable() && o.extension == null, "This order can't be extended");
        int days = LenderCatalog.parse(r.s("ext_day"));
        require(Arrays.stream(EXTENSION_DAYS).anyMatch(d -> d == days), "No such extension");
        require(isPayOption(r.s("pay_type"), null), "No such way to pay");
        o.extensionFee = extensionFee(o.amount, days);
        o.repaymentDate = addDays(o.repaymentDate, days);
        String bank = r.s("pay_type").equals("va") ? new ArrayList<>(config().getJSONObject("pay_bank").keySet()).get(0) : OTC_POINTS[0];
        o.extension = new JSONObject(true).fluentPut("order_id", o.id).fluentPut("ext_day", String.valueOf(days))
                .fluentPut("ext_fee", money(o.extensionFee)).fluentPut("pay_type", r.s("pay_type"))
                .fluentPut("account_number", accountNumber(bank, u.mobile)).fluentPut("status", "Perpanjangan disetujui")
                .fluentPut("repayment_date", day(o.repaymentDate)).fluentPut("apply_time", time(System.currentTimeMillis()));
        return o.extension;
    }

    Object extensionProcess(LenderServer.Req r) {
        User u = auth(r);
        Order o = order(u, r.s("order_id"));
        require(o.extension != null, "No extension for this order");
        return o.extension;
    }

    // ---- repayment ----

    Object createVirtualAccount(LenderServer.Req r) {
        User u = auth(r);
        Order o = repayable(u);
        require(isPayOption(r.s("payType"), r.s("bankType")), "No such way to pay");
        int amount = LenderCatalog.parse(r.s("amount").replace(".", ""));
        require(amount > 0 && amount <= o.repayment(), "The amount must be between 1 and " + money(o.repayment()));
        u.virtualAccount = new JSONObject(true).fluentPut("pay_type", r.s("payType")).fluentPut("bank_type", r.s("bankType"))
                .fluentPut("account_number", accountNumber(r.s("bankType"), u.mobile)).fluentPut("amount", money(amount));
        o.createVa = true;
        return u.virtualAccount;
    }

    Object virtualAccount(LenderServer.Req r) {
        User u = auth(r);
        Order o = latest(u) != null && latest(u).repayable() ? latest(u) : null;
        JSONObject va = u.virtualAccount;
        return new JSONObject(true).fluentPut("amount", o == null ? "0" : money(o.repayment()))
                .fluentPut("repayment_date", o == null ? "" : day(o.repaymentDate))
                .fluentPut("pay_type", va == null ? "" : va.getString("pay_type"))
                .fluentPut("bank_type", va == null ? "" : va.getString("bank_type"))
                .fluentPut("account_number", va == null ? "" : va.getString("account_number"))
                .fluentPut("pay_options", payOptions());
    }

    /** user/repayment_account: where the user repays: their virtual account, else one at the first pay bank. */
    Object repaymentAccount(LenderServer.Req r) {
        User u = auth(r);
        JSONObject va = u.virtualAccount;
        String bank = va != null ? va.getString("bank_type") : new ArrayList<>(config().getJSONObject("pay_bank").keySet()).get(0);
        String name = u.field("idcard", "real_name");
        return new JSONObject(true).fluentPut("acount_number", va != null ? va.getString("account_number") : accountNumber(bank, u.mobile))
                .fluentPut("acount_name", name.isEmpty() ? u.mobile : name).fluentPut("bank_code", bank);
    }

    Object certificate(LenderServer.Req r) {
        User u = auth(r);
        Order o = repayable(u);
        require(isFile(r.s("certificate")), "Please upload the payment proof");
        o.certificate = r.s("certificate");
        o.remark = r.s("remark");
        o.status = Order.REPAYMENT_CHECK;
        return new JSONObject(true).fluentPut("order_id", o.id).fluentPut("status", statusText(o.status));
    }

    // ---- the product centre (center.product-service.example) ----

    private int applications(String productId) {
        int n = 0;
        for (JSONObject a : productApplications) {
            if (a.getString("product_id").equals(productId)) {
                n++;
            }
        }
        return n;
    }

    Object productList(LenderServer.Req r) {
        JSONArray list = new JSONArray();
        for (Object[] p : PARTNERS) {
            list.add(product(p, r.base, true, applications((String) p[0])));
        }
        return new JSONObject(true).fluentPut("index_num", String.valueOf(list.size())).fluentPut("list", list);
    }

    Object productDetail(LenderServer.Req r) {
        Object[] p = partner(r.s("id"));
        require(p != null, "No such product");
        return product(p, r.base, false, applications((String) p[0]));
    }

    /** The fixed-amount product: the one whose least and greatest amounts are equal. */
    Object fixedProduct(LenderServer.Req r) {
        for (Object[] p : PARTNERS) {
            if (p[2].equals(p[3])) {
                return product(p, r.base, false, applications((String) p[0]));
            }
        }
        throw new Refusal("No fixed-amount product");
    }

    Object productApply(LenderServer.Req r) {
        Object[] p = partner(r.s("product_id"));
        require(p != null, "No such product");
        int amount = LenderCatalog.parse(r.s("loan_amount")), days = LenderCatalog.parse(r.s("loan_days"));
        require(amount >= (Integer) p[2] && amount <= (Integer) p[3], "The amount must be between Rp " + money((Integer) p[2]) + " and Rp " + money((Integer) p[3]));
        require(days >= (Integer) p[4] && days <= (Integer) p[5], "The term must be between " + p[4] + " and " + p[5] + " days");
        User u = optionalUser(r);
        JSONObject a = new JSONObject(true).fluentPut("apply_id", String.valueOf(productApplications.size() + 1))
                .fluentPut("product_id", p[0]).fluentPut("loan_amount", amount).fluentPut("loan_days", days)
                .fluentPut("type", r.s("type")).fluentPut("mobile", u == null ? "" : u.mobile);
        productApplications.add(a);
        return new JSONObject(true).fluentPut("apply_id", a.getString("apply_id")).fluentPut("url", r.base + "/pages/product/" + p[0]);
    }

    Object productReport(LenderServer.Req r) {
        require(partner(r.s("product_id")) != null, "No such product");
        productReports.add(new JSONObject(true).fluentPut("product_id", r.s("product_id"))
                .fluentPut("category_id", r.s("category_id")).fluentPut("offset", LenderCatalog.parse(r.s("offset"))));
        return new JSONObject(true).fluentPut("count", productReports.size());
    }

    // ---- pages opened in the web view ----

    /** A small HTML page: the agreement, the pay guide (the pay banks), the charges (the fee table), a partner product. */
    String page(String path) {
        StringBuilder body = new StringBuilder();
        if (path.equals("/pages/agreement")) {
            body.append("<h3>Perjanjian pinjaman</h3><p>Pinjaman Rp ").append(money(AMOUNTS[0])).append(" - Rp ")
                    .append(money(AMOUNTS[AMOUNTS.length - 1])).append(", usia ").append(MIN_AGE).append("-").append(MAX_AGE).append(" tahun.</p>");
        } else if (path.equals("/pages/pay_guide")) {
            body.append("<h3>Cara membayar</h3><ul>");
            for (Map.Entry<String, Object> e : config().getJSONObject("pay_bank").entrySet()) {
                body.append("<li>Virtual account ").append(e.getValue()).append("</li>");
            }
            for (String otc : OTC_POINTS) {
                body.append("<li>").append(otc).append("</li>");
            }
            body.append("</ul>");
        } else if (path.equals("/pages/charges")) {
            body.append("<h3>Rincian biaya</h3><table><tr><th>Hari</th><th>Bunga/hari</th><th>Biaya layanan</th></tr>");
            for (int i = 0; i < PERIODS.length; i++) {
                body.append("<tr><td>").append(PERIODS[i]).append("</td><td>").append(DAILY_RATE[i] / 100.0).append("%</td><td>")
                        .append(SERVICE_PERCENT[i]).append("%</td></tr>");
            }
            body.append("</table>");
        } else if (path.startsWith("/pages/product/") && partner(path.substring(15)) != null) {
            JSONObject p = product(partner(path.substring(15)), "", false, 0);
            body.append("<h3>").append(p.getString("name")).append("</h3><p>").append(p.getString("loan_amount_range"))
                    .append("</p><p>").append(p.getString("declare")).append("</p>");
        } else {
            return null;
        }
        return "<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
    }
}
