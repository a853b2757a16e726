/*
 * Maps LoginProvider calls onto the LoginApi methods. Each default below forwards its arguments
 * unchanged to one abstract method declared here.
 */
package app.core;

import android.app.Activity;

import com.ixlavik.framework.base.BaseWebView;

/**
 * The login provider under the names WapNativeLoginManager implements.
 */
public interface LoginApi extends LoginProvider {
    void ignoreNativeLogin(Activity activity, String url, boolean isAutoLogin);

    void restartLogin();

    boolean isLoggingIn();

    void login(Activity activity, BaseWebView targetWebView, String returnUrl, boolean keepPage, boolean isAutoLogin,
               String returnSource);

    int getAuthType();

    void setAuthType(int type);

    @Override
    default void login(Activity activity, String from, boolean sticky) {
        // from is passed on as the url, and sticky as isAutoLogin.
        ignoreNativeLogin(activity, from, sticky);
    }

    @Override
    default void reLogin() {
        restartLogin();
    }

    @Override
    default boolean isLoggedIn() {
        // isLoggedIn answers with isLoggingIn, so both report the same state.
        return isLoggingIn();
    }

    @Override
    default void autoLogin(Activity activity, BaseWebView webView, String url, boolean keepPage, boolean isAutoLogin,
                           String returnSource) {
        login(activity, webView, url, keepPage, isAutoLogin, returnSource);
    }

    @Override
    default int getSequence() {
        // The provider's sequence is the auth type, and setSequence below writes it through
        // setAuthType.
        return getAuthType();
    }

    @Override
    default void setSequence(int sequence) {
        setAuthType(sequence);
    }
}
