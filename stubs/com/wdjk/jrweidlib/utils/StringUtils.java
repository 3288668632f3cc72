// Stand-in for the maker's helper library (jrweidlib), written from this app's calls: text helpers
// and the option-group JSON helpers.
package com.wdjk.jrweidlib.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <h3>Option groups</h3>
 * The config that IndexPresenter.getConfigData stores holds the choices of the data screens as
 * option groups. An option group is a JSON object mapping the key the backend stores and sends back
 * (a code) to the label shown, in display order:
 * <pre>
 * {"user_info": {"gender": {"1": "Male", "2": "Female"}, "marital": {...}, "fertility": {...},
 *                "education": {...}, "faith": {...}, "loan_purpose": {...}},
 *  "work":      {"identity": {...}, "industry": {...}, "mount_income": {...},
 *                "work_certificate_tips": ["tip", ...]},
 *  "contact":   {"relation": {...}},
 *  "bank":      {"BCA": "Bank Central Asia", ...},
 *  ...}
 * </pre>
 * Each section ("user_info", "work", "contact", "bank") is stored as its own text and parsed by
 * the screen with Feature.OrderedField, so key order is display order. The helpers below take
 * that section object and a group name inside it ("marital", "relation", ...); the group ""
 * means the section object is itself the option group ("bank"). getKeyPosition takes the group
 * object itself. Keys and labels are read as text.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The text, or "" for null. */
    public static String getText(String s) {
        return s == null ? "" : s;
    }

    /** The field's text, trimmed. */
    public static String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    @SuppressWarnings("deprecation")
    public static CharSequence getHtmlText(Context context, String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(getText(html), Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(getText(html));
    }

    public static CharSequence getHtmlText(Context context, int resId) {
        return getHtmlText(context, context.getString(resId));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static String formatLong(long value) {
        return String.valueOf(value);
    }

    /** The number with its digits grouped in threes by ".", as the app shows amounts: 1500000 gives "1.500.000". */
    public static String formatString(int value) {
        return String.format(Locale.US, "%,d", value).replace(',', '.');
    }

    /**
     * Groups a card number in fours joined by "-": "12345678901" gives "1234-5678-901". Dashes
     * already in the text are dropped first, so formatted text comes back unchanged.
     */
    public static String addLineByEdit(String text) {
        String digits = getText(text).replace("-", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append('-');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** The option group: section itself for group "", else its member object; null if absent. */
    private static JSONObject group(String group, JSONObject section) {
        if (section == null) return null;
        return isEmpty(group) ? section : section.getJSONObject(group);
    }

    /** The labels of the option group, in order; empty when the group is absent. */
    public static ArrayList<String> jsonObject2List(String group, JSONObject section) {
        ArrayList<String> labels = new ArrayList<>();
        JSONObject options = group(group, section);
        if (options != null) {
            for (String key : options.keySet()) {
                labels.add(options.getString(key));
            }
        }
        return labels;
    }

    /** The label of key in the option group; "" when either is absent. */
    public static String getJsonValue(String key, String group, JSONObject section) {
        JSONObject options = group(group, section);
        if (options == null || isEmpty(key)) return "";
        return getText(options.getString(key));
    }

    /** The index of key among the keys of the option group object; -1 when absent. */
    public static int getKeyPosition(String key, JSONObject options) {
        if (options == null || isEmpty(key)) return -1;
        int i = 0;
        for (String k : options.keySet()) {
            if (k.equals(key)) return i;
            i++;
        }
        return -1;
    }

    /** The key whose label is label in the option group; "" when none. */
    public static String getJSONObjectKey(String label, String group, JSONObject section) {
        JSONObject options = group(group, section);
        if (options == null || label == null) return "";
        for (Map.Entry<String, Object> e : options.entrySet()) {
            if (label.equals(String.valueOf(e.getValue()))) return e.getKey();
        }
        return "";
    }

    /**
     * How many entries hold a value whose text is neither blank nor "0", the lender's "nothing
     * chosen" (the data steps count a province of "0" as no area).
     */
    public static int getJsonNoEmptyCount(JSONObject json) {
        int count = 0;
        if (json == null) return 0;
        for (Object value : json.values()) {
            String text = value == null ? "" : value.toString().trim();
            if (text.length() > 0 && !text.equals("0")) count++;
        }
        return count;
    }

    /** Writes the bytes to cacheDir/name.jpg and returns its path ("" when it can't be written). */
    public static String saveJPGFile(Context context, byte[] data, String name) {
        File file = new File(context.getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("cannot write " + file + ": " + e.getMessage());
            return "";
        }
    }
}
