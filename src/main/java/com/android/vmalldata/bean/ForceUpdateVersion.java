package com.android.vmalldata.bean;

/**
 * An app version that must be updated from.
 */
public class ForceUpdateVersion {
    private String versionName;
    private String versionCode;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
