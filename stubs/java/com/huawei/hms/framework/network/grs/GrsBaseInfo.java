package com.huawei.hms.framework.network.grs;

/**
 * Stand-in for the HMS GRS (global route service) request info (not served): app name and
 * service country.
 */
public class GrsBaseInfo {
    private String appName;
    private String serCountry;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSerCountry() {
        return serCountry;
    }

    public void setSerCountry(String serCountry) {
        this.serCountry = serCountry;
    }
}
