package com.huawei.secure.android.common.encrypt.utils;

import java.security.SecureRandom;

/**
 * Stand-in for the Huawei secure SDK's random helper (not served): secure random bytes and their
 * hex string.
 */
public final class EncryptUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    private EncryptUtil() {
    }

    public static byte[] generateSecureRandom(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** Hex string of length random bytes. */
    public static String generateSecureRandomStr(int length) {
        StringBuilder sb = new StringBuilder(length * 2);
        for (byte b : generateSecureRandom(length)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
