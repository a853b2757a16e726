/*
 * Runs a web-based sign-in. It reads the device's cloud account, checks the account's site against
 * the current country site, then drives a CAS login in a hidden WebView and watches its pages to
 * detect success or failure. Each stage reports its outcome by posting a LoginEvent on the default
 * EventBus. This singleton also subscribes to those events on the main thread, so control passes
 * between LoginCallback, onEvent and startCasLogin. Shared fields hold the caller's activity,
 * target WebView and return URL for the whole attempt. getInstance must run before login so that
 * context and webView exist.
 */
package com.jallevio.login.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.android.vmalldata.utils.JsUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.IntentResultHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.login.R;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.entities.LoginEventEntity;
import com.jallevio.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import app.core.CommonDialogFactory;
import app.core.LoginApi;
import app.core.LoginSiteHelper;
import app.core.LogMaker;
import app.core.MapUtils;
import app.core.SiteNameTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Because the constructor registers the instance with EventBus, the manager receives the same
 * LoginEvents it posts, and onEvent chooses the next step from them.
 */
public class WapNativeLoginManager implements LoginApi {

    private static final String TAG = "WapNativeLoginManager";

    /**
     * Set in onPageStarted when the return URL is reached, so that onPageFinished returns early
     * and success is not reported a second time; cleared at the start of each login.
     */
    boolean loginSucceeded = false;
    /**
     * Receives the results of every getAccountsByType call made by queryAccounts.
     */
    private LoginCallback loginHandler = new LoginCallback();
    Context context;
    /**
     * Hidden WebView built once from the application context and used only for the CAS pages;
     * targetWebView is the caller's visible page, which is redirected after success.
     */
    BaseWebView webView;
    BaseWebView targetWebView;
    Activity activity;
    String returnUrl;
    /**
     * Left null for auto-login, so each show/dismiss guarded by a null check is skipped and no
     * progress UI appears.
     */
    ProgressDialog progressDialog;
    Dialog eurDialog;
    /**
     * Guards login against a second start; only destroyLogin and event 4118 set it back to IDLE.
     */
    private LOGIN_STATUS status = LOGIN_STATUS.IDLE;
    /**
     * Number of silent retries left after event 4117. Auto-login starts at 1: the first failure
     * re-queries accounts with needAuth false, and a second failure goes to handleLoginFailure.
     * Interactive logins start at 0 and fail at once.
     */
    private int retryCount = 0;
    String loginChannel;
    String clientType;
    /**
     * Stored key_url cut at the first '?', e.g. "a/b?c=1" becomes "a/b"; every CAS, return, logout
     * and personal URL is built by appending a path to it.
     */
    String baseUrl;
    /**
     * When non-empty, loaded in targetWebView instead of the return URL after success;
     * destroyLogin clears it.
     */
    String forwardUrl;
    /**
     * Thirty-second CAS timeout created by startCasLogin; each success, error and retry path
     * cancels and purges it so a stale timeout cannot post 4101 later.
     */
    Timer timer;
    /**
     * Filled by buildCasLoginUrl from the account's site id, and used as the host part of the CAS
     * page address.
     */
    String siteUrl;
    // 免登录
    boolean isAutoLogin = false;
    // 忽略页面
    boolean keepPage;
    /**
     * Shared callback for updateHwId and initHMS. On success it queries accounts again without
     * AIDL; on error it posts 4115/4112, which onEvent handles in its default failure branch.
     */
    private CloudRequestHandler cloudHandler = new CloudRequestHandler() {
        @Override
        public void onFinish(Bundle bundle) {
            LogMaker.getInstance().logInfo(TAG, "getAccountsByType 1");
            queryAccounts(false, true);
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            postLoginEvent(4115, 4112);
        }
    };

    private WapNativeLoginManager() {
        // Subscribes for the lifetime of the singleton, which is why onEvent sees events posted
        // from any code path in this class.
        EventBus.getDefault().register(this);
    }

    /**
     * Only the first call stores a context and builds the hidden WebView; later calls ignore their
     * argument. The application context is kept so that the singleton holds no activity.
     */
    public static WapNativeLoginManager getInstance(Context context) {
        synchronized (SingletonHolder.INSTANCE) {
            if (SingletonHolder.INSTANCE.context == null) {
                SingletonHolder.INSTANCE.context = context.getApplicationContext();
                SingletonHolder.INSTANCE.webView = new BaseWebView(SingletonHolder.INSTANCE.context);
                new MapUtils(SingletonHolder.INSTANCE.context, SingletonHolder.INSTANCE.webView).initialize();
            }
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * OK of the invalid-signature dialog: logs out through HMS when it is installed and closes the
     * dialog.
     */
    public static void logoutAndDismiss(WapNativeLoginManager manager, AlertDialog dialog) {
        if (LoginUtils.Companion.isHMSInstall(manager.activity)) {
            manager.logout(manager.activity, false);
        }
        dialog.dismiss();
    }

    /**
     * Posts the event first; only when the event code is 4098 or 4102 does it also clear the
     * stored account info. Posting from the main thread delivers to ThreadMode.MAIN subscribers
     * before the clear runs.
     */
    static void postLoginEvent(int eventCode, int resultCode) {
        LoginEvent event = new LoginEvent(eventCode, resultCode);
        EventBus.getDefault().post(event);
        if (eventCode == 4098
                || eventCode == 4102) {
            LoginDataManager.INSTANCE.clearAccountInfo();

        }
    }

    /**
     * Chooses one of three outcomes. A site pair that isSiteAllowed rejects gives 4115/4104, which
     * opens the forbidden screen. An allowed pair with equal ids gives 4114, which starts CAS. An
     * allowed pair with different ids gives 4115/4107, which asks for cross-site authorisation.
     * With no account, the site id compared is -1.
     */
    private static void checkSiteChanged() {
        LoginSiteHelper.isLoginManagerReady();
        int currentSiteId = LoginSiteHelper.getCurrentCountryUpSiteId();
        String currentSiteName = LoginSiteHelper.resolveSiteName(currentSiteId);
        int siteId = LoginDataManager.INSTANCE.cloudAccount != null ? LoginDataManager.INSTANCE.cloudAccount.getSiteId() : -1;
        String siteName = LoginSiteHelper.resolveSiteName(siteId);
        if (LoginSiteHelper.isSiteAllowed(currentSiteName, siteName)) {
            if ((LoginDataManager.INSTANCE.cloudAccount != null ?
                    LoginDataManager.INSTANCE.cloudAccount.getSiteId() : -1) == currentSiteId) {
                // siteId not changed, start CAS login
                postLoginEvent(4114, 4114);
            } else {
                // siteId changed
                postLoginEvent(4115, 4107);
            }
        } else {
            postLoginEvent(4115, 4104);
        }
    }

    @Override
    public void ignoreNativeLogin(Activity activity, String url, boolean isAutoLogin) {
        // just for native
        LogMaker.AppLogger.logFatal(TAG, "just for native ignore");
    }

    /**
     * Repeats the last attempt from the stored fields but always as an interactive login, so the
     * progress dialog is shown and no retry is granted.
     */
    @Override
    public void restartLogin() {
        login(this.activity, this.targetWebView, this.returnUrl, this.keepPage, false, this.forwardUrl);
    }

    @Override
    public boolean isLoggingIn() {
        return false;
    }

    /**
     * The assignments above the idle check also run when an attempt is already in progress and
     * this call returns early, so the running attempt picks up the new activity, dialog, forward
     * URL, retry count and keepPage.
     */
    @Override
    public void login(Activity activity, BaseWebView targetWebView, String returnUrl, boolean keepPage, boolean isAutoLogin, String returnSource) {
        this.activity = activity;
        if (isAutoLogin) {
            progressDialog = null;
        } else {
            progressDialog = ProgressDialogUtil.showWapProgress(this.activity, R.string.logging_in);
        }
        this.isAutoLogin = isAutoLogin;
        this.forwardUrl = returnSource;
        // 只重试1次
        this.retryCount = isAutoLogin ? 1 : 0;
        this.keepPage = keepPage;
        boolean isIdle = status == LOGIN_STATUS.IDLE;
        if (!isIdle) {
            LogMaker.getInstance().logDebug(TAG, "got login is process");
            return;
        }
        this.returnUrl = returnUrl;
        LogMaker.getInstance().logInfo(TAG, "got return url : " + returnUrl);
        LogMaker.getInstance().logInfo(TAG, "got mForwardUrl url : " + this.forwardUrl);
        // A null target keeps the page given by an earlier call.
        if (targetWebView != null) {
            this.targetWebView = targetWebView;
        }
        loginSucceeded = false;
        String url = SharedPerformanceManager.newInstance().getString("key_url", "");
        String[] strings = null;
        if (url != null) {
            strings = url.split("\\?");
        }
        baseUrl = strings != null ? strings[0] : "";

        // Defaults apply when nothing is stored; loginChannel is later parsed to an int for the
        // account query.
        loginChannel = SharedPerformanceManager.newInstance().getString("key_login_channel", "26000050");
        clientType = SharedPerformanceManager.newInstance().getString("key_req_clienttype", "26");
        LogMaker.getInstance().logInfo(TAG, "start login");
        try {
            status = LOGIN_STATUS.LOGGING_OR_LOGOUT;
        } catch (Exception e) {
            LogMaker.getInstance().logDebug(TAG, "Exception occured");

        }

        LogMaker.getInstance().logInfo(TAG, "start up login");
        // First account query, over AIDL and with authorisation; its answer arrives in
        // LoginCallback.
        queryAccounts(true, true);
    }

    /**
     * Every account query goes through here with both flags in a Bundle. It is called with AIDL
     * true at start, on retry and when no accounts came back, and with AIDL false after errors 30
     * or 31 and after cloudHandler finishes.
     */
    private void queryAccounts(boolean aidl, boolean needAuth) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AIDL", aidl);
        bundle.putInt("loginChannel", BaseUtils.parseInt(loginChannel));
        bundle.putBoolean("needAuth", needAuth);
        CloudAccountManager.getAccountsByType(context, SiteNameTable.accountType, bundle, loginHandler);
    }

    /**
     * Request code 3 matches the authorisation intent started in the 4107 branch of onEvent.
     * Approval stores key_cross_site_login, so later 4107 results start CAS directly. Refusal ends
     * the attempt without posting a failure event.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3) {
            if (Activity.RESULT_OK == resultCode) {//授权成功
                SharedPerformanceManager.newInstance().saveBoolean("key_cross_site_login", true);
                if (progressDialog != null) {
                    progressDialog.show();
                }
                startCasLogin();
            } else {
                if (webView != null) {
                    webView.stopLoading();
                }
                destroyLogin();
            }
        }
    }

    /**
     * Logs out the stored uid through HMS. Only the error callback acts: it posts 4118 when a
     * logout was flagged, and clears account info unless the error code is 3002.
     */
    @Override
    public void logout(Activity activity, boolean hasDialog) {
        LogMaker.getInstance().logInfo(TAG, "login out by uid and huaweiId");
        LoginUtils.Companion.logoutHMS(activity, new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {

            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                if (LogoutManager.INSTANCE.loggingOut) {
                    postLoginEvent(4118, 4118);
                    LogoutManager.INSTANCE.loggingOut = false;
                }
                int errorCode = errorStatus.getErrorCode();
                if (errorCode != 3002) {
                    LoginDataManager.INSTANCE.clearAccountInfo();
                    LoginEventEntity loginEventEntity = new LoginEventEntity(104);
                    loginEventEntity.sendToTarget();
                }
            }
        }, LoginDataManager.INSTANCE.uid);
    }

    @Override
    public int getAuthType() {
        return -1;
    }

    @Override
    public void setAuthType(int type) {

    }

    /**
     * Central dispatcher, run on the main thread. 4113 asks for EUR consent; 4110 checks the site;
     * 4114 starts CAS; 4115 branches on its result code; 4116 finishes successfully; 4117 retries
     * or fails; 4101 fails; 4118 resets the status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        LogMaker.getInstance().logDebug(TAG, "got login eventCode = " + loginEvent.getEventCode() + " resultCode = " + loginEvent.getResultCode());
        if (loginEvent.getEventCode() == 4113) {
            LogMaker.getInstance().logDebug(TAG, "handleEURPermission");
            if (progressDialog != null) {
                progressDialog.show();
            }
            // Continue stores the permission and posts 4110 to go on to the site check; Cancel
            // posts 4115/4111, which ends in the default failure branch.
            eurDialog = CommonDialogFactory.showTitleDialog(activity, context.getString(R.string.eur_user_login_dialog_title),
                    context.getString(R.string.eur_user_login_dialog_message),
                    context.getString(R.string.action_continue), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CookieShareManager.newInstance(context).saveBoolean("eur_user_permission", true);
                            eurDialog.dismiss();
                            eurDialog = null;
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            postLoginEvent(4110, 4110);
                        }
                    },
                    context.getString(R.string.action_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            eurDialog.dismiss();
                            eurDialog = null;
                            postLoginEvent(4115, 4111);
                        }
                    });
        } else if (loginEvent.getEventCode() == 4110) {
            checkSiteChanged();
        } else if (loginEvent.getEventCode() == 4114) {
            startCasLogin();
        } else if (loginEvent.getEventCode() == 4115) {
            switch (loginEvent.getResultCode()) {
                case 4107:
                    // When cross-site login was approved before, the authorisation step is skipped
                    // and CAS starts directly.
                    if (SharedPerformanceManager.newInstance().getBoolean("key_cross_site_login", false)) {
                        startCasLogin();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (LoginDataManager.INSTANCE.cloudAccount == null) {
                            LogMaker.getInstance().logError(TAG, "got cloudAccount is null");
                            return;
                        }
                        // The intent may arrive off the main thread, so it is posted to the main
                        // looper before being started with request code 3. Error 35 posts
                        // 4115/4108, which leads to updateHwId.
                        LoginDataManager.INSTANCE.cloudAccount.getRemoteAccessAuthorizeIntent(activity, new IntentResultHandler() {
                            @Override
                            public void onFinish(final Intent intent) {
                                if (intent != null) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            activity.startActivityForResult(intent, 3);
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(ErrorStatus errorStatus) {
                                if (errorStatus == null) {
                                    return;
                                }
                                if (errorStatus.getErrorCode() == 35) {
                                    postLoginEvent(4115, 4108);
                                }
                            }
                        });
                    }
                    break;
                // Shows the signature-invalid dialog and reports the failure at once, without
                // waiting for a button. Both buttons dismiss it, and OK also logs out when HMS is
                // installed.
                case 29:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    LayoutInflater inflater = activity.getLayoutInflater();
                    final View dialogView = inflater.inflate(R.layout.layout_site_id, null);
                    builder.setView(dialogView);
                    TextView btnChangeCountry = (TextView) dialogView.findViewById(R.id.btnChangeCountry);
                    TextView btnLogout = (TextView) dialogView.findViewById(R.id.btnLogout);
                    TextView txtTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
                    if (!SiteNameTable.useSystemFont) {
                        Typeface fontRegular = Typeface.createFromAsset(context.getAssets(), "fonts/Font_Regular.ttf");
                        txtTitle.setTypeface(fontRegular);
                        btnLogout.setTypeface(fontRegular);
                        btnChangeCountry.setTypeface(fontRegular);
                    }
                    txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    txtTitle.setText(R.string.login_signature_invalid);
                    btnLogout.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btnLogout.setText(R.string.action_ok);
                    btnChangeCountry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    btnChangeCountry.setText(R.string.action_cancel);
                    final AlertDialog dialog = builder.create();
                    btnChangeCountry.setOnClickListener(v -> dialog.dismiss());
                    btnLogout.setOnClickListener(v -> {
                        if (LoginUtils.Companion.isHMSInstall(activity)) {
                            logout(activity, false);
                        }
                        dialog.dismiss();
                    });
                    dialog.show();
                    handleLoginFailure(loginEvent);
                    break;
                // Request code 4; the outcome returns through cloudHandler, which re-queries
                // accounts on success.
                case 4108:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Bundle request = new Bundle();
                    request.putInt("requestcode", 4);
                    CloudAccountManager.updateHwId(activity, request, cloudHandler);
                    break;
                // Acts only when a login_status value is stored. It drops three stored keys and,
                // for interactive logins, loads baseUrl plus "account/logout" in the target page.
                // Splitting baseUrl again changes nothing, since it holds no '?'.
                case 31:
                    if (!SharedPerformanceManager.newInstance().getString("login_status", "").isEmpty()) {
                        SharedPerformanceManager.newInstance().deleteValue("login_status");
                        SharedPerformanceManager.newInstance().deleteValue("key_last_logged_in_time");
                        SharedPerformanceManager.newInstance().deleteValue("key_cross_site_login");
                        if (targetWebView != null && !isAutoLogin) {
                            targetWebView.loadUrl((baseUrl != null ? baseUrl.split("\\?")[0] : "") + "account/logout");
                        }
                    }
                    break;
                case 4104:
                    handleLoginFailure(loginEvent);
                    // Failure is reported and the account info cleared before the forbidden screen
                    // opens.
                    Intent intent = new Intent(activity, LoginRuleForbiddenActivity.class);
                    activity.startActivity(intent);
                    break;
                default:
                    handleLoginFailure(loginEvent);
                    showLoginError(isAutoLogin, loginEvent);
            }
        } else if (loginEvent.getEventCode() == 4116) {
            LogMaker.getInstance().logInfo(TAG, "got login success!!!");
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (webView != null) {
                webView.stopLoading();
            }
            destroyLogin();
        } else if (loginEvent.getEventCode() == 4117) {
            // Cancelling the timer keeps the old timeout from failing the new query; the retry
            // skips authorisation.
            if (retryCount > 0) {
                retryCount--;
                LogMaker.getInstance().logDebug(TAG, "got login retry");
                if (webView != null) {
                    webView.stopLoading();
                }
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                this.queryAccounts(true, false);
            } else {
                handleLoginFailure(loginEvent);
                showLoginError(isAutoLogin, loginEvent);
            }
        } else if (loginEvent.getEventCode() == 4101) {
            handleLoginFailure(loginEvent);
            showLoginError(isAutoLogin, loginEvent);
        } else if (loginEvent.getEventCode() == 4118) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            status = LOGIN_STATUS.IDLE;
            if (webView != null) {
                webView.stopLoading();
            }
        }
    }

    /**
     * Posts 4098 carrying the original result code; postLoginEvent also clears account info for
     * that code. onEvent has no 4098 branch, so the event only reaches other subscribers.
     * destroyLogin then allows a new attempt.
     */
    private void handleLoginFailure(LoginEvent loginEvent) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        postLoginEvent(4098, loginEvent.getResultCode());
        if (webView != null) {
            webView.stopLoading();
        }
        destroyLogin();
    }

    /**
     * The parameter shadows the field of the same name; auto-login failures stay silent, and
     * others show a toast built from the event.
     */
    private void showLoginError(boolean isAutoLogin, LoginEvent loginEvent) {
        if (!isAutoLogin) {
            LogMaker.getInstance().logInfo(TAG, "got wap login error!");
            ToastUtils.getInstance().showImageToast(context, LoginSiteHelper.getLoginErrorMessage(context, loginEvent));
        }
    }

    /**
     * Ends an attempt: status back to IDLE so login can start again, forward URL dropped, shared
     * progress dismissed, account info cleared.
     */
    final void destroyLogin() {
        LogMaker.getInstance().logInfo(TAG, "destroyListener");
        forwardUrl = "";
        status = LOGIN_STATUS.IDLE;
        ProgressDialogUtil.dismissWapProgress();
        LoginDataManager.INSTANCE.clearAccountInfo();
    }

    // 查看子账号是否允许登陆
    private boolean checkChildAccount(String url, String returnUrlPrefix) {
        // When the URL lies under the CAS return prefix, the stored returnUrl is tested instead of
        // the URL. A match only counts for interactive logins that do not keep the page and have a
        // target. It then flags a logout, shows the personal page and posts 4118 to reset the
        // status.
        if ((url.startsWith(returnUrlPrefix) ? returnUrl : url).contains(baseUrl + "account/redirectPersonal")
                && !isAutoLogin && !keepPage && targetWebView != null) {
            LogMaker.getInstance().logInfo(TAG, "child account error!");
            LogoutManager.INSTANCE.loggingOut = true;
            String personalUrl = baseUrl + "personal";
            targetWebView.loadUrl(personalUrl);
            postLoginEvent(4118, 4118);
            return true;
        }
        return false;
    }

    /**
     * The three credentials are read once, when the client is created; account updates after this
     * call do not reach the script injected into the CAS page.
     */
    private void startCasLogin() {
        LogMaker.getInstance().logInfo(TAG, "start loginCas");
        // credentials are taken once, when the client is created
        final String accountType = SiteNameTable.accountType;
        final String accountName = LoginDataManager.INSTANCE.accountName;
        final String serviceToken = LoginDataManager.INSTANCE.serviceToken;
        // Replaces any earlier client on the shared WebView, so only the latest attempt's
        // callbacks run.
        webView.setWebViewClient(new WebViewClient() {
            // Set when checkChildAccount redirected the user; onPageFinished then skips one page.
            // It is reset in onPageStarted on Android N and later.
            private boolean interrupted = false;
            // CAS登陆完成后的returnUrl
            String returnUrlPrefix = baseUrl + "oapp/returnUrl";

            // Returning true stops the hidden WebView from loading URLs under the return prefix.
            // Empty URLs and redirected child-account navigations return false.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogMaker.getInstance().logInfo(TAG, "shouldOverrideUrlLoading < N");
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                interrupted = checkChildAccount(url, returnUrlPrefix);
                if (interrupted) {
                    return false;
                }
                return url.startsWith(returnUrlPrefix);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogMaker.getInstance().logInfo(TAG, "shouldOverrideUrlLoading >= N");
                if (request == null || request.getUrl() == null) {
                    return false;
                }
                String url = request.getUrl().toString();
                interrupted = checkChildAccount(url, returnUrlPrefix);
                return request.getUrl().toString().startsWith(returnUrlPrefix);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load is cancelled instead of proceeding; the failure goes through 4117, so
                // it may be retried. With event code 4117 the account info is not cleared here.
                handler.cancel();
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                postLoginEvent(4117, 4102);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
                // Passes the WebView error code as the result, which the default branch uses to
                // build the toast.
                postLoginEvent(4117, errorCode);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogMaker.getInstance().logInfo(TAG, "onPageStarted");
                LogMaker.getInstance().logInfo(TAG, url != null ? url : "");

                final int sdkVersion = android.os.Build.VERSION.SDK_INT;
                if (sdkVersion >= android.os.Build.VERSION_CODES.N) {
                    interrupted = false;
                }

                // The CAS entry page is handled only in onPageFinished, after its script is
                // available.
                if (url.contains("CAS/mobile/stLogin.html")) {
                    return;
                }

                // Any URL under the CAS return prefix counts as reaching returnUrl, unless it is
                // the loginError page.
                if (url.startsWith(returnUrlPrefix) && !url.contains("?name=loginError")) {
                    url = returnUrl;
                }

                if (url.equals(returnUrl)) {
                    if (!keepPage && targetWebView != null) {
                        // This return path goes back in the target's history instead of loading a
                        // new page.
                        if ("/member/order".equals(returnUrl)) {
                            targetWebView.goBack();
                        } else {
                            targetWebView.loadUrl(TextUtils.isEmpty(forwardUrl) ? url : forwardUrl);
                        }
                    }
                    loginSucceeded = true;
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    // Success is reported from whichever callback reaches the return URL first;
                    // the loginSucceeded flag stops onPageFinished from repeating it.
                    SharedPerformanceManager.newInstance().saveBoolean("is_auto_login", true);
                    postLoginEvent(4116, 4116);
                    SharedPerformanceManager.newInstance().saveLong("key_last_logged_in_time", System.currentTimeMillis());
                }
            }

            // The checks run in a fixed order: already succeeded, child-account redirect, prefix
            // rewrite, CAS entry page, return URL. Any other finished page, including the
            // loginError page, which the rewrite leaves as is, posts 4117.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogMaker.getInstance().logInfo(TAG, "onPageFinished");
                if (loginSucceeded) {
                    return;
                }
                if (interrupted) {
                    LogMaker.getInstance().logInfo(TAG, "isInterrupt ignore");
                    interrupted = false;
                    return;
                }
                if (url.startsWith(returnUrlPrefix) && !url.contains("?name=loginError")) {
                    url = returnUrl;
                }
                if (url.contains("CAS/mobile/stLogin.html")) {
                    // Calls the page's autoLogin function with the three credentials. Each value
                    // is passed through filterXssParam and placed inside single quotes.
                    String casParams = "javascript:" + "autoLogin('" + JsUtils.filterXssParam(accountType) + "','" + JsUtils.filterXssParam(accountName) + "','" + JsUtils.filterXssParam(serviceToken) + "')";
                    LogMaker.getInstance().logInfo(TAG, "start auto login");
                    webView.loadUrlDirect(casParams);
                } else if (url.equals(returnUrl)) {
                    if (url.contains("?name=loginError")) {
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        postLoginEvent(4117, 4117);
                    } else {
                        if (!keepPage && targetWebView != null) {
                            if ("/member/order".equals(returnUrl)) {
                                targetWebView.goBack();
                            } else {
                                targetWebView.loadUrl(TextUtils.isEmpty(forwardUrl) ? url : forwardUrl);
                            }
                        }
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        SharedPerformanceManager.newInstance().saveBoolean("is_auto_login", true);
                        postLoginEvent(4116, 4116);
                        SharedPerformanceManager.newInstance().saveLong("key_last_logged_in_time", System.currentTimeMillis());
                    }
                } else {
                    if (timer != null) {
                        timer.cancel();
                        timer.purge();
                    }
                    postLoginEvent(4117, 4117);
                }
            }
        });

        // Gives an empty string if URL encoding fails.
        String url = buildCasLoginUrl();

        webView.loadUrl(url);

        // The task runs on the Timer's own thread. Its 4101 event still reaches onEvent on the
        // main thread because of ThreadMode.MAIN.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogMaker.getInstance().logError(TAG, "login cas timeout");
                postLoginEvent(4101, 4101);
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                }
            }
        }, 30000L);
    }

    /**
     * The return URL is encoded twice and placed after the once-encoded service value. For
     * example, "R/x" becomes "R%252Fx", so the service parameter decodes to caslogin?url=R%2Fx.
     * The loginUrl is appended without encoding. Java requires UTF-8 support, so the catch branch
     * is not expected to run.
     */
    private String buildCasLoginUrl() {
        StringBuilder service;
        StringBuilder country;

        try {
            service = new StringBuilder();
            service.append("lang").append("=").append(SharedPerformanceManager.newInstance().getString("key_country_lang_code", ""));
            country = new StringBuilder();
            country.append("country").append("=").append(SharedPerformanceManager.newInstance().getString("key_country_code", ""));

            //拼接登录后回调的returnUrl
            int siteId = LoginDataManager.INSTANCE.cloudAccount != null ? LoginDataManager.INSTANCE.cloudAccount.getSiteId() : -1;
            // Site id -1 is used when no account is stored.
            siteUrl = LoginSiteHelper.resolveSiteName(siteId);
            String returnurl = baseUrl + "oapp/returnUrl";

            return new StringBuilder()
                    .append(siteUrl + "CAS/mobile/stLogin.html")
                    .append("?service=")
                    .append(URLEncoder.encode(baseUrl + "account/caslogin?", "UTF-8"))
                    .append("url=")
                    .append(URLEncoder.encode(URLEncoder.encode(returnurl, "UTF-8"), "UTF-8") )
                    .append("&")
                    .append(service.toString())
                    .append("&")
                    .append(country.toString())
                    .append("&loginChannel=")
                    .append(loginChannel)
                    .append("&reqClientType=")
                    .append(clientType)
                    .append("&loginUrl=")
                    .append(returnurl + "?name=loginError")
                    .toString();

        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logInfo(TAG, e.getMessage() != null ? e.getMessage() : "");
        }

        return "";
    }

    @Override
    public void release() {
    }

    /**
     * IDLE allows login to proceed; LOGGING_OR_LOGOUT makes a new login call return early.
     */
    enum LOGIN_STATUS {
        IDLE,
        LOGGING_OR_LOGOUT
    }

    /**
     * Handles the account query answer. A non-negative code is used as the index of the chosen
     * account, which is stored before posting 4110. A negative code fails with 4115/4115. A null
     * or empty array queries again over AIDL.
     */
    final class LoginCallback implements LoginHandler {
        @Override
        public void onLogin(CloudAccount[] cloudAccount, int errorCode) {
            if (cloudAccount != null && cloudAccount.length > 0) {
                if (errorCode < 0) {
                    postLoginEvent(4115, 4115);
                } else {
                    LogMaker.getInstance().logInfo(TAG, "login UP success");
                    LoginDataManager.INSTANCE.updateAccount(cloudAccount[errorCode]);
                    postLoginEvent(4110, 4110);
                }
            } else {
                LogMaker.getInstance().logInfo(TAG, "getAccountsByType 3");
                queryAccounts(true, true);
            }
        }

        @Override
        public void onFinish(CloudAccount[] accounts) {
            LogMaker.getInstance().logError(TAG, " onFinish: ");
        }

        /**
         * For auto-login every error ends the attempt quietly through destroyLogin, posting no
         * event. Interactive errors 30 and 31 retry without AIDL, 34 starts HMS sign-in and 29
         * opens the signature dialog. 3002 and all other codes go to the 4115 failure branches.
         */
        @Override
        public void onError(ErrorStatus errorStatus) {
            int errorCode = errorStatus.getErrorCode();
            if (isAutoLogin) {
                LogMaker.AppLogger.logFatal(TAG, "auto login, ignore");
                destroyLogin();
                return;
            }
            if (errorCode == 31) {
                queryAccounts(false, true);

            } else if (errorCode == 30) {
                queryAccounts(false, true);

            } else if (errorCode == 34) {

                //Huawei HMS sign in
                LoginUtils.Companion.initHMS(context, cloudHandler);
            } else if (errorCode == 29) {
                postLoginEvent(4115, 29);

            } else if (errorCode == 3002) {

                postLoginEvent(4115, 4111);

            } else {
                postLoginEvent(4115, errorCode);
            }
        }

        @Override
        public void onLogout(CloudAccount[] accounts, int errorCode) {
        }
    }

    /**
     * Creates the instance on first access to the holder; the instance's context stays null until
     * getInstance fills it.
     */
    static final class SingletonHolder {
        static WapNativeLoginManager INSTANCE = new WapNativeLoginManager();
    }
}
