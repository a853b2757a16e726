package com.ixlavik.framework.utils;

import android.content.Context;

import java.security.GeneralSecurityException;

import app.core.LogMaker;

/**
 * Encryption of the preference values: AES/GCM with the current work key; the key of the older
 * scheme is kept for moving old values over.
 */
public final class SpDecryptUtils {
    private SpDecryptUtils() {
    }

    public static String encrypt(Context context, String cleartext) {
        return AesGcmUtils.encrypt(context, cleartext);
    }

    public static String decrypt(Context context, String cipherText, String defaultValue) {
        return AesGcmUtils.decrypt(context, cipherText, defaultValue);
    }

    /** The key that values were encrypted with before the current scheme; empty when none. */
    public static byte[] getOldBelowAndroid6Key(Context context) {
        try {
            byte[] key = BelowAndroid6RootKeyUtil.getLegalKey(context);
            return key == null ? new byte[0] : key;
        } catch (GeneralSecurityException e) {
            LogMaker.getInstance().logError("SpDecryptUtils", "old key unavailable");
            return new byte[0];
        }
    }
}
