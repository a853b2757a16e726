/*
 * Breaks references that system singletons keep to an activity, so the activity can be garbage
 * collected. ActivityReleaseHW runs five steps in order. Each step reads hidden fields by
 * reflection, compares the stored context with the activity by identity, and sets the field to
 * null on a match; on any failure it logs and gives up. Every step except the input method step
 * returns early unless the device manufacturer matches a fixed vendor string.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

import app.core.LogMaker;

public class ActivityUtils {
    private static String TAG = "ActivityUtils";

    private ActivityUtils() {
    }

    /**
     * Order matters for the two steps that share a field: fixHuaWeiMemoryLeak may null the gesture
     * manager's mContext, and fixHuaWeiWebView then finds null and returns early.
     */
    public static void ActivityReleaseHW(Activity activity) {
        fixInputMethodManagerLeak(activity);
        fixHuaWeiMemoryLeak(activity);
        fixHuaWeiEventAnalyzed(activity);
        fixHuaWeiApsUserFeedback(activity);
        fixHuaWeiWebView();
    }

    /**
     * A null context or a missing service makes this a no-op. The field names are looked up on the
     * service's runtime class; a missing field throws and is logged, and the loop goes on to the
     * next name.
     */
    private static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        Field f = null;
        Object obj_get = null;
        String[] strArray = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String s : strArray) {
            try {
                f = imm.getClass().getDeclaredField(s);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // Only View values are touched; a View from another context ends the loop, so
                // later names in the array are not checked.
                if (obj_get != null && obj_get instanceof View) {
                    View view_get = (View) obj_get;
                    if (view_get.getContext() == context) {
                        f.set(imm, null);
                    } else {
                        break;
                    }
                }
            } catch (SecurityException e) {
                LogMaker.getInstance().logError(TAG != null ? TAG : "", "SecurityException");
            } catch (Throwable t) {
                LogMaker.getInstance().logError(TAG != null ? TAG : "", "Throwable");
            }
        }
        Class<? extends InputMethodManager> tempInstance = imm.getClass();
        try {
            // getMethod finds public methods only; when none matches, the NoSuchMethodException is
            // logged and nothing else happens.
            Method m = tempInstance.getMethod("resetInTransitionState");
            m.setAccessible(true);
            m.invoke(imm);
        } catch (NoSuchMethodException e) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "NoSuchMethodException Exception:");
        } catch (InvocationTargetException e) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "InvocationTargetException Exception:");
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "IllegalAccessException Exception:");
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "RuntimeException Exception:");
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "fixInputMethodManagerLeak Exception:");
        }
    }

    private static void fixHuaWeiMemoryLeak(Context context) {
        try {
            // Upper-casing with Locale.ENGLISH keeps the comparison independent of the device
            // locale; unlike the other vendor steps, this one also runs when the manufacturer
            // reports UNKNOWN.
            if (!("HUAWEI".equals(android.os.Build.MANUFACTURER.toUpperCase(Locale.ENGLISH)) ||
                    "UNKNOWN".equals(android.os.Build.MANUFACTURER.toUpperCase(Locale.ENGLISH)))) {
                return;
            }
            Class TempClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field field = TempClass.getDeclaredField("sGestureBoostManager");
            field.setAccessible(true);
            // The field is static, so the argument to get is ignored and the singleton is
            // returned.
            Object gestureBoostManager = field.get(TempClass);
            field = TempClass.getDeclaredField("mContext");
            field.setAccessible(true);
            Object ojbContext = field.get(gestureBoostManager);
            // Identity comparison, so only a reference to this exact activity is cleared.
            if (ojbContext == context) {
                field.set(gestureBoostManager, null);
            }
        } catch (SecurityException e) {
            LogMaker.getInstance().logInfo(TAG != null ? TAG : "", "SecurityException");
        } catch (Throwable t) {
            LogMaker.getInstance().logInfo(TAG != null ? TAG : "", "Throwable");
        }
    }

    /**
     * Follows a chain of hidden fields: the singleton, then mEventAnalyzed, then mActivityManager,
     * then the ActivityManager's mContext; a null link ends the step quietly.
     */
    private static void fixHuaWeiEventAnalyzed(Context context) {
        try {
            if (!"HUAWEI".equals(android.os.Build.MANUFACTURER.toUpperCase(Locale.ENGLISH))) {
                return;
            }
            Class TempClass = Class.forName("android.view.HwNsdImpl");
            Field field = TempClass.getDeclaredField("mInstance");
            field.setAccessible(true);
            Object hwNsdImpl = field.get(TempClass);

            field = TempClass.getDeclaredField("mEventAnalyzed");
            field.setAccessible(true);
            Object ojbEventAnalyzed = field.get(hwNsdImpl);
            if (ojbEventAnalyzed == null) {
                return;
            }

            TempClass = Class.forName("com.huawei.android.hwaps.EventAnalyzed");
            Field fieldActivityManager = TempClass.getDeclaredField("mActivityManager");
            fieldActivityManager.setAccessible(true);
            Object objActivityManager = fieldActivityManager.get(ojbEventAnalyzed);
            if (objActivityManager == null) {
                return;
            }

            TempClass = Class.forName("android.app.ActivityManager");
            Field fieldContext = TempClass.getDeclaredField("mContext");
            fieldContext.setAccessible(true);
            Object objContext = fieldContext.get(objActivityManager);
            // These log lines carry fixed text only, not the objects read.
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "mEventAnalyzed Activity:");
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "mEventAnalyzed context:");
            if (objContext == context) {
                fieldContext.set(objActivityManager, null);
            }
        } catch (Throwable t) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "Throwable");
        }
    }

    /**
     * Same pattern along the feedback singleton's mOperateExLib to its mContext, then to the mBase
     * inside that context wrapper; the base is cleared only when it is this activity.
     */
    private static void fixHuaWeiApsUserFeedback(Context context) {
        try {
            if (!"HUAWEI".equals(android.os.Build.MANUFACTURER.toUpperCase(Locale.ENGLISH))) {
                return;
            }
            Class TempClass = Class.forName("com.huawei.android.hwaps.ApsUserFeedback");
            Field field = TempClass.getDeclaredField("sInstance");
            field.setAccessible(true);
            Object apsUserFeedback = field.get(TempClass);

            field = TempClass.getDeclaredField("mOperateExLib");
            field.setAccessible(true);
            Object ojbOperateExLib = field.get(apsUserFeedback);
            if (ojbOperateExLib == null) {
                return;
            }

            TempClass = Class.forName("com.huawei.android.hwaps.OperateExperienceLib");
            Field fieldContext = TempClass.getDeclaredField("mContext");
            fieldContext.setAccessible(true);
            Object ojbContext = fieldContext.get(ojbOperateExLib);
            if (ojbContext == null) {
                return;
            }

            TempClass = Class.forName("android.view.ContextThemeWrapper");
            Field fieldbase = TempClass.getDeclaredField("mBase");
            fieldbase.setAccessible(true);
            Object objbase = fieldbase.get(ojbContext);
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "ApsUserFeedback Activity:");
            if (objbase == context) {
                fieldbase.set(ojbContext, null);
            }
        } catch (Throwable t) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "Throwable");
        }
    }

    /**
     * Takes no activity: when the gesture manager's mContext is a WebView context wrapper, its
     * mBase is cleared whatever context it wraps.
     */
    private static void fixHuaWeiWebView() {
        try {
            if (!"HUAWEI".equals(android.os.Build.MANUFACTURER.toUpperCase(Locale.ENGLISH))) {
                return;
            }
            Class TempClass = Class.forName("android.gestureboost.GestureBoostManager");
            Field field = TempClass.getDeclaredField("sGestureBoostManager");
            field.setAccessible(true);
            Object gestureBoostManager = field.get(TempClass);

            field = TempClass.getDeclaredField("mContext");
            field.setAccessible(true);
            Object mContext = field.get(gestureBoostManager);
            if (mContext == null) {
                return;
            }

            LogMaker.getInstance().logError(TAG != null ? TAG : "", "webview class:");
            Class ContextWrapperClass = Class.forName("org.chromium.android_webview.ResourcesContextWrapperFactory$WebViewContextWrapper");
            // Exact class match, so a subclass is not cleared; Class.forName throws if the WebView
            // class is absent, and the catch below handles it.
            if (mContext.getClass() == ContextWrapperClass) {
                Field fieldbase = android.content.ContextWrapper.class.getDeclaredField("mBase");
                fieldbase.setAccessible(true);
                fieldbase.set(mContext, null);
            }
        } catch (Throwable t) {
            LogMaker.getInstance().logError(TAG != null ? TAG : "", "Throwable");
        }
    }
}
