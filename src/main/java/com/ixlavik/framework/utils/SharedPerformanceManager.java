/*
 * Stores typed values in a private SharedPreferences file, encrypting strings on write through
 * SpDecryptUtils and decrypting them on read. newInstance lazily builds one shared instance for
 * the file named by SHARED_MESSAGE, using double-checked locking on a volatile field. Before
 * publishing that instance it runs a migration that re-encrypts existing string entries, based on
 * the platform level and the app version last stored under version_code. String reads and writes
 * synchronise on one static lock shared by all instances, while numeric and boolean values are
 * stored as plain values.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ixlavik.framework.CommonApplication;

import java.util.Map;

import app.core.LogMaker;

public class SharedPerformanceManager {

    private SharedPreferences sp;

    private static final String VERSION_CODE = "version_code";

    public static final String SHARED_MESSAGE = "sharedMessage";

    public SharedPerformanceManager(String name, Context context) {
        if (context != null) {
            // When context is null, sp and mContext both stay null; the getters then return fixed
            // fallbacks and the savers do nothing.
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            mContext = context;
        }
    }

    // double-checked-locking
    private volatile static SharedPerformanceManager mSharedPfManager;

    private static final String TAG = "SharedPerformanceManager";


    private static final Object lock = new Object();

    public 	static SharedPerformanceManager newInstance() {

        if (mSharedPfManager == null) {// 第一次检测（没有锁）

            synchronized (SharedPerformanceManager.class) {
                // The instance is assigned to the volatile field only after updateEncryptVersion
                // finishes, so no thread sees it before the migration has run.
                if (mSharedPfManager == null) {// 第二次检测（上次锁加上了，后面的传递进来就不会再初始化了）
                    SharedPerformanceManager manager = new SharedPerformanceManager(SHARED_MESSAGE, CommonApplication.getApplication());
                    manager.updateEncryptVersion();
                    mSharedPfManager = manager;
                }
            }
        }

        return mSharedPfManager;
    }

    private Context mContext;

    public void saveLong(String key, long value) {
        if (sp != null) {
            SharedPreferences.Editor et = sp.edit();
            et.putLong(key, value);
            // commit writes synchronously, so the value is stored when the call returns.
            et.commit();
        }
    }

    public long getLong(String key, long defValue) {
        if (sp != null) {
            return sp.getLong(key, defValue);
        }
        // Without open preferences this returns -1, not defValue.
        return -1;

    }

    public void saveInt(String key, int value) {
        if (sp != null) {
            SharedPreferences.Editor et = sp.edit();
            et.putInt(key, value);
            et.commit();
        }
    }

    public int getInt(String key, int defValue) {
        if (sp != null) {
            return sp.getInt(key, defValue);
        }
        // Same fallback as getLong: -1 regardless of defValue.
        return -1;

    }

    public void saveBoolean(String key, boolean value) {
        if (sp != null) {
            SharedPreferences.Editor et = sp.edit();
            et.putBoolean(key, value);
            et.commit();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        if (sp != null) {
            return sp.getBoolean(key, defValue);
        }
        return false;

    }

    public void deleteValue(String key) {
        if (sp != null) {
            SharedPreferences.Editor et = sp.edit();
            et.remove(key);
            et.commit();
        }
    }

    public void saveString(String key, String value) {
        if (sp != null) {
            synchronized (lock) {
                SharedPreferences.Editor et = sp.edit();
                // A null value is stored as null, which SharedPreferences treats as removing the
                // key; any other value is encrypted before it is written.
                et.putString(key, value == null ? null : encrypt(value));
                et.commit();
            }
        }
    }

    public String getString(String key, String defValue) {
        try {
            synchronized (lock) {
                // Below version code 432 the stored string is returned as is; from 432 on, the
                // stored text (or defValue when the key is missing) goes through decrypt with
                // defValue as the fallback.
                int  code = CommonUtils.getAppVersionCode(CommonApplication.getApplication());
                if (code < 432) {
                    return sp.getString(key, defValue);
                }

                return decrypt(sp.getString(key, defValue), defValue);
            }
        }catch (Exception e){

        }
        // Any exception raised inside the block, including the one a null sp causes, ends here and
        // yields defValue.
        return defValue;
    }

    /**
     * 国家版本存储key添加一个后缀
     */
    public static String getCountrySiteSuffix(String device, String key) {
        StringBuffer sb = new StringBuffer();
        // For device "phone" and key "lang" this builds "_phone_lang".
        sb.append(MARK_SPIT).append(device).append(MARK_SPIT).append(key);
        return sb.toString();
    }

    private static final String MARK_SPIT = "_";

    // 解密方法
    private String decrypt(String cipherText, String defaultValue) {
        return SpDecryptUtils.decrypt(mContext, cipherText, defaultValue);
    }
    // 加密方法
    private String encrypt(String cleartext) {
        return SpDecryptUtils.encrypt(mContext, cleartext);
    }

    /**
     * Read only by the pre-Android 6 branch of updateRootKey, so setMixVersion must be called
     * before the first newInstance to have any effect.
     */
    private static boolean isMixVersion = false;


    public static void setMixVersion(boolean isMixVersion) {
        SharedPerformanceManager.isMixVersion = isMixVersion;
    }

    private synchronized void updateEncryptVersion() {
        // Times the migration and logs the elapsed milliseconds.
        long startTime = System.currentTimeMillis();
        updateRootKey();
        long endTime = System.currentTimeMillis();

        LogMaker.getInstance().logInfo(TAG, "updateRootKey 耗时 = " + (endTime - startTime));
    }

    /**
     * 改变加解密模式
     */
    private void updateRootKey() {
        int code = CommonUtils.getAppVersionCode(CommonApplication.getApplication());
        // version_code reads 0 until a migration has saved it, which limits the Android 6+
        // migration to a single run.
        int oldCode = getInt(VERSION_CODE, 0);


        // On Android 6 and above, strings are migrated only when no version is stored yet. Below
        // 432 each stored string goes back through saveString, which encrypts it. From 432 on each
        // string is first decrypted with the old pre-Android 6 key through AesCbcUtils and then
        // re-encrypted by saveString.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (oldCode == 0) {
                if (sp != null) {
                    Map<String, ?> map = sp.getAll();
                    for (Map.Entry<String, ?> entry : map.entrySet()) {
                        Object encrypted = entry.getValue();
                        // Only non-empty String entries are rewritten; ints, longs, booleans and
                        // empty strings stay as they are, which also leaves the stored
                        // version_code alone.
                        if (isStringType(encrypted) && !TextUtils.isEmpty((String) encrypted)) {
                            if(code < 432)
                            {
                                saveString(entry.getKey(), (String) encrypted);
                            }else {
                                saveString(entry.getKey(), AesCbcUtils.decrypt((String) entry.getValue(), "",SpDecryptUtils.getOldBelowAndroid6Key(mContext)));
                            }
                        }
                    }
                }
            }
        } else {
            //Android 6以下的设备则先判断是否是混用版本
            if (oldCode < 10908300 && !isMixVersion) {
                // Below Android 6 this runs whenever the stored version is under 10908300 and
                // setMixVersion(true) was not called, so it repeats on later launches until a
                // version at or above that value is saved.
                if (sp != null) {
                    Map<String, ?> map = sp.getAll();
                    for (Map.Entry<String, ?> entry : map.entrySet()) {
                        Object encrypted = entry.getValue();
                        if (isStringType(encrypted) && !TextUtils.isEmpty((String) encrypted)) {
                            saveString(entry.getKey(), AesCbcUtils.decrypt((String) entry.getValue(), "",SpDecryptUtils.getOldBelowAndroid6Key(mContext)));
                        }
                    }
                }
            }
        }

        // The current version code is saved last, marking the migration done; an exception before
        // this point leaves the old value, so the migration is attempted again on the next
        // newInstance.
        saveInt(VERSION_CODE, code);
    }

    public static boolean isStringType(Object obj) {
        if (obj == null) {
            return false;
        }
        return obj instanceof String;
    }

}
