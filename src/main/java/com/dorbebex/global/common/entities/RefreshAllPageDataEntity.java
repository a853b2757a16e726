/*
 * Carries the success and native flags of a page refresh; both start false until their setters
 * run.
 */
package com.dorbebex.global.common.entities;

public class RefreshAllPageDataEntity {
    private boolean isSuccess;
    private boolean isNative;

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
