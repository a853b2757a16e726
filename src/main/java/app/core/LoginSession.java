package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.AccountUserInfo;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.manager.LiteLoginDataManager;
import com.jallevio.login.manager.LoginDataManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The login session of sites whose login type selects the light login, and the holder of the
 * logged-in account's user info that the personal centre shows. The sign-in itself goes through
 * the account SDK login (NATIVE_UP); its result fills LiteLoginDataManager.
 */
public final class LoginSession {
    private static LoginSession instance;

    public Context context;
    /**
     * Told once about the result of the next login.
     */
    public LoginResultCallback callback;
    /**
     * 4097 logged in, 4098 login failed, 4099 logged out.
     */
    public int loginState = 4099;
    /**
     * The logged-in account's nickname, e-mail and phone; null when logged out.
     */
    public AccountUserInfo userInfo;
    /**
     * Nonce of the last signed request made for this session.
     */
    public int requestNonce;
    private boolean loggingIn;
    /**
     * The screen the last login was started from; the logout goes through it.
     */
    private Activity activity;

    private LoginSession(Context context) {
        this.context = context;
    }

    public static synchronized LoginSession getInstance(Context context) {
        if (instance == null) {
            instance = new LoginSession(context == null ? null : context.getApplicationContext());
        } else if (instance.context == null && context != null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    public static LoginSession getInstance(Activity activity) {
        return getInstance((Context) activity);
    }

    public static LoginSession getSession(Context context) {
        return getInstance(context);
    }

    public void init() {
        loginState = LiteLoginDataManager.INSTANCE.accessToken.isEmpty() ? 4099 : 4097;
    }

    public void startLogin(Activity activity, String from, boolean sticky) {
        loggingIn = true;
        this.activity = activity;
        LoginFunctionHandler.getHandler(activity, LoginConstants.LoginFunction.NATIVE_UP)
                .startLogin(activity, from, sticky);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.NATIVE_UP)
                .onActivityResult(requestCode, resultCode, data);
    }

    public void logout() {
        LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.NATIVE_UP).logout(activity, false);
        clear();
    }

    /**
     * Drops the session's tokens so the next request logs in again.
     */
    public void refreshSession() {
        LiteLoginDataManager.INSTANCE.clearAccountInfo();
        loginState = 4099;
    }

    public void clear() {
        LiteLoginDataManager.INSTANCE.clearAccountInfo();
        userInfo = null;
        loginState = 4099;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (!loggingIn) {
            return;
        }
        if (event.getEventCode() == 4116) {
            loggingIn = false;
            LiteLoginDataManager data = LiteLoginDataManager.INSTANCE;
            data.uid = LoginDataManager.INSTANCE.uid;
            data.userId = LoginDataManager.INSTANCE.userId;
            data.accessToken = LoginDataManager.INSTANCE.accessToken;
            data.nickName = LoginDataManager.INSTANCE.loginUserName;
            data.displayName = LoginDataManager.INSTANCE.loginUserName;
            data.avatarUri = LoginDataManager.INSTANCE.csrfToken;
            loginState = 4097;
            if (callback != null) {
                callback.onSuccess(event.getFrom());
                callback = null;
            }
        } else if (event.getEventCode() == 4098 || event.getEventCode() == 4115 || event.getEventCode() == 4117) {
            loggingIn = false;
            loginState = 4098;
            if (callback != null) {
                callback.onFailure(event.getFrom());
                callback = null;
            }
        }
    }
}
