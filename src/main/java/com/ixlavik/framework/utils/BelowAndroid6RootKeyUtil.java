/*
 * Keeps a data key for Android releases below 6, protected by a root key that RootKeyUtil builds
 * from four random components. Each component lives in its own preference file and is created on
 * first use by getAndroidKeys; getInstance combines them once and caches the result. getLegalKey
 * generates the data key on its first call, encrypts it with AES/GCM under the root key, and
 * stores the IV and ciphertext under ENCRYPT_IV and ENCRYPT_KEY. Later calls decrypt that pair
 * when the inherited legalKey cache is empty. getString, saveString and legalKey come from
 * KeystoreUtils.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.secure.android.common.encrypt.utils.EncryptUtil;
import com.huawei.secure.android.common.encrypt.utils.RootKeyUtil;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.core.ByteStringCodec;
import app.core.LogMaker;

/**
 * Android6.0以下获取RootKey和加密的密钥工具类
 */
public class BelowAndroid6RootKeyUtil extends KeystoreUtils {

    private static final String TAG = "BelowAndroid6RootKeyUtil";

    private static RootKeyUtil rootKeyUtil;

    private static final String SP_NAME_F = "AndroidSPF";

    private static final String SP_NAME_S = "AndroidSPS";

    private static final String SP_NAME_T = "AndroidSPT";

    private static final String SP_NAME_SA = "AndroidSPSA";

    private static final String SP_NAME = "AndroidSP";

    private static final Object LOCK = new Object();

    /**
     * Get RootKey Util
     *
     * @param context 上下文
     * @return RootKeyUtil 工具类
     */
    public static RootKeyUtil getInstance(Context context) {
        // Double-checked locking on LOCK builds the RootKeyUtil once per process; components are
        // read or created in the order F, S, T, SA.
        if (rootKeyUtil == null) {
            synchronized (LOCK) {
                if (rootKeyUtil == null) {
                    rootKeyUtil = RootKeyUtil.newInstance(
                            getAndroidKeys(context,
                                    "belowMF", SP_NAME_F),
                            getAndroidKeys(context,
                                    "belowMS", SP_NAME_S),
                            getAndroidKeys(context,
                                    "belowMT", SP_NAME_T),
                            getAndroidKeys(context,
                                    "belowMSA", SP_NAME_SA));
                }

            }
        }
        return rootKeyUtil;
    }

    /**
     * 获取保存的Key，不存在时生成随机Key并保存
     *
     * @return 保存的Key
     **/
    private static String getAndroidKeys(Context context, String name, String spName) {
        String keyStr;
        // A missing or empty component is replaced by EncryptUtil.generateSecureRandomStr(16) and
        // saved, so the same value is read again after a restart.
        keyStr = getString(context, name, "", spName);
        if (TextUtils.isEmpty(keyStr)) {
            keyStr = EncryptUtil.generateSecureRandomStr(16);
            saveString(context, name, keyStr, spName);
        }
        return keyStr;
    }
    /**
     * 使用RootKey解密
     *
     * @return 数组不为空, 则返回密钥数组，否则返回空。
     **/
    public static synchronized byte[] getLegalKey(Context context) throws GeneralSecurityException {
        // 拿到存储好的加密后的key和iv
        String encKey = getString(context, "ENCRYPT_KEY", "", SP_NAME);
        String encIv = getString(context, "ENCRYPT_IV", "", SP_NAME);
        // A missing IV or ciphertext regenerates the key even when legalKey is already cached,
        // replacing the cached value.
        if (TextUtils.isEmpty(encKey) || TextUtils.isEmpty(encIv)) {
            // 不存在表示首次使用，首次使用创建一个密钥用于加密，加密后使用随机密钥和IV保存到preference中
            legalKey = EncryptUtil.generateSecureRandom(16);
            encrypt(context, legalKey);
        } else {
            // A non-empty cached legalKey is returned without touching the cipher.
            if (legalKey == null || legalKey.length == 0) {
                // 存在表示已经存储过密钥，使用RootKey进行解密
                try {
                    legalKey = decrypt(context, ByteStringCodec.decode(encIv), ByteStringCodec.decode(encKey));
                } catch (GeneralSecurityException e) {
                    // On failure the stored pair is wiped, so the next call takes the first-use
                    // branch; this call returns legalKey still null or empty.
                    clearEncryptContent(context);
                    LogMaker.getInstance().logError(TAG, "getLegalKey GeneralSecurityException = " + e.toString());
                }
            }
        }
        return legalKey;
    }
    private static void clearEncryptContent(Context context) {
        saveString(context, "ENCRYPT_IV", "", SP_NAME);
        saveString(context, "ENCRYPT_KEY", "", SP_NAME);
    }
    // 获取解密的key
    private static Key getSecretKey(Context context) {
        // Wraps the raw root key bytes from the cached RootKeyUtil as a secret key spec.
        SecretKeySpec keyspec = new SecretKeySpec(BelowAndroid6RootKeyUtil
                .getInstance(context).getRootKey(), "AES/GCM/NoPadding");
        return keyspec;
    }

    private static void encrypt(Context context, byte[] input) throws GeneralSecurityException {
        Cipher c;
        c = Cipher.getInstance("AES/GCM/NoPadding");
        // ENCRYPT_MODE without parameters lets the provider pick the IV, which getIV reads back so
        // it can be stored beside the ciphertext and its GCM tag.
        c.init(Cipher.ENCRYPT_MODE,
                BelowAndroid6RootKeyUtil.getSecretKey(context));
        String encryptedIvB64 = ByteStringCodec.encode(c.getIV());
        String encryptedBytes64 = ByteStringCodec.encode(c.doFinal(input));
        saveString(context, "ENCRYPT_IV", encryptedIvB64, SP_NAME);
        saveString(context, "ENCRYPT_KEY", encryptedBytes64, SP_NAME);
    }

    // 使用key和iv解密，返回密钥
    private static byte[] decrypt(Context context, byte[] encryptedIv, byte[] encryptedKey)
            throws GeneralSecurityException {
        Key secretKey = getSecretKey(context);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, secretKey);
        AlgorithmParameterSpec spec;
        // Below Lollipop the IV goes in as a plain IvParameterSpec; from Lollipop on,
        // GCMParameterSpec states the 128-bit tag length explicitly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spec = new IvParameterSpec(encryptedIv);
        } else {
            spec = new GCMParameterSpec(128, encryptedIv);
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, spec);
        // doFinal checks the GCM tag and throws AEADBadTagException, a GeneralSecurityException,
        // when the ciphertext or root key does not match.
        return cipher.doFinal(encryptedKey);
    }
}
