// Stand-in for the maker's helper library (jrweidlib) cipher helper, which can't be had: own code.
// It is the one definition of the wire encryption, used by the app and by the backend stand-in:
// AES/CBC/PKCS5Padding with a fixed 16-byte app key, Base64 text.
package com.wdjk.jrweidlib.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final byte[] KEY = "pB7kQ2xW9mLr4TzN".getBytes(StandardCharsets.UTF_8);
    private static final String DEFAULT_IV = "Hc3vN8qJ5sYe1GdU";

    /** Encrypts with the fixed default IV. */
    public static String encrypt(String plain) {
        return encrypt(plain, DEFAULT_IV);
    }

    /** Decrypts text made by {@link #encrypt(String)}. */
    public static String decrypt(String cipher) {
        return decrypt(cipher, DEFAULT_IV);
    }

    /** iv: 16 characters. */
    public static String encrypt(String plain, String iv) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(String cipher, String iv) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.getDecoder().decode(cipher.trim()));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Cipher cipher(int mode, String iv) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return c;
    }
}
