package com.huawei.hms.framework.network.util;

import android.content.Context;

import com.ixlavik.framework.CommonApplication;

/**
 * Stand-in for the HMS network kit's ContextUtil (not served): the application context, which is
 * the program's own application (CommonApplication).
 */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context getContext() {
        return CommonApplication.getApplication();
    }
}
