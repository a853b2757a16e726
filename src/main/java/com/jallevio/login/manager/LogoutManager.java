/*
 * Shared singleton flag telling whether a logout is under way.
 */
package com.jallevio.login.manager;

public enum LogoutManager {
    /** 退出登录管理类 **/
    INSTANCE;

    public boolean loggingOut;

}
