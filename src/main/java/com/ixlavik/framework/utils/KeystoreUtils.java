/*
 * Keeps a 16-byte application key wrapped by an AES-GCM key held in the Android Keystore. The
 * wrapped key and its IV are stored as encoded strings in a private SharedPreferences file.
 * getLegalKey drives the flow: with nothing stored it generates and wraps a new key, otherwise it
 * unwraps the stored one once and caches it in a static field. getSecretKey creates the Keystore
 * key under a fixed alias on first use and returns it afterwards, so the stored ciphertext can be
 * read only while that alias exists.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;

import app.core.ByteStringCodec;
import app.core.LogMaker;

/**
 * 获取秘钥工具类
 */

public class KeystoreUtils {
    private static final String KEY_STORE_ANDROID = "AndroidKeyStore";

    private static final String ALIAS = "com.huawei.jallevio.tv";

    private static final String SP_NAME = "KeystoreSP";

    private static final String TAG = "KeystoreUtils";

    protected static final String AES_GCM_ALGORITHM = "AES/GCM/NoPadding";

    /**
     * Used as the byte length of the generated key and, shifted, as the GCM tag length.
     */
    protected static final int IV_LEN = 16;

    /**
     * Process-wide cache of the unwrapped key; volatile so reads outside the synchronized getter
     * see the latest assignment.
     */
    protected static volatile byte[] legalKey;

    protected static SharedPreferences getSharePrefs(Context context, String spName) {
        // saveString and getString use this result without a null check, so they need a non-null
        // context.
        return context != null ? context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE) : null;
    }

    protected static void saveString(Context context, String key, String value, String spName) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sp = getSharePrefs(context, spName);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, value);
            // commit writes synchronously, so each entry is persisted before the next one is
            // written.
            editor.commit();
        }
    }

    protected static String getString(Context context, String key, String defaultValue, String spName) {
        SharedPreferences sp = getSharePrefs(context, spName);
        return sp.getString(key, defaultValue);
    }

    /**
     * If either stored string is empty, a new key is generated and stored, replacing any cached
     * value. If both are present, decryption runs only when the cache is empty. On failure both
     * entries are cleared and the current cache, possibly null, is returned. The next call then
     * finds empty entries and creates a fresh key, so anything sealed with the old key is lost.
     */
    public static synchronized byte[] getLegalKey(Context context) throws GeneralSecurityException, IOException {

        String keyString = getString(context, "ENCRYPT_KEY", "", SP_NAME);
        String ivString = getString(context, "ENCRYPT_IV", "", SP_NAME);
        if (TextUtils.isEmpty(keyString) || TextUtils.isEmpty(ivString)) {
            legalKey = EncryptUtil.generateSecureRandom(IV_LEN);
            encrypt(context, legalKey);
        } else {
            if (legalKey == null || legalKey.length == 0) {
                try {
                    byte[] iv = ByteStringCodec.decode(ivString);
                    byte[] keyEncrypted = ByteStringCodec.decode(keyString);
                    legalKey = decrypt(iv, keyEncrypted);
                } catch (GeneralSecurityException e) {
                    clearEncryptContent(context);
                    LogMaker.getInstance().logError(TAG, "getLegalKey GeneralSecurityException = " + e.toString());
                } catch (IOException e) {
                    clearEncryptContent(context);
                    LogMaker.getInstance().logError(TAG, "getLegalKey IOException = " + e.toString());
                }
            }
        }
        return legalKey;
    }

    private static void clearEncryptContent(Context context) {
        saveString(context, "ENCRYPT_IV", "", SP_NAME);
        saveString(context, "ENCRYPT_KEY", "", SP_NAME);
    }

    private static Key getSecretKey() throws GeneralSecurityException, IOException {

        KeyStore keyStore = KeyStore.getInstance(KEY_STORE_ANDROID);
        // AndroidKeyStore must be loaded, with no input stream, before aliases can be queried.
        keyStore.load(null);

        if (!keyStore.containsAlias(ALIAS)) {

            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE_ANDROID);
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                    ALIAS, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM);
            builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE);
            builder.setRandomizedEncryptionRequired(false);
            keyGenerator.init(builder.build());

            return keyGenerator.generateKey();
        } else {

            // Keystore entries here have no password, hence null.
            return keyStore.getKey(ALIAS, null);
        }
    }

    private static void encrypt(Context context, byte[] content) throws GeneralSecurityException, IOException {
        //加密
        Cipher cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey());
        // The provider creates the IV during init, so it is read afterwards and stored with the
        // ciphertext; decrypt needs the same IV.
        String ivString = ByteStringCodec.encode(cipher.getIV());
        String keyEncryptedString = ByteStringCodec.encode(cipher.doFinal(content));
        saveString(context, "ENCRYPT_IV", ivString, SP_NAME);
        saveString(context, "ENCRYPT_KEY", keyEncryptedString, SP_NAME);
    }

    private static byte[] decrypt(byte[] iv, byte[] data) throws GeneralSecurityException, IOException {
        Key key = getSecretKey();
        Cipher cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Tag length in bits is IV_LEN << 3 = 16 * 8 = 128.
        AlgorithmParameterSpec paramSpec = new GCMParameterSpec(IV_LEN << 3, iv);
        cipher = Cipher.getInstance(AES_GCM_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec);

        // GCM checks the tag, so tampered data or a different key throws a
        // GeneralSecurityException, which getLegalKey handles by clearing the stored entries.
        return cipher.doFinal(data);
    }
}
