/*
 * Exposes methods to page JavaScript through @JavascriptInterface, bound to the Activity that owns
 * the WebView. Every entry point returns early once the Activity is destroyed or finishing. Bridge
 * calls arrive off the UI thread, so the action, analytics and DAP report work is posted to a
 * main-looper Handler, and the share callback is posted to the WebView. Share first runs the
 * native share, then evaluates the page's callback function as a javascript: URL.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.utils.RawShareUtils;
import com.android.vmalldata.utils.JsUtils;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.entities.WebShareEntity;
import com.ixlavik.framework.entities.WebShareParse;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.utils.LoginUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js method
 */
public class JsCommonMethod {

    final Activity activity;
    WebView webView;
    private final Handler mainHandler;
    /**
     * The posted callback uses the value captured when it was posted, so a second
     * shareCallback before then does not change which method is loaded.
     */
    String callbackFunction;

    /**
     * 构造方法
     * @param webView New WebView
     */
    public JsCommonMethod(BaseSafeWebView webView) {
        // The WebView's context must be an Activity, or this cast throws ClassCastException. The
        // same applies to the other constructor.
        this.activity = (Activity) webView.getContext();
        this.webView = webView;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 构造方法
     * @param webView New WebView
     */
    public JsCommonMethod(BaseWebView webView) {
        this.activity = (Activity) webView.getContext();
        this.webView = webView;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 分享
     * @param json
     */
    @JavascriptInterface
    public void shareCallback(String json) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                WebShareEntity webShare = WebShareParse.getWebShareEntity(json);
                RawShareUtils.rawShare(activity, webShare);

                // A non-empty callback name is copied into a local before posting, so the lambda
                // evaluates that value. An empty name resets callbackFunction to "" and nothing is
                // posted.
                if (!TextUtils.isEmpty(webShare.getCallbackFunction())) {
                    final String postedCallback = webShare.getCallbackFunction();
                    callbackFunction = postedCallback;
                    webView.post(() -> {
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                        // The name passes through JsUtils.filterXssMethod before use. If filtering
                        // leaves it empty, no script is loaded.
                        String shareMethod = JsUtils.filterXssMethod(postedCallback);
                        if (!TextUtils.isEmpty(shareMethod)) {
                            // Only BaseWebView and BaseSafeWebView provide loadUrlDirect. Any
                            // other WebView type gets no callback.
                            if (webView instanceof BaseWebView) {
                                ((BaseWebView) webView)
                                        .loadUrlDirect("javascript:" + shareMethod);
                            } else if (webView instanceof BaseSafeWebView) {
                                ((BaseSafeWebView) webView)
                                        .loadUrlDirect("javascript:" + shareMethod);
                            }
                        }
                    });
                } else {
                    callbackFunction = "";
                }
            } catch (JSONException e) {
                LogMaker.getInstance().logError("JsCommonMethod", "exception");
            }
        }
    }

    /**
     * finishRushPage
     */
    @JavascriptInterface
    public void finishRushPage() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.finish();
    }

    /**
     * actionByParam
     * @param actionParam  actionParam
     */
    @JavascriptInterface
    public void actionByParam(String actionParam) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JsActionManager manager = JsActionManager.SingletonHolder.getInstance();
                // An empty param does nothing. Text that is not valid JSON is logged and leaves
                // param null, so no handler is asked.
                if (!TextUtils.isEmpty(actionParam)) {
                    LogMaker.getInstance().logInfo("JsActionManager", "action param" + actionParam);
                    JSONObject param = null;
                    try {
                        param = new JSONObject(actionParam);
                    } catch (JSONException e) {
                        LogMaker.getInstance().logInfo("JsActionManager", "JSONObject error");
                    }
                    if (param != null && manager.handlers != null) {
                        Iterator<JsAction> iterator = manager.handlers.iterator();
                        // stops at the first action that handles the param
                        while (iterator.hasNext() && !iterator.next().handle(activity, param)) {
                        }
                    }
                }
            }
        });
    }

    /**
     *  Wap数据分析
     * @param eventId  eventId
     * @param reportContent  reportContent
     */
    @JavascriptInterface
    public void GAReport(String eventId, String reportContent) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mainHandler.post(new WapReportRunnable(eventId, reportContent));
    }

    /**
     * Looks up a handler in EcommerceTracker by event id and passes its reporter the handler's
     * event name with reportContent parsed as JSON. An empty id, an unknown id or a missing
     * reporter skips the report, and bad JSON is only logged.
     */
    static final class WapReportRunnable implements Runnable {

        private String eventId;
        private String reportContent;

        WapReportRunnable(String event, String reportStr) {
            eventId = event;
            reportContent = reportStr;
        }

        @Override
        public final void run() {
            EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
            String event = eventId;
            String content = reportContent;
            LogMaker.getInstance().logDebug("FireBaseManager",
                    "wapReport eventID = " + event + " reportContent =" + content);
            if (!TextUtils.isEmpty(event) && tracker.eventHandlers != null) {
                FirebaseEventHandler reportEvent = tracker.eventHandlers.get(event);
                if (reportEvent != null && reportEvent.reporter != null) {
                    try {
                        reportEvent.reporter.onJsonReceived(reportEvent.eventName, new JSONObject(content));
                    } catch (JSONException e) {
                        LogMaker.getInstance().logInfo("FireBaseManager", "wapReport error");
                    }
                }
            }
        }
    }

    /**
     * DAP上报
     * @param content
     * @param reportContent
     */
    @JavascriptInterface
    public void dapReport(String content, String reportContent) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mainHandler.post(() -> {
            DapReportManager.getInstance();
            Application application = CommonApplication.getApplication();
            LogMaker.getInstance().logDebug("DapReportManager",
                    "dapReportCommonH5Action actionCode =" + content + " content =" + reportContent);
            try {
                // Copies each top-level key into a LinkedHashMap in the order json.keys() returns
                // them, keeping the values as they are. Every exception from parsing or reporting
                // is caught and logged inside the runnable.
                JSONObject json = new JSONObject(reportContent);
                LinkedHashMap<String, Object> map = new LinkedHashMap<>();
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, json.opt(key));
                }
                DapReportManager.reportEvent(application, content, map);
            } catch (JSONException e) {
                LogMaker.getInstance().logInfo("DapReportManager", "dapReportCommonH5Action param error");
            } catch (RuntimeException e) {
                LogMaker.getInstance().logInfo("DapReportManager", "dapReportCommonH5Action RuntimeException");
            } catch (Exception e) {
                LogMaker.getInstance().logInfo("DapReportManager", "dapReportCommonH5Action Exception");
            }
        });
    }

    /**
     * 切换账号接口，供H5调用,仅处理华为帐号相关的切换处理
     */
    @JavascriptInterface
    public void changeAccount() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            // With HMS installed, the user is sent there to switch accounts. Otherwise the login
            // flow starts, tagged "MineFragment".
            if (LoginUtils.Companion.isHMSInstall(activity)) {
                LoginUtils.Companion.jump2HMS(activity);
            } else {
                // 进入登录页面
                LoginConstants.LoginType loginType = LoginConstants.LoginType.LOGIN_DIRECT;
                LoginManager.getInstance().startLogin(activity, "MineFragment");
            }
        }
    }
}
