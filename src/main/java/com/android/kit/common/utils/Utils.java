/*
 * Shared helpers: a cached, encrypted device identifier, a check against a comma-separated list of
 * hidden spec attributes kept in preferences, status bar styling for white pages, and how many
 * characters of a text fit on its first line.
 */
package com.android.kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.UUID;

import app.core.LogMaker;

public class Utils {

    private static final String DID = "DID";
    private static final String TAG = "Utils";

    /**
     * 获取设备标识（ANDROID_ID加密后缓存）
     *
     * @return 设备标识
     */
    public static String getIMEI(Context context) {
        // The cached value is already encrypted, so later calls return it unchanged without
        // touching the context.
        String deviceId = SharedPerformanceManager.newInstance().getString(DID, "");
        if (TextUtils.isEmpty(deviceId)) {
            // With no cache and no context, nothing is stored and "" is returned, so the next call
            // tries again.
            if (context == null) {
                return "";
            }
            try {
                deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                LogMaker.getInstance().logError(TAG, "getIMEI:".concat("Exception = BaseUtils.getIMEI"));
            }
            //加密后保存
            if (TextUtils.isEmpty(deviceId)) {
                // A random UUID is used when no Android id is available, and because the result is
                // cached the identifier stays stable until preferences are cleared.
                deviceId = UUID.randomUUID().toString();
            }
            deviceId = BaseUtils.encrypt(deviceId);
            SharedPerformanceManager.newInstance().saveString(DID, deviceId);
        }
        return deviceId;
    }

    /**
     * * 判断传入的属性是否存在于默认的隐藏配置List中
     *
     * @param key String
     * @return boolean
     */
    public static boolean isNonDisPlay(String key) {
        String til = SharedPerformanceManager.newInstance().
                getString("NON_DISPLAY_SPEC_ATTRIBUTES", "");
        // Matching is per whole entry and ignores case: "Color,Size" matches "size" but not "siz".
        // An empty preference splits into one empty entry, so only an empty key matches it.
        String[] attributes = til.split(",");
        for (String attribute : attributes) {
            if (attribute.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    //在白色背景页面使用
    public static void setImmersionWhite(Activity activity) {
        ImmersionUtil.setTranslucentStatus(activity);
        if (!ImmersionUtil.setStatusBarDarkTheme(activity, true)) {
            //  如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //  这样半透明+白=灰, 状态栏的文字能看得清
            ImmersionUtil.setStatusBarColor(activity, Color.parseColor("#55000000"));
        }
    }

    //在白色背景页面使用
    public static void setImmersionWhiteSwitch(Activity activity, boolean st) {
        if (st) {
            setImmersionWhite(activity);
        }
    }

    /**
     * Lays the text out at width w and returns the offset where the first line ends, that is, how
     * many characters fit on it. Null or empty text gives 0.
     */
    public static int getLineMaxNumber(String text, TextPaint textPaint, int w) {
        if (text != null && !"".equals(text)) {
            StaticLayout mStaticLayout = new StaticLayout(text, textPaint,
                    w, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            return mStaticLayout.getLineEnd(0);
        } else {
            return 0;
        }
    }
}
