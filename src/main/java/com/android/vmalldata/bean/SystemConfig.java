/*
 * Holder for system configuration results: a map from string keys to SystemConfigInfo, a success
 * flag and an isFrom string. The success flag starts as false and changes only through setSuccess.
 * The class has no parsing logic of its own.
 */
package com.android.vmalldata.bean;

import java.util.Map;

public class SystemConfig {
    private Map<String, SystemConfigInfo> systemConfigInfos;
    private boolean isSuccess = false;
    private String isFrom;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(String isFrom) {
        this.isFrom = isFrom;
    }

    public void setSystemConfigInfos(Map<String, SystemConfigInfo> systemConfigInfos) {
        this.systemConfigInfos = systemConfigInfos;
    }

    public Map<String, SystemConfigInfo> getSystemConfigInfos() {
        return systemConfigInfos;
    }
}
