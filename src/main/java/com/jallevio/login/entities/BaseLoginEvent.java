/*
 * Event carrying an event code, a result code and optionally the login function used. The
 * two-argument constructor leaves loginType null, so both isNativeLogin and isGlobalLogin then
 * return false.
 */
package com.jallevio.login.entities;

import com.jallevio.login.constants.LoginConstants;

public class BaseLoginEvent {
    public int eventCode;
    public int resultCode;

    public BaseLoginEvent(int eventCode, int resultCode) {
        this.eventCode = eventCode;
        this.resultCode = resultCode;
    }

    /**
     * @param loginType  登录类型
     */
    public BaseLoginEvent(int eventCode, int resultCode, LoginConstants.LoginFunction loginType) {
        this.eventCode = eventCode;
        this.resultCode = resultCode;
        this.loginType = loginType;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * True only for NATIVE_UP; THIRD, AUTH_CODE and null all give false here and in isGlobalLogin.
     */
    public boolean isNativeLogin() {
        return loginType == LoginConstants.LoginFunction.NATIVE_UP;
    }

    public boolean isGlobalLogin() {
        return loginType == LoginConstants.LoginFunction.WAP_UP;
    }

    private LoginConstants.LoginFunction loginType;

}
