/*
 * Extends the base HTTP reply with a single flag, read by isLoginError and written by
 * setLoginError; it is false until set.
 */
package com.android.vmalldata.bean;

public class PushTokenResponse extends BaseHttpResp {

    private boolean isLoginError;//true 未登录 false 已登录

    public boolean isLoginError() {
        return isLoginError;
    }

    public void setLoginError(boolean loginError) {
        isLoginError = loginError;
    }
}
