/*
 * Device, locale, network and screen helpers that read system services and the build, and cache
 * some results in SharedPerformanceManager preferences. getIMEI and getChannelMsg keep a value in
 * preferences and return it on later calls without recomputing. The screen type is held in a
 * static field: isSpecialScreenPhone works it out from preferences or the device model and writes
 * it through setScreenType, and getScreenType reads it back, reloading from preferences while it
 * is still 0. The RTL checks combine the manifest's RTL support flag with the direction of either
 * the default locale or the locale in the resource configuration. The status bar helpers call
 * ImmersionUtil or set window flags directly.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.utils.Immersion.ImmersionUtil;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.BuildEx;
import com.ixlavik.framework.utils.NetUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.UUID;

import app.core.LogMaker;
import app.core.MetaDataReader;

/**
 * 移动互联网 Utils
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * Preference key for the encrypted device id saved by getIMEI.
     */
    private static final String DID = "DID";
    /**
     * Preference key that caches the manifest channel value read by getChannelMsg.
     */
    private static final String PACKAGE_CHANNEL = "PACKAGE_CHANNEL";

    /**
     * 0 means not yet known, which is why getScreenType rereads preferences on each call while the
     * value stays 0.
     */
    private static int mScreenType = 0;

    /**
     * Retrieves SystemTimeZone
     *
     * @return SystemTimeZone
     */
    public static int getTimeZone() {
        return CommonUtils.getTimeZone();
    }


    /**
     * getLanguage
     *
     * @return language
     */
    public static String getLanguage() {
        // Returns only the language part of the default locale, such as "en", with no country.
        String language = Locale.getDefault().getLanguage();
        if (language != null) {
            return language;
        }
        return "";
    }

    /**
     * decide is eumi
     *
     * @return bool
     */
    public static boolean isEmui() {
        String emui;
        try {
            // Reading the build field can throw on devices where it is unavailable; that case is
            // treated as a false result, not an error.
            emui = BuildEx.EMUI_VERSION;
        } catch (Exception e) {
            return false;
        }
        if (!TextUtils.isEmpty(emui)) {
            // Both sides are lowercased before the contains check, so the match ignores case.
            if (emui.toLowerCase().
                    contains("EmotionUI".toLowerCase(Locale.ENGLISH))) {
                return true;
            }
        }
        return false;
    }

    /**
     * obtainUdId
     *
     * @return udId
     */
    public static String obtainUdid() {
        String udId = "";
        try {
            // Finds the vendor class and calls its static getUDID method by reflection, passing
            // null as the receiver. When the class or method is missing, the failure is logged and
            // "" is returned.
            Class<?> buildExClass = Class.forName("com.huawei.android.os.BuildEx");
            Method method = buildExClass.getMethod("getUDID");
            udId = (String) method.invoke(null);
        } catch (ClassNotFoundException e) {
            String msg = "obtainUdId:ClassNotFoundException=" + e;
            if (msg == null) {
                msg = "";
            }
            LogMaker.getInstance().logError(TAG, msg);
        } catch (InvocationTargetException e) {
            String msg = "obtainUdId:InvocationTargetException=" + e;
            if (msg == null) {
                msg = "";
            }
            LogMaker.getInstance().logError(TAG, msg);
        } catch (IllegalAccessException e) {
            String msg = "obtainUdId:IllegalAccessException=" + e;
            if (msg == null) {
                msg = "";
            }
            LogMaker.getInstance().logError(TAG, msg);
        } catch (NoSuchMethodException e) {
            String msg = "obtainUdId:NoSuchMethodException=" + e;
            if (msg == null) {
                msg = "";
            }
            LogMaker.getInstance().logError(TAG, msg);
        }
        return udId;
    }

    /**
     * 获取设备型号
     *
     * @return bool
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 获取设备品牌
     *
     * @return bool
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }


    /**
     * 获取渠道号
     *
     * @param context context
     * @return String
     */
    public static String getChannelMsg(Context context) {
        // A cached non-empty value is returned at once. Otherwise the "CHANNEL" entry of the
        // application's manifest meta-data is read and stored, so later calls skip the package
        // manager.
        String channelMsg = SharedPerformanceManager.newInstance().getString(PACKAGE_CHANNEL, "");
        if (!TextUtils.isEmpty(channelMsg)) {
            return channelMsg;
        } else {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                MetaDataReader metaDataReader = new MetaDataReader(appInfo.metaData);
                channelMsg = metaDataReader.getString("CHANNEL");
                SharedPerformanceManager.newInstance().saveString(PACKAGE_CHANNEL, channelMsg);
            } catch (RuntimeException e) {
                // When reading fails, nothing is saved and the "" read from preferences is
                // returned.
                LogMaker.getInstance().logError(TAG, "getChannelMsg RuntimeException");
            } catch (Exception e) {
                LogMaker.getInstance().logError(TAG, "getChannelMsg error");
            }
        }

        return channelMsg;
    }


    public static String getIpAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().
                    getSystemService(Context.WIFI_SERVICE);
            ConnectivityManager connectivityManager = NetUtil.getConnectivityManager();
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // netType starts at 0, which is not TYPE_WIFI, so no active or available network
            // follows the interface scan branch.
            int netType = 0;
            if (info != null && info.isAvailable()) {
                netType = info.getType();
            }
            if (netType == ConnectivityManager.TYPE_WIFI) {
                // wifi net
                if (!wifiManager.isWifiEnabled()) {
                    return "";
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // The Wi-Fi address is masked by intToIp, and a disabled Wi-Fi radio returns "".
                return intToIp(wifiInfo.getIpAddress());
            } else {
                // 3G
                Enumeration<NetworkInterface> interfaces;
                interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                String ipAddress = inetAddress.getHostAddress();
                                // 兼容问题
                                int position = ipAddress.lastIndexOf(".");
                                if (position > 0) {
                                    ipAddress = ipAddress.substring(0, ipAddress.lastIndexOf("."))
                                            + ".*";
                                }
                                return ipAddress;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

    /**
     * 获取app版本号
     *
     * @return app版本号
     */
    public static String getVersionCode() {
        PackageManager packageManager =
                CommonApplication.getApplication().getPackageManager();
        String versionCode = "";
        if (packageManager == null) {
            return versionCode;
        }
        PackageManager pm = CommonApplication.getApplication().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(CommonApplication.getApplication().getPackageName(), 0);
            // Uses the integer versionCode, not versionName, so a version code of 42 gives "42".
            // Any failure returns "".
            versionCode = String.valueOf(pi.versionCode);    //获得版本号
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "getVersionCode error");
        }
        return versionCode;
    }

    /**
     * Reads the first three octets from the low byte upward and masks the fourth. Example:
     * 0x0100A8C0 gives 192, 168 and 0, so the result is "192.168.0.*".
     */
    private static String intToIp(int ipAddress) {
        return (ipAddress & 0xFF) + "." +
                ((ipAddress >> 8) & 0xFF) + "." +
                ((ipAddress >> 16) & 0xFF) + ".*";
    }


    /**
     * Returns "1" on Wi-Fi and "0" otherwise, as a string, ready to drop into a request field.
     */
    public static String obtainIsWifi() {
        String isNetMode;
        if (NetUtil.isWifi()) {      // wifi mode
            isNetMode = "1";
        } else {        // phone net
            isNetMode = "0";
        }
        return isNetMode;
    }

    public static String getIMEI(Context context) {
        // The saved value is already encrypted and is returned unchanged. Only the first call
        // without a saved value computes and stores one.
        String deviceID = SharedPerformanceManager.newInstance().getString(DID, "");
        if (TextUtils.isEmpty(deviceID)) {
            // With no context, "" is returned and nothing is saved, so a later call with a context
            // can still create the id.
            if (context == null) {
                return "";
            } else {
                String androidID = "";
                try {
                    androidID = Settings.System.getString(context.getContentResolver(), "android_id");
                } catch (Exception e) {
                    LogMaker.getInstance().logError(TAG, "getIMEI:Exception = BaseUtils.getIMEI");
                }
                if (TextUtils.isEmpty(androidID)) {
                    // A random UUID stands in for a missing ANDROID_ID. Once it is encrypted and
                    // saved, it stays the device id across later calls.
                    androidID = UUID.randomUUID().toString();
                }
                deviceID = androidID;
            }
            deviceID = BaseUtils.encrypt(deviceID);
            SharedPerformanceManager.newInstance().saveString(DID, deviceID);
        }
        return deviceID;
    }

    /**
     * judge the spec is not need to set homepage display
     *
     * @param specValue specValue
     * @return true or false
     */
    public static boolean isNonDisPlay(String specValue) {
        String nonDisPlayString = SharedPerformanceManager.newInstance()
                .getString("NON_DISPLAY_SPEC_ATTRIBUTES", "");
        // The stored value is a comma-separated list compared without case. With nothing stored,
        // the split yields one empty entry, so only an empty specValue matches it; a null
        // specValue never matches.
        String[] specValues = nonDisPlayString.split(",");
        for (String value : specValues) {
            if (value.equalsIgnoreCase(specValue)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置沉浸式
     */
    public static void setImmersionWhite(Activity layoutStyle) {
        ImmersionUtil.setTranslucentStatus(layoutStyle);
        // First asks for dark status-bar content. If ImmersionUtil reports that this did not work,
        // the bar gets a semi-transparent black (alpha 0x55, about 33%) instead.
        if (!ImmersionUtil.setStatusBarDarkTheme(layoutStyle, true)) {
            ImmersionUtil.setStatusBarColor(layoutStyle, 0x55000000);
        }
    }

    /**
     * 设置沉浸式
     */
    public static void setImmersionWhiteSwitch(Activity layoutStyle, boolean isShow) {
        if (isShow) {
            setImmersionWhite(layoutStyle);
        }
    }

    /**
     * 设置状态栏白色
     */
    public static void setWhiteStatusBarColor(Activity context) {
        // Takes effect only on API 23 and up: the bar gets a white background and the
        // light-status-bar flag for dark icons, with the layout drawn behind it. Below API 23
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            context.getWindow().setStatusBarColor(Color.WHITE);
        }
    }

    /**
     * getLineMaxNumber
     *
     * @param textString           textString
     * @param textPaint            textPaint
     * @param widthAtMostDimension widthAtMostDimension
     * @return int
     */
    public static int getLineMaxNumber(String textString, TextPaint textPaint,
                                       int widthAtMostDimension) {
        // Returns the character offset where the first laid-out line ends, that is, how many
        // characters fit on one line at the given width. If "hello world" wraps after "hello ",
        // the result is 6. Null or empty text returns 0.
        int playCount = 0;
        if (textString != null && !"".equals(textString)) {
            StaticLayout textStaticLayout = new StaticLayout(textString, textPaint, widthAtMostDimension,
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
                    false);
            playCount = textStaticLayout.getLineEnd(0);
        }
        return playCount;
    }

    /**
     * get智能屏参数
     */
    public static int getScreenType() {
        // A stored 0 stays 0 in the field, so preferences are read again on every call until a
        // non-zero type is set.
        if (mScreenType == 0) {
            mScreenType = SharedPerformanceManager.newInstance().getInt("screen_type", 0);
        }
        return mScreenType;
    }

    /**
     * set智能屏参数
     */
    public static void isSpecialScreenPhone(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String clazz = activity.getClass().getSimpleName();
        // Nothing is computed or stored unless BaseUtils.isUpEmui10 returns true; getScreenType
        // then keeps returning what preferences hold.
        boolean isEMUI = BaseUtils.isUpEmui10();
        if (isEMUI) {
            int[] screenType = new int[1];
            screenType[0] = SharedPerformanceManager.newInstance().getInt("screen_type", 0);
            String message = "isSpecialScreenPhone2: VERSION："
                    + BuildEx.VERSION.EMUI_SDK_INT + " screenType:" + screenType[0] + ";" + clazz;
            if (message == null) {
                message = "";
            }
            LogMaker.getInstance().logDebug(TAG, message);
            // When no type is stored, 2 is chosen only for one manufacturer combined with one of
            // three listed model names; every other device gets 0.
            if (screenType[0] == 0) {

                final String manufacturer = Build.MANUFACTURER;     //厂商
                final String model = Build.MODEL;

                String logStr = "isSpecialScreenPhone2:   MANUFACTURER:"
                        + manufacturer + "  ;MODEL:" + model + ";" + clazz;
                if (logStr == null) {
                    logStr = "";
                }
                LogMaker.getInstance().logInfo(TAG, logStr);
                if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
                    if ("LIO-AL00".equalsIgnoreCase(model) || "LIO-AN00".equalsIgnoreCase(model)
                            || "ELS-NX9".equalsIgnoreCase(model)) {
                        screenType[0] = 2;
                    }
                }

                Utils.setScreenType(screenType[0]);
                // The result is saved even when it is 0, so an unmatched device repeats this model
                // check on each call.
                SharedPerformanceManager.newInstance().saveInt("screen_type", screenType[0]);

                String s = "isSpecialScreenPhone2 screenType[0]:" + screenType[0];
                if (s == null) {
                    s = "";
                }
                LogMaker.getInstance().logInfo(TAG, s);
            } else {
                String message2 = "isSpecialScreenPhone2: setScreenType："
                        + screenType[0] + ";" + clazz;
                if (message2 == null) {
                    message2 = "";
                }
                LogMaker.getInstance().logDebug(TAG, message2);
                // A stored non-zero type is copied into the static field without checking the
                // model again.
                Utils.setScreenType(screenType[0]);
            }
        }
    }

    /**
     * set智能屏参数
     */
    public static void setScreenType(int type) {
        mScreenType = type;
    }

    /**
     * 判断系统是否支持布局镜像(右向左)
     *
     * @param context context
     * @return 是否支持
     */
    public static boolean isSupportRtl(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // Reflects the manifest's RTL support flag; when it is off, isSystemRtl and isNowRtl
        // always return false.
        boolean isSupportRtl = (info.flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        return isSupportRtl;
    }

    /**
     * 系统语言是否右向左
     *
     * @param context context
     * @return bool
     */
    public static boolean isSystemRtl(Context context) {
        boolean isSystemRtl;
        Locale locale = Locale.getDefault();    // 获取系统首选语言
        // Uses the default locale, which can differ from the locale in the app's resource
        // configuration that isNowRtl checks.
        isSystemRtl = (TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL);
        return (isSupportRtl(context) && isSystemRtl);
    }

    /**
     * app当前语言是否右向左
     *
     * @param context context
     * @return bool
     */
    public static boolean isNowRtl(Context context) {
        Locale locale = getNowLocale(context);  // 获取当前语言
        if (locale == null) {
            // A null locale means getNowLocale could not read the configuration, so the
            // default-locale check is used.
            return isSystemRtl(context);
        }
        boolean isSystemRtl = (TextUtils.getLayoutDirectionFromLocale(locale)
                == View.LAYOUT_DIRECTION_RTL);
        return (isSupportRtl(context) && isSystemRtl);
    }

    /**
     * 获取系统使用的语言
     *
     * @param context context
     * @return Locale
     */
    public static Locale getNowLocale(Context context) {
        Locale locale = null;
        try {
            // From API 24 the first locale in the configuration's list is used; before that, the
            // single locale field. Any exception leaves the result null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
        }
        return locale;
    }

    /**
     * 获取系统使用的语言
     *
     * @return Locale
     */
    public static Locale getNowLocale() {
        // Uses the application context, so it reflects the app-wide configuration and not the
        // configuration of any single activity.
        return getNowLocale(CommonApplication.getApplication());
    }

}
