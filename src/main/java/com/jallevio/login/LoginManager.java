/*
 * Front end for login that picks one of two back ends on every call from the site entity's
 * getLoginType(country). When it is true, calls go to LoginSession and LiteLoginDataManager.
 * Otherwise they go to handlers from LoginFunctionHandler, NativeLoginManager and
 * LoginDataManager. The choice is made anew on each call and is not stored. Instance methods rely
 * on the public context field, which is never assigned in this enum. The instance subscribes to
 * EventBus when it is constructed to relay LoginEvent results to loginCallback.
 */
package com.jallevio.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.manager.LiteLoginDataManager;
import com.jallevio.login.manager.LoginDataManager;
import com.jallevio.login.manager.LogoutManager;
import com.jallevio.login.manager.NativeLoginManager;
import com.jallevio.login.manager.ThirdLoginManager;

import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LoginCallback;
import app.core.LoginResultCallback;
import app.core.LoginFunctionHandler;
import app.core.LoginSession;
import app.core.LoginStateHolder;
import app.core.LogMaker;
import app.core.MixWebBridge;
import app.core.PostLoginStateTask;
import org.greenrobot.eventbus.Subscribe;
import app.core.ThirdLoginCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录模块封装
 */
public enum LoginManager {
    /**
     * The enum constant is the only instance, and its constructor runs once when the enum class is
     * initialised.
     */
    INSTANCE;

    public static LoginManager getInstance(){
        return INSTANCE;
    }
    public String loginTag;
    /**
     * Callers must assign this before using the instance methods, which pass it to the back ends
     * and use it for the connectivity check and toast.
     */
    public Context context;
    /**
     * 登录工厂类
     */
    private LoginFunctionHandler loginManagerFactory;
    public LoginStateHolder loginStateHolder;
    public LoginStateHolder observable;
    /**
     * After construction all three holder fields point to the same object. Reassigning one does
     * not change the others.
     */
    public LoginStateHolder loginObservable;
    /**
     * Optional; when it is null, the onStart and onResult notifications are skipped.
     */
    public LoginCallback loginCallback;
    private ThirdLoginCallback thirdLoginCallback;


    /*
     * 单例模式，只能通过getInstance获取
     */
    LoginManager() {
        // Registering here means onEvent receives LoginEvent posts from the first use of the enum
        // onward.
        EventBus.getDefault().register(this);
        loginManagerFactory = new LoginFunctionHandler();
        loginStateHolder = new LoginStateHolder();
        observable = loginObservable = loginStateHolder;
        // An anonymous callback with no overrides, installed on ThirdLoginManager by startLogin
        // when the bridge is enabled.
        thirdLoginCallback = new ThirdLoginCallback() {
        };
    }

    /**
     * 开始登陆
     *
     * @param activity 触发登录入口的activfity
     * @param from     登录还少的地方
     */
    public  final void startLogin(Activity activity, String from) {
        // A null activity returns before any log or callback.
        if (activity == null) {
            return;
        }
        LogMaker.getInstance().logInfo(this.getClass().getSimpleName(), "onLoginStart");
        // onStart fires before the connectivity check, so a caller is notified even when the
        // missing network stops the login.
        if (loginCallback != null) {
            loginCallback.onStart(from);
        }
        if (!BaseUtils.isConnectionAvailable(context)) {
            ToastUtils.getInstance().showImageToast(context, context.getString(R.string.net_error_toast));
            return;
        }
        // When the bridge is enabled, this method only installs the callback and returns; neither
        // back end is started here.
        if (MixWebBridge.Holder.getInstance().enabled) {
            ThirdLoginManager.INSTANCE.thirdLoginHelper=thirdLoginCallback;
            if(ThirdLoginManager.INSTANCE.loginSession==null){
                throw new NullPointerException();
            }
            return;
        }
        // A true result starts the session-based login; otherwise the NATIVE_UP handler starts it.
        // Both are given the caller's from value and false.
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LoginSession.getInstance(activity).startLogin(activity, from, false);
        } else {
            LoginFunctionHandler.getHandler(activity, LoginConstants.LoginFunction.NATIVE_UP)
                    .startLogin(activity, from, false);
        }
    }

    /**
     * 开始登陆
     *
     * @param activity 触发登录入口的activfity
     * @param from     登录还少的地方
     * @param listener 登录回调
     */
    public final void startLoginWithCallback(Activity activity, String from, final LoginResultCallback listener) {
        if (activity == null) {
            return;
        }
        LogMaker.getInstance().logInfo(this.getClass().getSimpleName(), "onLoginStart");
        if (loginCallback != null) {
            loginCallback.onStart(from);
        }
        // Unlike startLogin, this method has no bridge check, so it always reaches one of the two
        // back ends when the network is available.
        if (!BaseUtils.isConnectionAvailable(context)) {
            ToastUtils.getInstance().showImageToast(context, context.getString(R.string.net_error_toast));
            return;
        }
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            // The listener is assigned on the object that getInstance returns just before
            // startLogin is called on that same object.
            LoginSession.getInstance(activity).callback = listener;
            LoginSession.getInstance(activity).startLogin(activity, from, false);
        } else {
            // The cast assumes the NATIVE_UP handler is a NativeLoginManager; any other handler
            // type throws ClassCastException.
            NativeLoginManager loginHandler = (NativeLoginManager) LoginFunctionHandler
                    .getHandler(activity, LoginConstants.LoginFunction.NATIVE_UP);
            loginHandler.listener = listener;
            loginHandler.startLogin(activity, from, false);
        }
    }

    /**
     * 自动登录
     *
     */
    public  final void autoLogin(Activity activity, BaseWebView webView, String url, boolean isSecondLogin) {
        // Runs only when the stored is_auto_login flag is true, and the flag defaults to false
        // when it is absent.
        if (CookieShareManager.newInstance(context).getBoolean("is_auto_login", false)) {
            LogMaker.getInstance().logInfo(LoginManager.class.getSimpleName(), "Auto Login, Login Type");
            // A second login clears the native account info and restarts native login with
            // "MineFragment" and true. Otherwise the WAP handler logs in inside the given web view
            // at url.
            if (isSecondLogin) {
                NativeLoginManager.getInstance(context.getApplicationContext()).clearAccountInfo();
                LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.NATIVE_UP)
                        .startLogin(activity, "MineFragment", true);
            } else {
                LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.WAP_UP)
                        .loginWithWap(activity, webView, url, true, true, "");
            }
        }
    }

    /**
     * payContext is used only to look up the NativeLoginManager. The task is built from that
     * manager's own context and response handler and handed to BaseHttpClient.runTask.
     */
    public final static void postLoginState(Context payContext) {
        NativeLoginManager loginManager = NativeLoginManager.getInstance(payContext);
        PostLoginStateTask task = new PostLoginStateTask(loginManager.context,
                loginManager.loginResponseHandler);
        BaseHttpClient.runTask(task);
    }

    /**
     * OnActivity回调
     */
    public final void onActivityResult(LoginConstants.LoginFunction function, int requestCode, int resultCode, Intent data) {
        // function picks the handler only in the non-session branch; the session branch ignores
        // it.
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LoginSession.getInstance(context).onActivityResult(requestCode, resultCode,data);
        } else {
            LoginFunctionHandler.getHandler(context, function).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 用户注销
     */
    public  final void logout(LoginConstants.LoginFunction function, Activity activity) {
        // As with onActivityResult, function matters only when the session back end is not
        // selected.
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LoginSession.getInstance(activity).logout();
        } else {
            LoginFunctionHandler.getHandler(context, function).logout(activity, false);
        }
    }

    /**
     * 获取登录状态
     */
    public  final int getLoginState(LoginConstants.LoginFunction function) {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LoginSession.getInstance(context).loginState;
        } else {
            return LoginFunctionHandler.getHandler(context, function).getState();
        }
    }

    /**
     * This getter and the ones below each read or write fields of the selected data manager, using
     * the same routing rule as the instance methods.
     */
    public static final String getUserId() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LiteLoginDataManager.INSTANCE.nickName;
        } else {
            return LoginDataManager.INSTANCE.accountName;
        }
    }

    public static final String getUserToken() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LiteLoginDataManager.INSTANCE.displayName;
        } else {
            return LoginDataManager.INSTANCE.loginUserName;
        }
    }

    /**
     * 获取SessionKey
     */
    public static final String getSessionKey(Context context) {
        // The session branch computes the value from the given context, while the other branch
        // returns the stored deviceId.
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LiteLoginDataManager.getAndroidId(context);
        } else {
            return LoginDataManager.INSTANCE.deviceId;

        }
    }

    /**
     * 获取loginName
     */
    public static final String getLoginName() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LiteLoginDataManager.INSTANCE.avatarUri;
        } else {
            return LoginDataManager.INSTANCE.csrfToken;
        }
    }

    public static final void setUserToken(String token) {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LiteLoginDataManager.INSTANCE.uid = token;
            LiteLoginDataManager.INSTANCE.userId = token;
            LiteLoginDataManager.INSTANCE.accessToken = token;
            LiteLoginDataManager.INSTANCE.userId = token;
        } else {
            LoginDataManager.INSTANCE.userId = token;
            LoginDataManager.INSTANCE.uid = token;
            LoginDataManager.INSTANCE.accessToken = token;
            LoginDataManager.INSTANCE.uid = token;
        }
    }

    /**
     * Fields are set to empty strings rather than null. For the session back end this makes
     * isLoggedIn, which tests accessToken with TextUtils.isEmpty, report logged out.
     */
    public static final void clearUserData() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LiteLoginDataManager.INSTANCE.uid = "";
            LiteLoginDataManager.INSTANCE.accessToken = "";
        } else {
            LoginDataManager.INSTANCE.userId = "";
            LoginDataManager.INSTANCE.accessToken = "";
        }
    }

    public static final String getRefreshToken() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            return LiteLoginDataManager.INSTANCE.accessToken;
        } else {
            return LoginDataManager.INSTANCE.accessToken;
        }
    }

    /**
     * The session back end refreshes its session; the other back end only clears its account info.
     */
    public  final void refreshSession() {
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LoginSession.getInstance(context).refreshSession();
        } else {
            NativeLoginManager.getInstance(context).clearAccountInfo();
        }
    }

    /**
     * 判断是否处于登陆状态
     */
    public final boolean isLoggedIn(LoginConstants.LoginFunction function) {
        // The bridge check takes precedence over the site routing.
        if (MixWebBridge.Holder.getInstance().enabled) {
            return ThirdLoginManager.INSTANCE.isLogin();
        }
        if (CommonUtils.getQuerySiteEntity().getLoginType(CommonUtils.getCountry())) {
            LoginSession.getInstance(context);
            // The getInstance result above is discarded. The answer depends only on whether
            // accessToken is non-empty, and both null and "" count as logged out.
            return !TextUtils.isEmpty(
                    LiteLoginDataManager.INSTANCE.accessToken);
        } else {
            return LoginFunctionHandler.getHandler(context, function).isLogin();
        }
    }

    public static final boolean isLoggingOut() {
        return LogoutManager.INSTANCE.loggingOut;
    }

    public static final void resetLogoutState() {
        // Only clears the flag; no logout state is changed.
        LogoutManager.INSTANCE.loggingOut = false;
    }

    /**
     * Delivered on the main thread. Only events with code 4116 are forwarded, passing getFrom() to
     * onResult when a callback is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(LoginEvent loginEvent) {
        if (loginEvent.getEventCode() == 4116 && loginCallback != null) {
            loginCallback.onResult(loginEvent.getFrom());
        }
    }

    /**
     * 初始化登录方式选择器
     */
    public final void initialize() {
        LoginSession loginSession = LoginSession.getInstance(context);
        loginSession.init();
        // EventBus throws when one subscriber is registered twice, so initialize must run only
        // once for a given LoginSession instance.
        EventBus.getDefault().register(loginSession);
        // Both the NATIVE_UP and WAP_UP handlers are initialised, regardless of which back end the
        // site routing would pick.
        LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.NATIVE_UP).init();
        LoginFunctionHandler.getHandler(context, LoginConstants.LoginFunction.WAP_UP).init();
    }

}
