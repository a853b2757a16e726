/*
 * Reports the device's connectivity from Android system services: whether the active network is
 * Wi-Fi or mobile, a generation label for the cellular link, whether a SIM is ready, and a carrier
 * name taken from the SIM operator code. The Wi-Fi and mobile checks share one
 * ConnectivityManager, fetched from the application when the class loads. getNetworkState, hasSimQ
 * and getCellularOperatorType instead look the services up from the Context passed in.
 * getCellularOperatorType calls hasSimQ first and stops early when no ready SIM is found, and most
 * outcomes are written to the log.
 */
package com.ixlavik.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixlavik.framework.CommonApplication;

import app.core.LogMaker;

public class NetUtil {

    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_OTHER = "other";
    public static final String NETWORK_NONE = ""; // 没有网络 none
    public static final String NETWORK_WIFI = ""; // wifi下

    /**
     * Resolved during class initialisation, so CommonApplication.getApplication() must already
     * return the application the first time any member of this class is touched.
     */
    private static final ConnectivityManager CONNECTIVITY_MANAGER = (
            ConnectivityManager) CommonApplication.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * 检查当前网络是否是Wi-Fi
     *
     * @return true: 是<br> 	 false: 否
     */
    public static boolean isWifi() {
        final NetworkInfo info = getNetworkInfo();
        // No active network gives null here, and that is reported as not Wi-Fi rather than
        // failing.
        if (info == null) {
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 检查当前网络是否是移动数据
     *
     * @return true: 是<br> 	 false: 否
     */
    public static boolean isMobile() {
        final NetworkInfo info = getNetworkInfo();
        // Same null handling as isWifi: no active network means not mobile.
        if (info == null) {
            return false;
        }
        return info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 获取当前正在连接的网络信息
     *
     * @return NetworkInfo
     */
    private static NetworkInfo getNetworkInfo() {
        // Returns the currently active network, or null when there is none; isWifi and isMobile
        // both depend on that null case.
        return CONNECTIVITY_MANAGER.getActiveNetworkInfo();
    }

    public static ConnectivityManager getConnectivityManager() {
        return CONNECTIVITY_MANAGER;
    }

    /**
     * 是否有SIM卡
     */
    public static boolean hasSimQ(Context context) {
        if (context == null) {
            return false;
        }

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Only the READY state counts, so a SIM that is absent, locked or still loading yields
        // false.
        boolean hasSim = telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;

        LogMaker.getInstance().logInfo("NetUtil", hasSim ? "hasSimQ:ture" : "hasSimQ:false");

        return hasSim;
    }

    /**
     * 获取当前网络状态
     */
    public static String getNetworkState(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_NONE");
            return NETWORK_NONE;
        }

        final NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

        // A network must be both active and reported available before any type is examined;
        // otherwise the result is NETWORK_NONE.
        if (activeNetInfo != null && activeNetInfo.isAvailable()) {

            NetworkInfo networkInfoWIFI = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (networkInfoWIFI != null) {

                NetworkInfo.State statWiFi = networkInfoWIFI.getState();

                if (statWiFi != null) {
                    // Wi-Fi is checked before the telephony type and wins whenever its own state
                    // is CONNECTED or CONNECTING, so a device with both links up is reported as
                    // Wi-Fi.
                    if (statWiFi == NetworkInfo.State.CONNECTED || statWiFi == NetworkInfo.State.CONNECTING) {
                        LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_WIFI");
                        return NETWORK_WIFI;
                    }
                }
            }

            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The radio type is read only after Wi-Fi has been ruled out, and the switch below
            // groups the listed constants into generation labels.
            int networkType = telephonyManager.getNetworkType();

            LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:networkType=" + networkType);
            switch (networkType) {
                /* 2G网络 */
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_2G");
                    return NETWORK_2G;

                /* 3G网络 */
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_3G");
                    return NETWORK_3G;

                /* 4G网络 */
                case TelephonyManager.NETWORK_TYPE_LTE:
                    LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_4G");
                    return NETWORK_4G;

                // The raw value 20 is matched directly instead of through a named constant and is
                // reported as NETWORK_5G.
                case 20:
                    LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_5G");
                    return NETWORK_5G;

                // Any type not listed, including an unknown one, falls here and is labelled
                // NETWORK_OTHER, with the raw number logged.
                default:
                    LogMaker.getInstance().logInfo("NetUtil",
                            "getNetworkState:NETWORK_OTHER--networkType=" + networkType);
                    return NETWORK_OTHER;
            }
        } else {
            LogMaker.getInstance().logInfo("NetUtil", "getNetworkState:NETWORK_NONE");
            return NETWORK_NONE;
        }
    }

    /**
     * 获取运营商类型
     */
    public static String getCellularOperatorType(Context context) {
        // Without a ready SIM, or with a null context, no operator lookup is attempted.
        if (!hasSimQ(context)) {
            return NETWORK_NONE;
        }

        String opeType = NETWORK_NONE;
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();

        // The SIM operator code is compared against three fixed sets of codes, each mapped to one
        // carrier name; a code in none of the sets leaves opeType at NETWORK_NONE.
        if ("46001".equals(operator) || "46006".equals(operator)
                || "46009".equals(operator)) {
            opeType = "中国联通";
        } else if ("46000".equals(operator) || "46002".equals(operator)
                || "46004".equals(operator) || "46007".equals(operator)) {
            opeType = "中国移动";
        } else if ("46003".equals(operator) || "46005".equals(operator)
                || "46011".equals(operator)) {
            opeType = "中国电信";
        }

        LogMaker.getInstance().logInfo("NetUtil", "getCellularOperatorType:opeType=" + opeType + "--operator=" + operator);
        return opeType;
    }

}
