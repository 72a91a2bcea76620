/*
 * String helpers for credentials: UTF-8 encoding, trimming, emptiness checks, and MD5 or SHA-256
 * digests written as lower-case hex.
 */
package cn.jiguang.privates.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class StringUtils {

    // The login sends the password's digest, never the password itself.
    public static String encodePassword(String password) {
        return password == null ? null : digest(toBytes(password));
    }

    public static String normalize(String text) {
        return text == null ? null : text.trim();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static byte[] toBytes(String text) {
        // A null text throws NullPointerException here, whereas normalize and encodePassword
        // return null for null.
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** MD5, in lower-case hex. */
    public static String digest(byte[] data) {
        return hex("MD5", data);
    }

    /** SHA-256, in lower-case hex. */
    public static String digestForSign(byte[] data) {
        return hex("SHA-256", data);
    }

    private static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints as ff. Each byte gives
                // exactly two digits: 32 for MD5 and 64 for SHA-256.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // A missing algorithm yields the empty string rather than an exception, so callers
            // receive "" as the digest.
            return "";
        }
    }
}
