package cn.jiguang.privates.core;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5 padding) with keys from the key table. The table is a setting (see
 * JCorePrivatesApi.init), empty until set; without it nothing can be encrypted.
 */
public class CryptoUtils {
    public static String[] keys = new String[0];

    public static int randomKeyIndex() {
        // With an empty table the index is 0, which keyForIndex turns into an empty key.
        return keys.length == 0 ? 0 : new SecureRandom().nextInt(keys.length);
    }

    public static String keyForIndex(int index) {
        // An index out of range gives an empty string here rather than an exception.
        return index >= 0 && index < keys.length ? keys[index] : "";
    }

    public static String signKeyForIndex(int index) {
        return keyForIndex(index);
    }

    public static String keyForResponse(long keyId) {
        // The cast keeps only the low 32 bits of keyId.
        return keyForIndex((int) keyId);
    }

    // TCP packet bodies use the table's first key.
    public static String getPacketKey(Context context) {
        return keyForIndex(0);
    }

    // A register packet goes out before any session exists.
    public static int registerSid() {
        return 0;
    }

    public static byte[] encrypt(byte[] data, String key, String iv) throws Exception {
        return aes(data, key, iv, true);
    }

    public static byte[] encryptPacketBody(String key, byte[] body) throws Exception {
        // The IV is the key's first 16 characters, so the key needs at least 16, or substring
        // throws.
        return aes(body, key, key.substring(0, 16), true);
    }

    public static byte[] decryptPacketBody(String key, byte[] body) throws Exception {
        return aes(body, key, key.substring(0, 16), false);
    }

    public static byte[] aes(byte[] data, String key, String iv, boolean encrypt) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Key and IV are used as their UTF-8 bytes. The IV must come to exactly 16 bytes, and the
        // key to 16, 24 or 32.
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE,
                new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher.doFinal(data);
    }
}
