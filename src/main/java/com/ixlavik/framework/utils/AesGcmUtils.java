package com.ixlavik.framework.utils;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import app.core.AesCryptor;

/**
 * AES/GCM 加解密
 */
public class AesGcmUtils {

    /**
     * cached key
     */
    private static byte[] keys;

    /**
     * Encryption version
     */
    public static final int ENCRYPT_VERSION = 432;

    /**
     * Decrypt data
     * @param context context
     * @param encrypted The encrypted string
     * @param defValue Default value
     * @return Decrypted string
     */
    public static String decrypt(Context context, String encrypted, String defValue) {
        // Empty input, or input equal to defValue, returns defValue without touching the key.
        if (TextUtils.isEmpty(encrypted) || encrypted.equals(defValue)) {
            return defValue;
        } else {
            return AesCryptor.decrypt(encrypted, getKey(context));
        }
    }

    /**
     * Encrypts data
     * @param context context
     * @param plainText  The string
     * @return Encrypted string
     */
    public static String encrypt(Context context, String plainText) {
        // Returns the input itself, so null stays null and "" stays "".
        if (TextUtils.isEmpty(plainText)) {
            return plainText;
        }
        return AesCryptor.encrypt(plainText, getKey(context));
    }

    /**
     * gain key.
     * @param context context
     * @return byte data
     */
    private static byte[] getKey(Context context) {
        // The key is loaded once and kept for the whole process. Later changes are not seen, and
        // without locking two threads may both load it.
        if (keys == null) {
            keys = SpKeyManager.getLegalKey(context).getBytes(StandardCharsets.UTF_8);
        }
        return keys;
    }


}
