/*
 * Encrypts and decrypts strings with AES-GCM, writing a fresh 12-byte IV ahead of the cipher text
 * and hex-encoding both, so decrypt takes the first 24 hex characters back as the IV. Keys of 16,
 * 24 or 32 bytes are used directly and others go through SHA-256. Every failure is logged and
 * yields an empty string.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (GCM) encryption of strings with a given key. The result is the hex text of a random IV
 * followed by the cipher text; decrypt gives "" for text that does not decrypt with the key.
 */
public final class AesCryptor {
    /**
     * Hex-encoded, the IV fills exactly 24 characters, which is where decrypt splits the input.
     */
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends a 16-byte tag, so a 2-byte plaintext encrypts to 24 + 2 × (2 + 16) = 60 hex
     * characters.
     */
    private static final int TAG_BITS = 128;
    private static final String TAG = "AesCryptor";

    private AesCryptor() {
    }

    public static String encrypt(String plain, byte[] key) {
        if (plain == null || key == null) {
            return "";
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A new IV on each call means the same text and key give a different result every
            // time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return toHex(iv) + toHex(encrypted);
        } catch (GeneralSecurityException e) {
            LogMaker.getInstance().logError(TAG, "encrypt failed");
            return "";
        }
    }

    public static String decrypt(String hex, byte[] key) {
        // The input must be even in length and longer than the IV's 24 characters; at exactly 24
        // there is no cipher text or tag to read.
        if (hex == null || key == null || hex.length() <= IV_LENGTH * 2 || hex.length() % 2 != 0) {
            return "";
        }
        try {
            byte[] all = fromHex(hex);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new GCMParameterSpec(TAG_BITS, all, 0, IV_LENGTH));
            // A wrong key or altered text fails the tag check, which throws a
            // GeneralSecurityException and so returns "".
            byte[] plain = cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "decrypt failed");
            return "";
        }
    }

    /** A key of an AES length is used as it is; any other is hashed to 256 bits. */
    private static SecretKeySpec secretKey(byte[] key) throws GeneralSecurityException {
        byte[] aesKey = key.length == 16 || key.length == 24 || key.length == 32
                ? key : MessageDigest.getInstance("SHA-256").digest(key);
        return new SecretKeySpec(aesKey, "AES");
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF keeps negative bytes right: (byte) 0xA5 gives "a5", high nibble
            // first, in lowercase.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Character.digit returns -1 for a non-hex character, which the check below turns into
            // an exception.
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not hex");
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
