package com.evsadex.perbangan.manager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wdjk.jrweidlib.utils.CryptoUtils;

import java.security.SecureRandom;

/**
 * Request parameters and the option labels shared by the screens.
 * getParams() builds a plain JSON body; getParams(iv) builds the same JSON encrypted with that iv,
 * sent as the form field dataKey beside the iv under ivKey.
 */
public class ContactOptions {
    /** Form field of the per-request IV. */
    public static final String ivKey = "iv";
    /** Form field of the encrypted parameters. */
    public static final String dataKey = "data";

    /** Labels for the number of family members; the stored value is the index + 1. */
    public static String[] chineseFamiliesNumbers = {"1人", "2人", "3人", "4人", "5人", "6人及以上"};
    public static String[] otherFamiliesNumbers = {"1 orang", "2 orang", "3 orang", "4 orang", "5 orang", "6 orang atau lebih"};

    private static final String IV_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static Params getParams() {
        return new Params(null);
    }

    public static Params getParams(String iv) {
        return new Params(iv);
    }

    /** A fresh 16-character IV. */
    public static String getIV() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(IV_CHARS.charAt(RANDOM.nextInt(IV_CHARS.length())));
        }
        return sb.toString();
    }

    public static class Params {
        private final String iv;
        private final JSONObject json = new JSONObject(true);

        private Params(String iv) {
            this.iv = iv;
        }

        public Params setParams(String key, String value) {
            json.put(key, value);
            return this;
        }

        public Params setParams(String key, int value) {
            json.put(key, value);
            return this;
        }

        /** value: JSON array text, put as an array. */
        public Params setListParam(String key, String value) {
            json.put(key, JSON.parseArray(value));
            return this;
        }

        public String build() {
            json.put("timestamp", System.currentTimeMillis() / 1000);
            String text = json.toJSONString();
            return iv == null ? text : CryptoUtils.encrypt(text, iv);
        }
    }
}
