package com.huawei.hianalytics.ab.cd.ab;

/**
 * Stand-in for the HiAnalytics SDK's device-id kinds (not served; the class name is the SDK's own).
 */
public enum bc {
    UDID,
    SN,
    IMEI,
    EMPTY
}
