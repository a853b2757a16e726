package com.ixlavik.framework.utils;

import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.core.LogMaker;

/**
 * The key that the preferences are encrypted with: the work key kept under the Android keystore,
 * or, where that keystore cannot be used, the one kept under the derived root key.
 */
public final class SpKeyManager {
    private static final String TAG = "SpKeyManager";

    private SpKeyManager() {
    }

    /** The work key as hex text, "" when neither store gives one. */
    public static String getLegalKey(Context context) {
        byte[] key = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                key = KeystoreUtils.getLegalKey(context);
            } catch (GeneralSecurityException | IOException | RuntimeException e) {
                LogMaker.getInstance().logError(TAG, "keystore key unavailable: " + e.getClass().getSimpleName());
                key = null;
            }
        }
        if (key == null || key.length == 0) {
            try {
                key = BelowAndroid6RootKeyUtil.getLegalKey(context);
            } catch (GeneralSecurityException e) {
                LogMaker.getInstance().logError(TAG, "root key unavailable");
            }
        }
        if (key == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(key.length * 2);
        for (byte b : key) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
