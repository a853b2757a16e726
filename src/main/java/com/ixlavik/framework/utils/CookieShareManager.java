/*
 * Gives one shared-preferences manager on the "sharedMessage" file, created on first request and
 * reused afterwards. Both factories are synchronized and share the same static field, so only the
 * context from the first call matters. The no-argument form uses the application context.
 */
package com.ixlavik.framework.utils;

import android.content.Context;

import com.ixlavik.framework.CommonApplication;

public class CookieShareManager extends SharedPerformanceManager {
    public CookieShareManager(String fileName, Context context) {
        super(fileName, context);
    }

    private static CookieShareManager mSharedPfManager;

    public static synchronized CookieShareManager newInstance(Context context) {
        if (mSharedPfManager == null) {
            mSharedPfManager = new CookieShareManager("sharedMessage", context);
        }
        return mSharedPfManager;
    }

    public static synchronized CookieShareManager newInstance() {
        if (mSharedPfManager == null) {
            mSharedPfManager = new CookieShareManager("sharedMessage", CommonApplication.getApplication());
        }
        return mSharedPfManager;
    }
}
