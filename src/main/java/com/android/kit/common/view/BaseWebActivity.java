/*
 * Web page screen that loads URLs into the inherited web view and decides what a back action does.
 * loadUrl skips empty URLs, routes offline and server-error cases to the error views, sets cookies
 * and, outside WAP countries, tags the URL with operation_type=app. Event-bus handlers show the
 * same error views when a failure event names this activity's web view. showLoadingState resolves
 * a back action by following a backto parameter, jumping to a home tab, stepping back past
 * blacklisted history entries, or finishing the activity.
 */
package com.android.kit.common.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import com.android.kit.common.utils.CookieUtils;
import com.android.vmalldata.bean.TabShowEventEntity;
import com.android.vmalldata.utils.FilterUtil;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.entities.FailtoConnectNetworkEvent;
import com.ixlavik.framework.entities.ServerResponseErrorEvent;
import com.ixlavik.framework.entities.WebShowProgressEvent;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.core.LogMaker;
import app.core.ProgressWebChromeClient;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * the class describe a base page which display web page.
 */
public class BaseWebActivity extends BaseWebViewActivity {

    /**
     * Besides the parent's setup, creates a ProgressWebChromeClient bound to this activity and its
     * progressBar; the instance is not kept here.
     */
    @Override
    public final void initJsBridge() {
        super.initJsBridge();
        new ProgressWebChromeClient(this, progressBar);
    }

    @Override
    public final void loadUrl(String url) {
        // Empty URLs return without touching the view or the error state.
        if (BaseUtils.isEmpty(url)) {
            return;
        }
        // Compatible with the way of determining whether a network is connected.
        boolean isNetworkAvailable = BaseUtils.isConnectionAvailable(this);
        if (!isNetworkAvailable) {
            showNetworkError();
            return;
        }

        // This bundled error page is not loaded; the native server-error view is shown instead.
        if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
            showServerError();
            return;
        }
        // For WAP countries, the url is put on the web view's whitelist.
        boolean isWapCountry = SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false);
        if (isWapCountry) {
            // The whitelist is set to an array holding only this URL.
            webView.setWhitelist(new String[]{url});
        }
        // cookie
        CookieUtils.setCommonCookie(webView, url);
        // Adds the operation_type=app parameter to the url.
        final WebView webView = this.webView;
        // Reads the same WAP_COUNTRY flag again, defaulting to false, so WAP sites get the URL
        // unchanged while others get the tag. A URL like .../item?id=3 becomes
        // .../item?id=3&operation_type=app, .../item becomes .../item?operation_type=app, and one
        // already containing the tag is left as is.
        boolean isWapSite = SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false);
        if (!isWapSite) {
            boolean isOperation = url.contains("?");
            if (isOperation) {
                boolean isContainI = url.contains("operation_type=app");
                if (!isContainI) {
                    url = (url + "&operation_type=app");
                }
            } else {
                boolean isContainI = url.contains("operation_type=app");
                if (!isContainI) {
                    url = (url + "?operation_type=app");
                }
            }
        }
        // The error views are hidden only after the load is issued, so the early returns above
        // leave any error view showing.
        webView.loadUrl(url);
        // Hide the error view.
        hideErrorViews();
    }

    /**
     * triggered when loading a webview is failed.
     *
     * @param event the event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailtoConnectNetworkEvent event) {
        // Only failures reported for this activity's own web view switch it to the error view;
        // null events are skipped.
        if (event != null && event.getWebView().equals(webView)) {
            showNetworkError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResponseErrorEvent event) {
        if (event != null && event.getWebView().equals(webView)) {
            showServerError();
        }
    }

    /**
     * Subscribed but empty, so progress events change nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent event) {
    }

    /**
     * Called from initLayout; does nothing by default.
     */
    public void onContentReady() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs initLayout after the parent's setup, which in turn calls the onContentReady hook;
        // subclasses can override either.
        super.onCreate(savedInstanceState);
        initLayout();
    }

    protected void initLayout() {
        onContentReady();
    }

    /**
     * Handles a back action and returns the URL of the history entry before the current one, or an
     * empty string when there is none or no web view; the result does not say whether the activity
     * closed. Paths that load a URL, move back in history or jump home return without calling
     * finish, except the backto 128 case; otherwise the method finishes, first jumping to the home
     * fragment when this is the task root.
     */
    protected final String showLoadingState() {
        String currentPageWapUrl = "";
        try {
            if (webView != null) {
                String currentPageTitle = webView.getTitle();
                WebBackForwardList backForwardList = webView.copyBackForwardList();
                if (backForwardList != null) {
                    WebHistoryItem currItem = backForwardList.getCurrentItem();
                    if (currItem != null) {
                        String currentPageUrl = currItem.getUrl();
                            int currentIndex = backForwardList.getCurrentIndex();
                            String lastPageUrl = "";
                            // At index 0 there is no earlier entry, so the returned URL stays
                            // empty.
                            if (currentIndex > 0) {
                                lastPageUrl = backForwardList.getItemAtIndex(currentIndex - 1).getUrl();
                            }
                            currentPageWapUrl = lastPageUrl;
                            // A backto query parameter overrides normal back handling. If the URL
                            // cannot be parsed the method returns at once without finishing.
                            if (currentPageUrl.contains("backto")) {
                                Uri uri = SafeUriUtils.parse(currentPageUrl);
                                if (uri == null) {
                                    return currentPageWapUrl;
                                }
                                String backto = null;
                                // If decoding fails after the parameter was read, backto keeps the
                                // raw, undecoded value and is still used below; failures are only
                                // logged.
                                try {
                                    backto = uri.getQueryParameter("backto");
                                    backto = backto == null ? null : URLDecoder.decode(backto, "utf-8");
                                } catch (UnsupportedOperationException e) {
                                    LogMaker.getInstance().logError("BaseWebActivity", "UnsupportedOperationException = ");
                                } catch (UnsupportedEncodingException e) {
                                    LogMaker.getInstance().logError("BaseWebActivity", "UnsupportedEncodingException = ");
                                } catch (IllegalArgumentException exception) {
                                    LogMaker.getInstance().logError("BaseWebActivity", "IllegalArgumentException");
                                }
                                if (!TextUtils.isEmpty(backto)) {

                                    // A classification result of 128 is posted as a tab event and
                                    // this screen closes; any other result loads backto in this
                                    // same web view through loadUrl, with its network check and
                                    // tagging.
                                    if (FilterUtil.showInWhichActivity(backto) == 128) {
                                        final TabShowEventEntity tabShowEventEntity =
                                                new TabShowEventEntity(128);
                                        tabShowEventEntity.sendToTarget();
                                        finish();
                                    } else {
                                        // Directly load back to url.
                                        loadUrl(backto);
                                    }
                                    return currentPageWapUrl;
                                }
                            }

                        // Reached when there is no usable backto value. The page title, null
                        // treated as empty, decides whether to jump home with tab event 18, or,
                        // checked together with the previous URL, with tab event 19; both clear
                        // the web view cache first.
                        String message = currentPageTitle == null ? "" : currentPageTitle;
                        boolean isBackToHome = FilterUtil.isBackToHome(message);
                        boolean isBackSuccess = false;
                        if (isBackToHome) {
                            webView.clearCache(true);
                            JumpActivityUtils.jump2HomeFragment(BaseWebActivity.this, true, true);
                            TabShowEventEntity tabShowEvent = new TabShowEventEntity(18);
                            tabShowEvent.sendToTarget();
                            isBackSuccess = true;
                        } else {
                            isBackSuccess = FilterUtil.isBackToMine(currentPageTitle == null ? "" : currentPageTitle, currentPageWapUrl);
                            if (isBackSuccess) {
                                LogMaker.getInstance().logError("BaseWebActivity", "isBackToMine");
                                webView.clearCache(true);
                                JumpActivityUtils.jump2HomeFragment(BaseWebActivity.this, true, true);
                                TabShowEventEntity tabShowEvent = new TabShowEventEntity(19);
                                tabShowEvent.sendToTarget();
                            }
                        }

                        // Otherwise goes back in history, skipping entries FilterUtil blacklists.
                        // With current index 4, a blacklisted entry 3 and an allowed entry 2, step
                        // rises from 1 to 2 and the view moves back two entries. If all earlier
                        // entries are blacklisted, the loop stops once step reaches the history
                        // size.
                        if (!isBackSuccess) {
                            if (webView.canGoBack()) {
                                int step = 1;
                                int historySize = backForwardList.getSize();
                                if (historySize > 1) {
                                    String nextWapUrl = backForwardList.getItemAtIndex(
                                            backForwardList.getCurrentIndex() - 1).getUrl();
                                    while (FilterUtil.isBackBlackList(nextWapUrl)) {
                                        if (++step >= historySize) {
                                            break;
                                        }
                                        nextWapUrl = backForwardList.getItemAtIndex(
                                                backForwardList.getCurrentIndex() - step).getUrl();
                                    }
                                }
                                LogMaker.getInstance().logInfo("BaseWebActivity", "step = " + step);
                                if (1 != step) {
                                    webView.canGoBackOrForward(-step);
                                }
                                if (1 == step) {
                                    webView.goBack();
                                } else {
                                    webView.goBackOrForward(-step);
                                }
                                isBackSuccess = true;
                            }
                        }

                        // Any successful back action keeps the activity open.
                        if (isBackSuccess) {
                            return currentPageWapUrl;
                        }
                    }
                }
            }
            // If it is the activity at the root of the Task,
            // it is returned to the homepage of the Fragment
            if (isTaskRoot()) {
                LogMaker.getInstance().logError("BaseWebActivity", "backToHomeByActionBar");
                JumpActivityUtils.jump2HomeFragment(BaseWebActivity.this, true, true);
            }
            // Reached when no back action applied, including a missing web view or history.
            finish();
        } catch (RuntimeException re) {
            // Runtime failures are only logged; unlike the branch below, the activity stays open.
            LogMaker.getInstance().logError("BaseWebActivity", "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("BaseWebActivity", "Exception");
            // If it is the activity at the root of the Task,
            // it is returned to the homepage of the Fragment
            if (isTaskRoot()) {
                LogMaker.getInstance().logError("BaseWebActivity", "backToHomeByActionBar");
                JumpActivityUtils.jump2HomeFragment(BaseWebActivity.this, true, true);
            }
            finish();
        }
        return currentPageWapUrl;
    }
}
