/*
 * Reads device build properties through reflection on android.os.SystemProperties and exposes them
 * as constants. getEMUIVersion and getEMUISdkInt each resolve the class and method at runtime, log
 * the specific reflection failure, and fall back to "" or 0. EMUI_VERSION is computed when BuildEx
 * is first initialized. The nested VERSION class computes EMUI_SDK_INT only when it is itself
 * first used.
 */
package com.ixlavik.framework.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.core.LogMaker;

public class BuildEx {
    private static final String TAG = "BuildEx";
    /**
     * Set once, during class initialization; it is "" when any reflection step fails.
     */
    public static final String EMUI_VERSION = getEMUIVersion();

    /**
     * Fixed level constants; UNKNOWN_EMUI matches the 0 that getEMUISdkInt returns when the
     * property is missing or the lookup fails.
     */
    public static class VERSION_CODES {
        public static final int EMUI_3_0 = 7;
        public static final int EMUI_4_0 = 9;
        public static final int EMUI_5_0 = 11;
        public static final int UNKNOWN_EMUI = 0;
    }

    /**
     * Calls the static SystemProperties.getInt with default 0, so a missing property and a failed
     * lookup both give 0; the receiver passed to invoke is ignored for a static method.
     */
    private static int getEMUISdkInt() {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("getInt", String.class, int.class);
            return (int) getMethod.invoke(classType, "ro.build.hw_emui_api_level", 0);
        } catch (ClassNotFoundException e) {
            LogMaker.getInstance().logError(TAG, "getEMUISdkInt ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.getInstance().logError(TAG, "getEMUISdkInt NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logError(TAG, "getEMUISdkInt IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "getEMUISdkInt IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.getInstance().logError(TAG, "getEMUISdkInt InvocationTargetException");
        }
        return 0;
    }

    /**
     * Calls the static SystemProperties.get with the key only; any reflection failure is logged by
     * type and yields "".
     */
    private static String getEMUIVersion() {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getDeclaredMethod("get", String.class);
            return (String) getMethod.invoke(classType, "ro.build.version.emui");
        } catch (ClassNotFoundException e) {
            LogMaker.getInstance().logError(TAG, "getEMUIVersion ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogMaker.getInstance().logError(TAG, "getEMUIVersion NoSuchMethodException");
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logError(TAG, "getEMUIVersion IllegalAccessException");
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "getEMUIVersion IllegalArgumentException");
        } catch (InvocationTargetException e) {
            LogMaker.getInstance().logError(TAG, "getEMUIVersion InvocationTargetException");
        }
        return "";
    }

    /**
     * Holder class, so the SDK level is looked up on first access to VERSION rather than when
     * BuildEx loads.
     */
    public static class VERSION {
        public static final int EMUI_SDK_INT = getEMUISdkInt();
    }
}
