package com.huawei.secure.android.common.encrypt.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the Huawei secure SDK's root key helper (not served): a 128-bit AES root key
 * derived with PBKDF2 (HMAC-SHA256, 10000 rounds) from three components combined by XOR and a
 * salt. The same four inputs always give the same key.
 */
public final class RootKeyUtil {
    private final byte[] rootKey;

    private RootKeyUtil(byte[] rootKey) {
        this.rootKey = rootKey;
    }

    public static RootKeyUtil newInstance(String first, String second, String third, String salt) {
        int len = Math.max(first.length(), Math.max(second.length(), third.length()));
        char[] combined = new char[len];
        for (int i = 0; i < len; i++) {
            combined[i] = (char) (at(first, i) ^ at(second, i) ^ at(third, i));
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] key = factory.generateSecret(new PBEKeySpec(combined, salt.getBytes(StandardCharsets.UTF_8), 10000, 128)).getEncoded();
            return new RootKeyUtil(key);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("root key derivation failed", e);
        }
    }

    private static char at(String s, int i) {
        return i < s.length() ? s.charAt(i) : 0;
    }

    public byte[] getRootKey() {
        return rootKey.clone();
    }
}
