/*
 * Enum singleton with helpers the home screen uses to start logins. openUrl takes a URL the web
 * view tried to open and unwraps the real target from login-page URLs. It then checks the network
 * and hands a login flow one of three targets. For quick-login pages the target comes from
 * getThirdLoginUrl (a personal or order-now URL); for in-page buy requests it is an order-confirm
 * URL; otherwise it is the unwrapped URL. The dialog field holds the guest-or-sign-in dialog
 * between openUrl showing it and its buttons dismissing it. loginNative and openPersonalPage start
 * a login directly under their own conditions.
 */
package com.dorbebex.global.home.view;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.ixlavik.framework.utils.UrlUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.manager.LoginGuestManager;
import com.jallevio.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.core.CommonDialogFactory;
import app.core.LoginFunctionHandler;
import app.core.LogMaker;

/**
 * 首页Activity帮助类,帮助Activity执行一些工具方法
 */
public enum HomeActivityHelper {

    /**
     * 枚举单例
     */
    instance;

    /**
     * dialog
     */
    Dialog dialog;

    /**
     * 获得枚举单例
     *
     * @return 枚举单例
     */
    public static synchronized HomeActivityHelper getInstance() {
        return instance;
    }

    /**
     * 调起原生登录
     *
     * @param activity activity
     */
    public static void loginNative(Activity activity) {
        // Login starts only if LoginUtils reports the service present and UIUtils does not flag
        // this as a too-fast repeat tap; otherwise nothing happens.
        if (LoginUtils.Companion.isHMSInstall(activity)
            && !UIUtils.isFastClick()) {
            LoginManager.getInstance().startLogin(activity, "HomeActivityHelper");
        }
    }

    /**
     * 处理需要登录的url跳转
     *
     * @param activity activity
     * @param webView webView
     * @param url 待打开的url
     * @param baseWapUrl wap基础地址
     * @param queryParam 下单参数
     */
    public final void openUrl(final Activity activity, final BaseWebView webView, String url, String baseWapUrl, String queryParam) {
        String baseHomeUrl;
        // Stays empty unless the CAS branch finds a service target; it is passed on as the
        // redirect of the final login call.
        String redirectUrl = "";
        String url2 = url;
        SharedPerformanceManager sp = SharedPerformanceManager.newInstance();
        // The stored home URL, empty if never saved, is the base for every target built below.
        baseHomeUrl = sp.getString("key_url", "");
        // The real target sits, URL-encoded, in the "url" query parameter. Any error in reading or
        // decoding it, a missing parameter included, ends the call without opening anything.
        if (url.contains(baseWapUrl + "account/applogin")) {
            try {
                url2 = SafeUriUtils.parse(url).getQueryParameter("url");
                url2 = URLDecoder.decode(url2, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogMaker.getInstance().logInfo("HomeActivityHelper", "UnsupportedEncodingException");
                return;
            } catch (UnsupportedOperationException e) {
                LogMaker.getInstance().logError("HomeActivityHelper", "UnsupportedOperationException");
                return;
            } catch (Exception e) {
                LogMaker.getInstance().logError("HomeActivityHelper", "Exception");
                return;
            }
        } else if (url.contains("CAS/mobile/standard/wapLogin.html")) {
            String serviceUrl = "";
            // The personal page is set before parsing. A generic parse error therefore still
            // continues with that target, while UnsupportedOperationException ends the call.
            url2 = baseWapUrl + "personal";
            try {
                // 获取跳转地址
                serviceUrl = SafeUriUtils.parse(url).getQueryParameter("service");
                // 获取最终跳转地址
                serviceUrl = SafeUriUtils.parse(serviceUrl).getQueryParameter("url");
            } catch (UnsupportedOperationException e) {
                LogMaker.getInstance().logError("HomeActivityHelper", "UnsupportedOperationException");
                return;
            } catch (Exception e) {
                LogMaker.getInstance().logError("HomeActivityHelper", "Exception");
            }
            if (!TextUtils.isEmpty(serviceUrl)) {
                redirectUrl = baseWapUrl + serviceUrl;
            }
        }

        // Runs after unwrapping: when offline, only a toast is shown and no login starts.
        if (!BaseUtils.isConnectionAvailable(activity)) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getString(R.string.net_error_toast), null, 0);
            return;
        }
        // Set before any branch below, so every login path, including the guest one, runs with
        // this web view stored.
        LoginGuestManager.INSTANCE.webView = webView;
        // Every path inside this block returns, so quick-login URLs never reach the steps after
        // it.
        if (url2.contains("/quick/login/index")) {
            final String loginURL = getThirdLoginUrl(UrlUtils.getBaseHomeUrl(baseHomeUrl), url2);

            // When the target is the personal page, login starts directly and no guest choice is
            // offered.
            if (TextUtils.equals(UrlUtils.getBaseHomeUrl(baseHomeUrl) + "personal", loginURL)) {
                LoginManager.getInstance();
                if (activity != null) {
                    LoginFunctionHandler.obtain(activity, LoginConstants.LoginFunction.WAP_UP)
                            .startLogin(activity, webView, loginURL, false, false, "");
                }
                return;
            } else {
                if (!LoginUtils.Companion.isUPLogin(activity)) {
                    // Kept in the shared field because each button listener dismisses it through
                    // that field and then clears it to null.
                    dialog = CommonDialogFactory.showGuestBuyDialog(activity, activity.getString(R.string.dialog_title_guest),
                            activity.getString(R.string.personal_center_sign_in), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    dialog = null;
                                    LoginManager.getInstance();
                                    if (activity != null) {
                                        LoginFunctionHandler.obtain(activity, LoginConstants.LoginFunction.WAP_UP)
                                                .startLogin(activity, webView, loginURL, false, false, "");
                                    }
                                }
                            },
                            activity.getString(R.string.dialog_continue_guest),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    dialog = null;
                                    // The guest login receives everything from the first '&' on.
                                    // Example: ".../redirectOrderNow?where=2&sku=5" gives
                                    // "&sku=5". With no '&', only an error is logged.
                                    int index = loginURL.indexOf("&");
                                    String str2SignIn;
                                    if (index >= 0) {
                                        // 用户选择游客模式购买时，调用游客登录接口
                                        str2SignIn = loginURL.substring(index);
                                        LoginGuestManager.INSTANCE.loginGuest(activity, str2SignIn, false);
                                    } else {
                                        LogMaker.getInstance().logError("HomeActivityHelper", "showChooseDialog, got index error");
                                    }
                                }
                            });
                    return;
                } else {
                    // Already logged in, so the order-now target is handed straight to the login
                    // flow.
                    LoginManager.getInstance();
                    if (activity != null) {
                        LoginFunctionHandler.obtain(activity, LoginConstants.LoginFunction.WAP_UP)
                                .startLogin(activity, webView, loginURL, false, false, "");
                    }
                    return;
                }
            }
        }
        if (url2.contains(baseWapUrl + "account/appiframelogin")) {
            // 立即购买
            url2 = UrlUtils.getBaseHomeUrl(baseHomeUrl) + "order/confirm?" + queryParam;
        }

        LoginManager.getInstance();
        if (activity != null) {
            // redirectUrl is empty here unless the CAS branch found a service target.
            LoginFunctionHandler.obtain(activity, LoginConstants.LoginFunction.WAP_UP)
                    .startLogin(activity, webView, url2, false, false, redirectUrl);
        }
    }

    /**
     * 根据where参数获取登录后的跳转地址
     */
    private static String getThirdLoginUrl(String baseWapUrl, String url) {
        // Defaults to 1, so a missing or non-numeric where, for which parseInt throws
        // NumberFormatException, leads to the personal page.
        int where = 1;
        String loginURL = "";
        Uri uri = SafeUriUtils.parse(url);
        if (null == uri) {
            // An empty result never equals the personal URL, so openUrl then takes its order-now
            // path.
            return loginURL;
        }

        try {
            String tmp = uri.getQueryParameter("where");
            where = Integer.parseInt(tmp);
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("HomeActivityHelper", "getThirdLoginURL got error");
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logError("HomeActivityHelper", "UnsupportedOperationException");
        }
        LogMaker.getInstance().logError("HomeActivityHelper", "getThirdLoginURL got error");

        if (where == 2 || where == 3) {
            // 立即购买
            int index = url.indexOf("?");
            loginURL = baseWapUrl + "/account/redirectOrderNow" + url.substring(index);
        } else {
            loginURL = baseWapUrl + "personal";
        }

        return loginURL;
    }

    /**
     * 已配置统一登录地址时，自动登录并打开个人中心
     */
    public static void openPersonalPage(final Activity activity, String url, final BaseWebView webView) {
        // Countries that Constants marks as native get no automatic login here.
        if (Constants.isNativeCountryCode(CommonUtils.getCountry())) {
            return;
        }

        SharedPerformanceManager sharedPreferences = SharedPerformanceManager.newInstance();
        String unifiedUp = sharedPreferences.getString("key_up_url", "");
        // Auto-login runs only once a unified login URL is stored under key_up_url; it opens the
        // personal page on the base of the given url.
        if (!unifiedUp.isEmpty()) {
            LoginManager.getInstance().autoLogin(activity, webView, UrlUtils.getBaseHomeUrl(url) + "personal", false);
        }

    }
}
