package com.ixlavik.framework.utils;

import android.text.TextUtils;

import app.core.AesCryptor;

/**
 * cbc aes util
 */
public class AesCbcUtils {

    /**
     * Decrypt
     * @param encryptStr encrypted string
     * @param defValue default value
     * @param key key bytes
     * @return Decrypted string
     */
    public static String decrypt(String encryptStr, String defValue, byte[] key) {
        // Empty input, or input equal to defValue, returns defValue without decrypting, so a
        // stored default passes through.
        if (TextUtils.isEmpty(encryptStr) || encryptStr.equals(defValue)) {
            return defValue;
        } else {
            return AesCryptor.decrypt(encryptStr, key);
        }
    }

    /**
     * Encrypt
     * @param plainText plain string
     * @param key key bytes
     * @return Encrypted string
     */
    public static String encrypt(String plainText, byte[] key) {
        // Null or empty input gives "". Null is not returned, unlike AesGcmUtils.encrypt.
        if (TextUtils.isEmpty(plainText)) {
            return "";
        }
        return AesCryptor.encrypt(plainText, key);
    }
}
