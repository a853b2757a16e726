/*
 * Response body that pairs an error code with one AgrVersionInfo per agreement. Both fields are
 * plain data set through setters, and the list stays null until setVersionInfo is called.
 */
package com.dorbebex.global.common.entities;

import java.util.List;

/**
 * 获取协议版本号, Response.
 *
 */
public class AgrVersionInfoResponse {
    /**
     * errorCode.
     */
    private int errorCode;

    /**
     * 所有协议版本号.
     */
    private List<AgrVersionInfo> versionInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<AgrVersionInfo> getVersionInfo() {
        return versionInfo;
    }

    public void setVersionInfo(List<AgrVersionInfo> versionInfo) {
        this.versionInfo = versionInfo;
    }
}
