/*
 * Reports whether the running app was built debuggable, reading the flag once from the application
 * info and caching it.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ixlavik.framework.CommonApplication;

import app.core.LogMaker;

/**
 * app utils
 */

public class AppUtils {

    public static final String TAG = "AppUtils";

    /**
     * Null means not yet checked; volatile publishes the cached value, though two threads may both
     * run the check.
     */
    private static volatile Boolean isDebug;

    /**
     * Is it a debugging environment
     * @return true is debug application,false otherwise
     */
    public static boolean isApkDebugable() {
        if (isDebug == null) {
            isDebug = checkDebugable();
        }
        return isDebug;
    }

    private static boolean checkDebugable() {
        try {
            Context context = CommonApplication.getApplication().getApplicationContext();
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "exception");
            return false;
        }
    }
}
