/*
 * Singleton holding the third-party login session and helper, both set by other code.
 */
package com.jallevio.login.manager;

import app.core.LogMaker;
import app.core.ThirdLoginHelper;
import app.core.ThirdLoginSession;

public enum ThirdLoginManager {
    INSTANCE;

    public  ThirdLoginSession loginSession;
    public ThirdLoginHelper thirdLoginHelper;
    private final String logTag = ThirdLoginManager.class.getSimpleName();

    /**
     * False when no session is set, otherwise the session's own answer; the result is logged at
     * error level.
     */
    public final boolean isLogin(){
        boolean isLogin = false;
        if (loginSession != null) {
            isLogin = loginSession.isLogin();
        }

        LogMaker.getInstance().logError(logTag, "isLogin = " + isLogin);
        return isLogin;
    }

}
