/*
 * Runs a native sign-in. It gets a cloud account through CloudAccountManager, checks its site,
 * then fetches the user's profile while a hidden WebView performs a CAS login whose callback URL
 * is intercepted and sent to the server. Each step posts a LoginEvent on EventBus, and this
 * object's own onEvent, on the main thread, moves the flow forward. Every event and status change
 * carries a sequence number, and anything that does not match the current sequence is dropped. The
 * login succeeds only after both the profile fetch and the CAS login report in, in either order,
 * which Login_Status.mergeStatus combines into LoginEnd.
 */
package com.jallevio.login.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JsUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.utils.CookieShareManager;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.datatype.UserAccountInfo;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.login.LoginManager;
import com.jallevio.login.R;
import com.jallevio.login.entities.AccountUserInfo;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.login.entities.LoginServerResponse;
import com.jallevio.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.core.CommonDialog;
import app.core.CommonDialogFactory;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LoginResultCallback;
import app.core.LoginMcpRunnable;
import app.core.LoginProvider;
import app.core.LoginResultListener;
import app.core.LoginSession;
import app.core.LoginSiteHelper;
import app.core.LogMaker;
import app.core.LogoutRunnable;
import app.core.MapUtils;
import app.core.MetaDataReader;
import app.core.RefreshHelper;
import app.core.SharedText;
import app.core.SiteNameTable;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NativeLoginManager implements LoginProvider {
    /**
     * Created once in beginLogin and reused for later logins; release nulls it, and the onEvent
     * branches that load or blank it assume beginLogin has run since then.
     */
    private BaseWebView webView;
    /**
     * One-shot result callback: postLoginEvent calls it for event 4116 or 4098 and then clears it,
     * so a callback set before a login hears at most one outcome.
     */
    public LoginResultCallback listener;
    /**
     * Filled from the CAS server response and emptied by clearAccountInfo; isLoggedIn reports
     * false while it is empty.
     */
    private String ukmc = "";
    /**
     * Ten-second guard for a login attempt, created in the 4110 branch; every read and write
     * happens under the Timer.class lock shared with cancelTimer.
     */
    private Timer timer;
    /**
     * Account name from the last login call; reLogin reuses it and every LoginEvent built here
     * carries it.
     */
    private String loginAccount;
    /**
     * Application context, set on the first getInstance call and never replaced afterwards.
     */
    public Context context;
    /**
     * Site base URL resolved from the account's site id in AccountLoginHandler.onLogin. It is
     * checked against the site rules in the 4110 branch and used directly as the prefix of the CAS
     * page URL.
     */
    private String baseUrl;
    // current sequence
    int sequence = -1;
    /**
     * Created in getInstance. The login channel and client type read by accountLogin and
     * getCasLoginUrl come from this store, so getInstance must run before any login.
     */
    private CookieShareManager cookieShareManager;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it and drop the reference.
     */
    Dialog eurDialog;
    Dialog childDialog;
    /**
     * Activity from the most recent login call, used to show dialogs and start screens; branches
     * that need it stop early when it is null.
     */
    Activity activity;
    AccountUserInfo accountInfo;
    /**
     * When true, events go out with postSticky and the toast and forbidden screen are skipped;
     * AccountLoginHandler also logs out on some errors instead of retrying.
     */
    private boolean sticky = false;
    /**
     * Current step of the attempt, changed only through setStatus; tryStartLogin accepts a new
     * login only while this is Idle.
     */
    private Login_Status status = Login_Status.Idle;
    /**
     * Registering here is what makes this object receive its own posted LoginEvents. Because
     * construction happens through the holder, registration normally happens once.
     */
    private NativeLoginManager() {
        EventBus.getDefault().register(this);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class.
     */
    private static class SingletonHolder {
        private static NativeLoginManager instance = new NativeLoginManager();
    }

    /**
     * The argument must be non-null whenever context is still unset, because its application
     * context is stored in place of the caller's Context. The cookie store is created at the same
     * moment, and later calls reuse both and ignore the argument.
     */
    public static synchronized NativeLoginManager getInstance(Context appContext) {
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new NativeLoginManager();
        }
        NativeLoginManager mdm = SingletonHolder.instance;
        synchronized (mdm) {
            if (mdm.context == null) {
                mdm.context = appContext.getApplicationContext();
                mdm.cookieShareManager = CookieShareManager.newInstance(mdm.context);
            }
            return SingletonHolder.instance;
        }
    }

    /**
     * Moves the status out of Idle with the current sequence, which is -1 between attempts, so
     * setStatus accepts it. Because of this step a second login call is refused until the attempt
     * resets to Idle.
     */
    private void beginLogin(String accountName) {
        if(webView == null) {
            webView = new BaseWebView(context);
            new MapUtils(context,webView).init();
        }
        loginAccount = accountName;
        setStatus(Login_Status.LoginUP, sequence);
    }

    /**
     * Shows the progress indicator before checking state, then starts account lookup with the AIDL
     * flag only when no attempt is already running.
     */
    @Override
    public void login(Activity argActivity,
                      String argAccount, boolean argIsSticky) {
        LogMaker.getInstance().logError("NativeLoginManager", "start up login");
        this.activity = argActivity;
        RefreshHelper.show(activity,
                argActivity.getString(R.string.logging_in));
        this.sticky = argIsSticky;
        if (tryStartLogin(argAccount)) {
            accountLogin(true);
        }
    }

    /**
     * Retries with the activity and account saved by the last login, always as a non-sticky
     * attempt, so its outcome goes out with a plain post.
     */
    @Override
    public void reLogin() {
        if (null == activity) {
            LogMaker.AppLogger.logFatal("NativeLoginManager",
                    "reLogin got activity = null");
            return;
        }
        RefreshHelper.show(activity,
                activity.getString(R.string.logging_in));
        LogMaker.getInstance().logInfo("NativeLoginManager", "reLogin");
        this.sticky = false;
        if (tryStartLogin(loginAccount)) {
            accountLogin(true);
        }
    }

    /**
     * Only an Idle status lets a login start; any other status returns false and leaves the
     * running attempt untouched.
     */
    private boolean tryStartLogin(String argAccount) {
        boolean startLogin = status == Login_Status.Idle;
        if(!startLogin) {
            LogMaker.AppLogger.logFatal("NativeLoginManager", "is logging return");
            return false;
        }else {
            LogMaker.getInstance().logInfo("NativeLoginManager", "start login");
            beginLogin(argAccount);
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Asks the account SDK for this package's accounts, and AccountLoginHandler receives the
     * result. The first try passes AIDL true, and the retry paths pass false. The login channel is
     * read as text with default "26000050" and parsed to an int; a stored value that is not a
     * number leaves the key out, and the request still goes ahead.
     */
    private void accountLogin(boolean isAidl) {
        LogMaker.getInstance().logInfo("NativeLoginManager", "accountLogin isAidl==" + isAidl + " needAuth==true");
        Bundle loginBundle = new Bundle();
        loginBundle.putBoolean("AIDL", isAidl);
        try {

            loginBundle.putInt("loginChannel",
                    Integer.parseInt(cookieShareManager.getString(
                            "loginChannel",
                            "26000050")));
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("NativeLoginManager",
                    "NumberFormatException");
        }
        loginBundle.putBoolean("needAuth", true);
        CloudAccountManager.getAccountsByType(context, context.getPackageName(), loginBundle, new AccountLoginHandler());
    }

    /**
     * Stale sequences are dropped before anything is posted. Event 4116 sets the shared state
     * holder to 4097 and calls onSuccess, and 4098 sets it to 4098 and calls onFailure. Because
     * this object is subscribed, it also receives the event itself; a post made while EventBus is
     * already delivering on the same thread is queued until the current handler returns.
     */
    final void postLoginEvent(int eventCode, int resultCode, int seq) {
        if (seq != sequence) {
            LogMaker.AppLogger.logFatal("NativeLoginManager",
                    "not currentSequence");
            return;
        }
        LogMaker.getInstance().logInfo("NativeLoginManager",
                "postLoginEvent eventCode = " + eventCode + " resultCode = " + resultCode);
        LoginEvent event = new LoginEvent(loginAccount, eventCode,
                resultCode, seq);
        if(event.getEventCode() == 4116) {
            if (null != LoginManager.INSTANCE.loginStateHolder) {
                LoginManager.INSTANCE.loginStateHolder.setState(4097);
            }
            if (null != listener) {
                listener.onSuccess(loginAccount);
                listener = null;
            }
        }else if (event.getEventCode() == 4098){
            if (null != LoginManager.INSTANCE.loginStateHolder) {
                LoginManager.INSTANCE.loginStateHolder.setState(4098);
            }
            if (null != listener) {
                listener.onFailure(loginAccount);
                listener = null;
            }
        }
        if (sticky) {
            LogMaker.getInstance().logInfo("NativeLoginManager",
                    "postSticky LoginEvent eventCode = " + eventCode + " resultCode = " + resultCode);
            EventBus.getDefault().postSticky(event);
        } else {
            LogMaker.getInstance().logInfo("NativeLoginManager",
                    "post LoginEvent eventCode = " + eventCode + " resultCode = " + resultCode);
            EventBus.getDefault().post(event);
        }

    }

    /**
     * 清除账号信息 包括 accessToken hasmail
     */

    public void clearAccountInfo() {
        LogMaker.getInstance().logInfo("NativeLoginManager", "clearAccountInfo");
        // Nothing is cleared until getInstance has created the cookie store. After clearing, ukmc
        // and the stored access token are empty, so isLoggedIn returns false.
        if (null != cookieShareManager) {
            SharedText.clear();
            LoginDataManager.INSTANCE.clearAccountInfo();
            ukmc = "";
            cookieShareManager.deleteValue("accessToken");
            cookieShareManager.deleteValue("hasmail");
        }
    }

    /**
     * Cancels, purges and drops the timer under the same lock used when it is created, so calling
     * this twice, or from both the timer path and the UI thread, does no harm.
     */
    final void cancelTimer() {
        synchronized (Timer.class) {
            if (null != timer) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * Main-thread state machine for the login flow: each case turns one event code into the next
     * step, a failure, or a reset, and only events tagged with the current sequence get past the
     * first check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LoginEvent argEvent) {
        LogMaker.getInstance().logInfo("NativeLoginManager", "LoginEvent");
        if (argEvent.getSequence() != sequence) {
            LogMaker.AppLogger.logFatal("NativeLoginManager",
                    "not this sequence");
            return;
        }
        int eventCode = argEvent.getEventCode();
        switch (eventCode) {
            // Reposts as 4115 with result 4104, which lands in the failure branch below; an
            // interactive (non-sticky) login also opens the rule-forbidden screen.
            case 4104:
                postLoginEvent(4115,
                        4104, sequence);
                if (!sticky) {
                    if (null == this.activity) {
                        LogMaker.AppLogger.logFatal("NativeLoginManager",
                                "handleRuleForbidden got activity = null");
                        return;
                    }
                    Intent intentBondPhone = new Intent(this.activity,
                            LoginRuleForbiddenActivity.class);
                    this.activity.startActivity(intentBondPhone);
                }
                break;
            case 4110:
                // A site not allowed for the resolved baseUrl is turned into event 4104, which the
                // branch above handles.
                LoginSiteHelper.isLoginManagerReady();
                String siteName = LoginSiteHelper.getCurrentCountrySiteName();
                if (!LoginSiteHelper.isSiteAllowed(siteName, baseUrl)) {
                    postLoginEvent(4104,
                            4104, sequence);
                    LogMaker.getInstance().logError("NativeLoginManager",
                            "got up site forbidden");
                    return;
                }
                // A new random sequence replaces the old one, so events still in flight from
                // earlier steps stop matching. If SHA1PRNG is unavailable the value stays -1.
                int sequence_new = -1;
                try {
                    sequence_new = SecureRandom.getInstance("SHA1PRNG").nextInt();
                } catch (NoSuchAlgorithmException e) {
                    LogMaker.getInstance().logError("NativeLoginManager",
                            "got secure error");
                }
                sequence = sequence_new;
                setStatus(Login_Status.LoginSTC, sequence_new);
                // Any earlier guard timer is cancelled first, so only one is ever scheduled.
                cancelTimer();
                synchronized (Timer.class) {
                    timer = new Timer();
                    // After 10000 ms the task posts 4101, which goes to the failure branch, using
                    // whatever sequence is current when it fires. Success and failure both cancel
                    // it through the UI-thread runnables.
                    timer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            LogMaker.AppLogger.logFatal("NativeLoginManager",
                                    "（10秒后停止）");
                            postLoginEvent(
                                    4101,
                                    4101,
                                    sequence);
                            ThreadModeCallback.runOnUIThread(new Runnable() {

                                @Override
                                public void run() {
                                    RefreshHelper.hide();
                                    cancelTimer();
                                }
                            });
                        }

                    }, 10000);
                }
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "getUserInfo start");
                // The profile request runs asynchronously while the 4114 event posted next starts
                // the CAS page. Their completions report GetInfoEnd and CasLoginEnd, which
                // setStatus merges.
                final CloudAccount account = LoginDataManager.INSTANCE.cloudAccount;
                requestUserInfo(account, sequence_new, true);

                postLoginEvent(4114,
                        4114, sequence_new);
                break;
            // Asks for consent: Continue saves the flag, shows progress again and reposts 4110 so
            // the site check and new sequence run again. Cancel turns into 4115 with result 4111,
            // which is a failure.
            case 4113:
                LogMaker.getInstance().logDebug("NativeLoginManager",
                        "handleEURPermission");
                RefreshHelper.hide();
                if (null == this.activity) {
                    LogMaker.AppLogger.logFatal("NativeLoginManager",
                            "handleEURPermission got activity = null");
                    return;
                }
                eurDialog = CommonDialogFactory
                        .showTitleDialog(
                                activity,
                                context.getString(R.string.eur_user_login_dialog_title),
                                context.getString(R.string.eur_user_login_dialog_message),
                                context.getString(R.string.action_continue),
                                new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        CookieShareManager.newInstance(context)
                                                .saveBoolean(
                                                        "eur_user_permission",
                                                        true);
                                        eurDialog.dismiss();
                                        eurDialog = null;
                                        RefreshHelper.show(activity,
                                                activity.getString(R.string.logging_in));
                                        postLoginEvent(
                                                4110,
                                                4110, sequence);
                                    }
                                }, context.getString(R.string.action_cancel), new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        eurDialog.dismiss();
                                        eurDialog = null;
                                        postLoginEvent(
                                                4115,
                                                4111,
                                                sequence);
                                    }
                                });
                break;
            case 4114:
                // The sequence and account values are captured now, so the WebView callbacks below
                // use this snapshot and can tell whether a newer attempt has replaced this one.
                int fsequeueId = argEvent.getSequence();
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "start loginCas");
                final String packageName = context.getPackageName();
                final String accountName = LoginDataManager.INSTANCE.accountName;
                final String serviceToken = LoginDataManager.INSTANCE.serviceToken;
                final int sequenceId = fsequeueId;
                final BaseWebView loginWebView = this.webView;
                loginWebView.setWebViewClient(new WebViewClient() {

                    private boolean dealWithCaseLoginUrl(String url) {
                        boolean isOverrideUrlLoading = false;
                        LogMaker.getInstance().logInfo("NativeLoginManager",
                                "dealWithCaseLoginUrl");
                        if (sequenceId != sequence) {
                            LogMaker.AppLogger.logFatal("NativeLoginManager",
                                    "got error dealWithCaseLoginUrl");
                            return false;
                        }
                        URI uri = URI.create(url);
                        LogMaker.getInstance().logInfo("NativeLoginManager",
                                "dealWithCaseLoginUr===" + uri.getScheme());
                        if (!TextUtils.isEmpty(uri.getScheme())) {
                            String callbackUrlPro = uri.getScheme() + "://";
                            String callbackUrl = callbackUrlPro
                                    + uri.getAuthority() + uri.getPath();
                            String loginUrl = GlobalDomainManager.getInstance().getOpenApiUrl()
                                    + "/mcp/account/casLogin";
                            LogMaker.getInstance().logInfo("NativeLoginManager",
                                    "dealWithCaseLoginUrcallbackUrl===" + callbackUrl);
                            LogMaker.getInstance().logInfo("NativeLoginManager",
                                    "dealWithCaseLoginUrcaseLoginUrl===" + loginUrl);
                            if (!TextUtils.isEmpty(callbackUrl)
                                    && callbackUrl.equals(loginUrl)) {
                                String fullCasLoginUrl = null;
                                try {
                                    // getCasLoginUrl(true) holds URL-encoded parts, and decoding
                                    // gives back a plain URL for the server request; if decoding
                                    // fails, null is passed on.
                                    fullCasLoginUrl = URLDecoder.decode(
                                            getCasLoginUrl(true), "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    LogMaker.getInstance().logError("NativeLoginManager",
                                            "loginServer failed");
                                }
                                BaseHttpClient.runTask(new LoginMcpRunnable(
                                        context, fullCasLoginUrl,
                                        uri.getQuery(), sequenceId,
                                        loginResponseHandler));
                                isOverrideUrlLoading = true;
                                // 回调参数中含登录票据，不写入日志
                                LogMaker.getInstance().logInfo("NativeLoginManager",
                                        "dealWithCaseLoginUrccallbackURL.getQuery()===");
                            }
                        } else {
                            LogMaker.getInstance().logError("NativeLoginManager",
                                    "got url error");
                        }
                        return isOverrideUrlLoading;

                    }

                    // This overload handles URLs only below API level N, and the
                    // WebResourceRequest overload handles them only from N on, so each navigation
                    // is checked exactly once.
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            return dealWithCaseLoginUrl(url);
                        } else {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }

                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            WebResourceRequest request) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            return super.shouldOverrideUrlLoading(view, request);
                        } else {
                            return dealWithCaseLoginUrl(request.getUrl()
                                    .toString());
                        }
                    }

                    // Any certificate error cancels the page load and fails the attempt with
                    // result 4102 through event 4117.
                    @Override
                    public void onReceivedSslError(WebView view,
                                                   SslErrorHandler handler, SslError error) {
                        handler.cancel();
                        postLoginEvent(4117,
                                4102, sequenceId);
                    }

                    // The WebView's own error code becomes the result code of the 4117 failure.
                    @Override
                    public void onReceivedError(WebView view, int errorCode,
                                                String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        postLoginEvent(4117,
                                errorCode, sequenceId);
                        LogMaker.getInstance().logInfo("NativeLoginManager",
                                "onReceivedError:" + view.getUrl() + "---errorCode:" + errorCode +
                                        "---description:"
                                        + description);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        LogMaker.getInstance().logInfo("NativeLoginManager",
                                "onPageFinished");
                        super.onPageFinished(view, url);
                        // When the CAS page finishes loading, its autoLogin script function is
                        // called with the package name, account name and service token. Each value
                        // goes through filterXssParam and is wrapped in single quotes.
                        if (url.contains("CAS/mobile/stLogin.html")) {
                            String js = "javascript:autoLogin" + "(" + "'"
                                    + JsUtils.filterXssParam(packageName) + "'" + "," + "'"
                                    + JsUtils.filterXssParam(accountName) + "'" + "," + "'"
                                    + JsUtils.filterXssParam(serviceToken) + "'" + ")";
                            loginWebView.loadUrlDirect(js);
                        }
                    }

                });
                // The base URL is joined to the page path with no separator added. The service
                // parameter is the getCasLoginUrl(false) form, whose encoded ampersands keep its
                // own parameters out of the page's query.
                String medianurl = baseUrl + "CAS/mobile/stLogin.html";
                String loginUrl = medianurl + "?service="
                        + getCasLoginUrl(false);
                LogMaker.getInstance().logDebug("NativeLoginManager",
                        "loginCas getCasLoginUrl");
                MapUtils.attach(webView);
                webView.loadUrl(loginUrl);
                break;
            // Every failure code is reported as 4098, which tells the listener. The WebView is
            // blanked, the status goes back to Idle, the sequence returns to -1, account data is
            // cleared, and the timer is cancelled on the UI thread.
            case 29:
            case 39:
            case 4101:
            case 4115:
            case 4117:
                // This has to come before the reset, because postLoginEvent drops events whose
                // sequence no longer matches. The queued 4098 then reaches this class after the
                // sequence is -1 and is ignored here, while other subscribers still act on it.
                postLoginEvent(4098,
                        argEvent.getResultCode(), sequence);
                RefreshHelper.hide();
                if (!sticky) {
                    //界面相关操作
                    ToastUtils.getInstance().showImageToast(context, LoginSiteHelper.getLoginErrorMessage(context, argEvent));
                }
                webView.stopLoading();
                webView.loadUrlDirect("about:blank");
                int rsequence = argEvent.getSequence();
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "resetStatus");
                // setStatus only accepts the event's own sequence, so it runs before the sequence
                // is reset to -1.
                setStatus(Login_Status.Idle, rsequence);
                sequence = -1;
                clearAccountInfo();
                ThreadModeCallback.runOnUIThread(new Runnable() {

                    @Override
                    public void run() {
                        RefreshHelper.hide();
                        cancelTimer();
                    }
                });
                break;
            // Reached after setStatus has already told the listener; this branch only tidies up,
            // resetting to Idle and -1 while keeping the account data.
            case 4116:
                RefreshHelper.hide();
                webView.stopLoading();
                webView.loadUrlDirect("about:blank");
                int osequence = argEvent.getSequence();
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "resetStatus");
                setStatus(Login_Status.Idle, osequence);
                sequence = -1;
                ThreadModeCallback.runOnUIThread(new Runnable() {

                    @Override
                    public void run() {
                        RefreshHelper.hide();
                        cancelTimer();
                    }
                });
                break;

            // The timer is stopped first so the 10-second guard cannot fail the attempt while the
            // user reads the dialog.
            case 4118:
                int lsequence = argEvent.getSequence();
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "handleChild");
                cancelTimer();
                if (null == this.activity) {
                    LogMaker.AppLogger.logFatal("NativeLoginManager",
                            "handleChild got activity = null");
                    return;
                }
                String title = context.getString(R.string.word_note);
                String honorPolicyMessage = context.getString(R.string.purchase_privacy_policy_honor);
                // The Russian double-site check overrides the site-based choice of privacy
                // message.
                String sitePolicyMessage = SiteNameTable.isHuaweiSite ? context.getString(R.string.purchase_privacy_policy_huawei) : honorPolicyMessage;
                String message = CommonUtils.isDoubleRU() ? context.getString(R.string.purchase_privacy_policy_huawei_honor_ru) : sitePolicyMessage;
                String leftButtonText = context.getString(R.string.word_login);
                final int sequence_cancel = lsequence;
                // The login button resets the captured sequence and then signs out with sticky set
                // to true; the cancel button fails the attempt as 4117 with result 4118.
                View.OnClickListener leftButtonListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        childDialog.dismiss();
                        childDialog = null;
                        clearAccountInfo2(sequence_cancel);
                        logout(activity, true);
                    }
                };
                String rightButtonText = context.getString(R.string.word_cancel);
                View.OnClickListener rightButtonListener = new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        childDialog.dismiss();
                        childDialog = null;
                        postLoginEvent(4117,
                                4118, sequence_cancel);
                    }
                };
                CommonDialog commonDialog = new CommonDialog(activity, 13);
                commonDialog.title = title;
                commonDialog.message = message;
                commonDialog.btnOneText = leftButtonText;
                commonDialog.btnOneListener = leftButtonListener;
                commonDialog.btnTwoText = rightButtonText;
                commonDialog.btnTwoListener = rightButtonListener;
                childDialog = commonDialog.show();
                // The dialog cannot be cancelled or dismissed by touching outside it, so only its
                // two buttons close it.
                childDialog.setCancelable(false);
                childDialog.setCanceledOnTouchOutside(false);
                if (childDialog.getWindow() != null) {
                    childDialog.getWindow().setBackgroundDrawableResource(
                            android.R.color.transparent);
                }
                childDialog.show();
                break;
            default:
                break;
        }
    }

    // 拉取华为帐号用户信息，canRetry 为 true 时特定错误码可再请求一次
    private void requestUserInfo(final CloudAccount account, final int finalSequence, final boolean canRetry) {
        // Error 4099 stops the timer, resets the attempt and starts account lookup again without
        // AIDL. Errors 13, 70001401 and 70001101 get a single retry, with canRetry false, and only
        // while the attempt is still current. Every other error fails with event 4115 and the
        // SDK's code as the result code.
        account.getUserInfo(context, "1001", new CloudRequestHandler() {

            @Override
            public void onError(ErrorStatus errorStatus) {
                LogMaker.getInstance().logError("NativeLoginManager",
                        "got hw user info error! error code = " + errorStatus.getErrorCode() + "error reason = "
                                + errorStatus.getErrorReason());
                if (errorStatus.getErrorCode() == 4099) {
                    cancelTimer();
                    clearAccountInfo2(finalSequence);
                    accountLogin(false);
                    LogMaker.getInstance().logError("NativeLoginManager",
                            "token invaild  relogin");
                } else {
                    if (canRetry && finalSequence == sequence) {
                        if (errorStatus.getErrorCode() == 13 ||
                                errorStatus.getErrorCode() == 70001401 ||
                                errorStatus.getErrorCode() == 70001101) {
                            LogMaker.AppLogger.logFatal("NativeLoginManager",
                                    "got user info error retry");
                            requestUserInfo(account, finalSequence, false);
                        } else {
                            postLoginEvent(
                                    4115,
                                    errorStatus.getErrorCode(), finalSequence);
                        }
                    } else {
                        postLoginEvent(
                                4115,
                                errorStatus.getErrorCode(), finalSequence);
                    }
                }
            }

            @Override
            public void onFinish(Bundle bundle) {
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "getUserInfo onFinish");
                MetaDataReader reader = new MetaDataReader(bundle);
                UserInfo userInfo = (UserInfo) reader.getParcelable("userInfo");
                ArrayList<UserAccountInfo> accountInfos = reader.getParcelableArrayList(
                        "userAccountInfo");
                // 头像地址
                LoginDataManager.INSTANCE.csrfToken = userInfo.getHeadPictureUrl();
                // When the nickname is empty, the login user name is used as the display name.
                LoginDataManager.INSTANCE.loginUserName = TextUtils.isEmpty(userInfo.getNickName())?userInfo.getLoginUserName():userInfo.getNickName();
                LoginDataManager.INSTANCE.nickName = userInfo.getNickName();
                //解析手机号，邮件或者帐号ID信息
                if (null != accountInfos && !accountInfos.isEmpty()) {
                    // Only entries in state "1" count: type "2" fills the phone and type "1" the
                    // email. A later matching entry overwrites an earlier one.
                    for (UserAccountInfo info : accountInfos) {
                        if ("2".equals(info.getAccountType()) && "1".equals(info.getAccountState())) {
                            LoginDataManager.INSTANCE.phone = info.getUserAccount();
                        } else if ("1".equals(info.getAccountType()) && "1".equals(info.getAccountState())) {
                            LoginDataManager.INSTANCE.email = info.getUserAccount();
                        }
                    }
                }
                accountInfo = new AccountUserInfo(LoginDataManager.INSTANCE.nickName);
                accountInfo.setEMail(LoginDataManager.INSTANCE.email);
                accountInfo.setPhone(LoginDataManager.INSTANCE.phone);
                LoginSession.getInstance(context).userInfo = accountInfo;
                // Both fields are emptied once copied into the session's user info, so a later
                // fetch with no matching entry leaves them empty instead of keeping the previous
                // values.
                LoginDataManager.INSTANCE.phone = "";
                LoginDataManager.INSTANCE.email = "";
                // Marks the profile half of the login as done; setStatus finishes the login only
                // if the CAS half has also reported.
                setStatus(Login_Status.GetInfoEnd, finalSequence);
            }

        });
    }

    /**
     * 中心拉取 完成 用户信息拉取完成 登录结果
     */

    final void setStatus(Login_Status next, int argSequenceId) {
        // Updates tagged with any sequence but the current one are ignored.
        if(sequence != argSequenceId) {
            return;
        }
        LogMaker.getInstance().logInfo("NativeLoginManager", "set status " + next);
        // Example: GetInfoEnd followed by CasLoginEnd, or CasLoginEnd followed by GetInfoEnd,
        // yields LoginEnd, while LoginSTC followed by GetInfoEnd just yields GetInfoEnd.
        status = Login_Status.mergeStatus(status, next);
        if(status == Login_Status.LoginEnd) {
            LogMaker.getInstance().logInfo("NativeLoginManager", "post login");
            // SharedText holds the euid stored from the CAS response. If it is empty the login
            // fails with 4117; otherwise uid and accessToken are both copied from userId and
            // success is posted as 4116.
            if(TextUtils.isEmpty(SharedText.getText())) {
                LogMaker.getInstance().logInfo("NativeLoginManager", "post login faile");
                postLoginEvent(4117, 4117,
                        argSequenceId);
            }else {
                LogMaker.getInstance().logInfo("NativeLoginManager", "post login success");
                LoginDataManager.INSTANCE.uid = LoginDataManager.INSTANCE.accessToken = LoginDataManager.INSTANCE.userId;
                postLoginEvent(4116, 4116,
                        argSequenceId);
                LogMaker.getInstance().logInfo("NativeLoginManager", "post login success");
            }
        }

    }

    /**
     * Returns the URL-encoded local login URL, then the URL-encoded common parameters, then
     * loginChannel, reqClientType and loginUrl as raw pairs. Encoding turns "&portal=6" into
     * "%26portal%3D6", keeping it inside the service value. The flag only picks which local login
     * URL is used. An encoding failure returns an empty string.
     */
    final String getCasLoginUrl(boolean emui5) {
        try {
            String lang = "lang=" + LoginUtils.Companion.getCurrentLang();
            String country = "country=" + LoginUtils.Companion.getCurrentCountry();
            String portal = "portal=" + 6;
            String version = "version=" + 71;
            String commParam = "&" + portal + "&" + lang + "&" + country
                    + "&" + version;
            String serviceUrl = URLUtils.getLocalLoginUrl("personal", emui5);
            serviceUrl = URLEncoder.encode(serviceUrl, "utf-8");
            commParam = URLEncoder.encode(commParam, "utf-8");
            String fullCasLoginUrl = serviceUrl
                    + commParam
                    + "&loginChannel="
                    + cookieShareManager.getString(
                    "loginChannel", "26000050")
                    + "&reqClientType="
                    + cookieShareManager.getString(
                    "reqClientType", "26")
                    + "&loginUrl=" + "personal?name=loginError";
            return fullCasLoginUrl;
        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logError("NativeLoginManager",
                    "getCasLoginUrl UnsupportedEncodingException error:");
        }
        return "";
    }

    @Override
    public boolean isLoggedIn() {
        LogMaker.getInstance().logError("jsmith",
                "LoginDataManager.INSTANCE.getCurrentUid()===" + LoginDataManager.INSTANCE.accessToken);
        LogMaker.getInstance().logError("jsmith",
                "isUkmc===" + (!"".equals(ukmc)));
        // Both values are needed: the access token comes from setStatus on success, and ukmc from
        // the CAS response.
        return !TextUtils.isEmpty(LoginDataManager.INSTANCE.accessToken) && !"".equals(ukmc);
    }

    @Override
    public void release() {
        // Status and sequence are left as they are; a later login builds a new WebView through
        // beginLogin.
        RefreshHelper.hide();
        clearAccountInfo();
        MapUtils.detach(webView);
        webView = null;
        activity = null;
    }

    @Override
    public void autoLogin(Activity activity, BaseWebView webView, String url, boolean keepPage, boolean isAutoLogin, String returnSource) {
        LogMaker.getInstance().logInfo("NativeLoginManager",
                "just for wap ignore");
    }

    /**
     * The sticky flag is recorded in LogoutManager.loggingOut for the error path. A successful
     * sign-out only logs. On error with the flag set, the local logout runs, the attempt fails as
     * 4117 with result 4118, and the flag is cleared. Without the flag, the local logout runs for
     * every error code except 3002, and a null error status does nothing.
     */
    @Override
    public void logout(Activity activity, boolean sticky) {
        LogMaker.getInstance().logInfo("NativeLoginManager",
                "loginout by uid and huaweiId");
        LogoutManager.INSTANCE.loggingOut = sticky;
        LoginUtils.Companion.logoutHMS(activity, new CloudRequestHandler() {

            @Override
            public void onFinish(Bundle bundle) {
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "退出登录成功");
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                if (null == errorStatus) {
                    return;
                }
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "退出登录失败");
                if (LogoutManager.INSTANCE.loggingOut) {
                    logUserOut();
                    postLoginEvent(4117, 4118,
                            sequence);
                    LogoutManager.INSTANCE.loggingOut = false;
                } else {
                    if (3002 != errorStatus.getErrorCode()) {
                        logUserOut();
                    }
                }

            }
        }, LoginDataManager.INSTANCE.uid);
    }

    /**
     * Sends the server logout, whose response goes to loginResponseHandler, then clears the SDK
     * account data and the local account fields.
     */
    private void logUserOut() {
        LogMaker.getInstance().logInfo("NativeLoginManager",
                "only Logout JalleVio");
        BaseHttpClient.runTask(
                new LogoutRunnable(
                        context, loginResponseHandler));
        CloudAccountManager.clearAccountData(context);
        clearAccountInfo();
    }

    /**
     * Handles responses from both the CAS ticket request and the server logout. Progress hiding
     * and timer cancelling are posted to the UI thread. A login response that passes the
     * default-site check fails the attempt: as 4117 when sticky, or as 4118, which opens the child
     * dialog, otherwise. Any other login response stores the euid and ukmc and reports
     * CasLoginEnd. A non-login response resets the attempt and clears the account data.
     */
    public LoginResultListener loginResponseHandler = new LoginResultListener() {

        @Override
        public void onLoginResponse(LoginServerResponse serverMessage) {
            ThreadModeCallback.runOnUIThread(new Runnable() {

                @Override
                public void run() {
                    RefreshHelper.hide();
                    cancelTimer();
                }
            });
            if (serverMessage.isLogin()) {
                if (LoginSiteHelper.isDefaultSite(serverMessage.getResultCode())) {
                    LogMaker.getInstance().logInfo("NativeLoginManager",
                            "handleChild");
                    RefreshHelper.hide();
                    if (sticky) {
                        postLoginEvent(4117,
                                4117,
                                serverMessage.getSequence());
                    }else {
                        postLoginEvent(4118,
                                4118,
                                serverMessage.getSequence());
                    }
                } else {
                    SharedText.setText(serverMessage.getEuid());
                    // 标记CAS是否已登陆
                    ukmc = serverMessage.getUkmc();
                    setStatus(Login_Status.CasLoginEnd,
                            serverMessage.getSequence());
                }
            } else {
                // CAS登陆失败
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "LogoutEvent");
                // Passing the current sequence makes setStatus accept the reset to Idle.
                clearAccountInfo2(sequence);
                clearAccountInfo();

            }
        }
    };

    /**
     * The reset to Idle happens only when the argument matches the current sequence, but the field
     * is set to -1 either way; the parameter shadows the field, hence this.sequence.
     */
    private void clearAccountInfo2(int sequence) {
        LogMaker.getInstance().logInfo("NativeLoginManager",
                "resetStatus");
        setStatus(Login_Status.Idle, sequence);
        this.sequence = -1;
    }

    @Override
    public int getSequence() {
        return sequence;
    }

    /**
     * Replacing the sequence makes every in-flight callback tagged with the old value stale.
     */
    @Override
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Profile (GetInfoEnd) and CAS (CasLoginEnd) completion can arrive in either order;
     * mergeStatus combines the pair into LoginEnd, and any other transition simply takes the new
     * value.
     */
    enum Login_Status {
        Idle, LoginUP, LoginSTC, GetInfoEnd, CasLoginEnd, LoginEnd;
        @SuppressWarnings("incomplete-switch")
        public static Login_Status mergeStatus(Login_Status current, Login_Status next) {
            Login_Status ret = Login_Status.Idle;
            switch(current) {
                case Idle:
                    return next;
                case LoginUP:
                    return next;
                case LoginSTC:
                    return next;
                case GetInfoEnd:
                    if(next == Login_Status.CasLoginEnd) {
                        ret = Login_Status.LoginEnd;
                    }else
                        ret = next;
                    break;
                case CasLoginEnd:
                    if(next == Login_Status.GetInfoEnd) {
                        ret = Login_Status.LoginEnd;
                    }else
                        ret = next;
                    break;
                case LoginEnd:
                    return next;
            }
            return ret;
        }
    }

    /**
     * Error 30, and error 31 when not sticky, retry account lookup without AIDL. Error 34 when not
     * sticky runs initHMS, whose handler retries; errors 31 and 34 when sticky sign out locally.
     * Every other code fails the attempt with 4115.
     */
    final class AccountLoginHandler implements LoginHandler {

        @Override
        public void onError(ErrorStatus errorStatus) {
            int errCode = errorStatus.getErrorCode();
            LogMaker.getInstance().logError("NativeLoginManager",
                    " up login errCode: " + errCode);
            if (errCode == 31) {
                if (sticky) {
                    logUserOut();
                } else {
                    accountLogin(false);
                }
            } else if (errCode == 30) {
                accountLogin(false);
            } else if (errCode == 34) {
                if (sticky) {
                    logUserOut();
                } else {
                    LoginUtils.Companion.initHMS(context, hmsRequestHandler);
                }

            } else {
                postLoginEvent(4115, errCode, sequence);
            }
        }

        @Override
        public void onFinish(CloudAccount[] cloudAccounts) {
        }

        @Override
        public void onLogin(CloudAccount[] cloudAccounts, int index) {
            // An empty account list repeats the AIDL lookup; a negative index fails. Otherwise the
            // chosen account is stored, baseUrl comes from its site id, and 4110 starts the site
            // check.
            if (cloudAccounts != null && cloudAccounts.length > 0) {
                if (index < 0) {
                    postLoginEvent(4115,
                            4115, sequence);
                    return;
                } else {
                    LoginDataManager.INSTANCE.updateAccount(cloudAccounts[index]);
                }
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "login UP success");
                CloudAccount account = LoginDataManager.INSTANCE.cloudAccount;
                if ((null != account) && account.getSiteId() >= 0) {
                    baseUrl = LoginSiteHelper.resolveSiteName(account
                            .getSiteId());
                } else {
                    LogMaker.getInstance()
                            .logError("NativeLoginManager",
                                    "got error site id");
                    postLoginEvent(4115,
                            4115, sequence);
                    return;
                }
                postLoginEvent(4110,
                        4110, sequence);
            } else {
                LogMaker.getInstance().logInfo("NativeLoginManager",
                        "getAccountsByType 3");
                accountLogin(true);
            }
        }

        @Override
        public void onLogout(CloudAccount[] cloudAccounts, int index) {
            CloudAccountManager.clearAccountData(context);
            clearAccountInfo();
            // onEvent has no case for 4099, so only other subscribers act on this event.
            postLoginEvent(4099,
                    4099, sequence);
        }
    }

    /**
     * After initHMS succeeds, account lookup is retried without AIDL; if it fails, the attempt
     * ends with 4115 and the returned error code.
     */
    private CloudRequestHandler hmsRequestHandler = new CloudRequestHandler() {

        @Override
        public void onError(ErrorStatus errorStatus) {
            int errorCode = errorStatus.getErrorCode();
            postLoginEvent(4115, errorCode,
                    sequence);
        }

        @Override
        public void onFinish(Bundle bundle) {
            LogMaker.getInstance().logInfo("NativeLoginManager",
                    "getAccountsByType 1");
            accountLogin(false);
        }
    };

}
