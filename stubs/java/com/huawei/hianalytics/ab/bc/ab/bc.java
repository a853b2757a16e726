package com.huawei.hianalytics.ab.bc.ab;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Stand-in for the HiAnalytics SDK's crypto provider (not served; the class and member names are
 * the SDK's own): ι() the shared provider, ɩ(type) a new random key of that kind as hex, ɩ(text)
 * the SHA-256 digest of a text as hex, ǃ(type) the cipher of that kind.
 */
public final class bc {
    private static final bc INSTANCE = new bc();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The kinds of key and cipher. */
    public enum ab {
        AES,
        RSA
    }

    /** A cipher: ǃ(key, data) encrypts data with the key. */
    public interface Encrypter {
        String ǃ(String key, String data);
    }

    private bc() {
    }

    public static bc ι() {
        return INSTANCE;
    }

    /** A new random key: 128 bits for AES, as hex. */
    public String ɩ(ab type) {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return hex(key);
    }

    /** SHA-256 of the text, as hex. */
    public String ɩ(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /** RSA: encrypts with a Base64 X.509 public key (OAEP), Base64 result; empty on failure. */
    public Encrypter ǃ(ab type) {
        return new Encrypter() {
            @Override
            public String ǃ(String key, String data) {
                try {
                    PublicKey publicKey = KeyFactory.getInstance("RSA")
                            .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
                    Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                    return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
                } catch (GeneralSecurityException | IllegalArgumentException e) {
                    return "";
                }
            }
        };
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
