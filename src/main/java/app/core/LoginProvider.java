package app.core;

import android.app.Activity;
import android.content.Intent;

import com.ixlavik.framework.base.BaseWebView;

/**
 * A login manager of one login function (NativeLoginManager for the account SDK login). The
 * default methods are the names LoginManager and the other callers use for the same calls.
 */
public interface LoginProvider {
    void login(Activity activity, String from, boolean sticky);

    void reLogin();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    boolean isLoggedIn();

    void release();

    void autoLogin(Activity activity, BaseWebView webView, String url, boolean keepPage, boolean isAutoLogin,
                   String returnSource);

    void logout(Activity activity, boolean sticky);

    int getSequence();

    void setSequence(int sequence);

    default void startLogin(Activity activity, String from, boolean sticky) {
        login(activity, from, sticky);
    }

    default void startLogin(Activity activity, BaseWebView webView, String url, boolean keepPage,
                            boolean isAutoLogin, String returnSource) {
        autoLogin(activity, webView, url, keepPage, isAutoLogin, returnSource);
    }

    default void loginWithWap(Activity activity, BaseWebView webView, String url, boolean keepPage,
                              boolean isAutoLogin, String returnSource) {
        autoLogin(activity, webView, url, keepPage, isAutoLogin, returnSource);
    }

    default boolean isLogin() {
        return isLoggedIn();
    }

    default int getState() {
        return getSequence();
    }

    /**
     * The managers register themselves when they are first obtained; nothing more to set up.
     */
    default void init() {
    }
}
