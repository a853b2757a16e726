/*
 * Hosts a web page on top of BaseWebViewActivity. loadUrl rejects empty URLs, shows error views
 * when there is no connectivity or for the bundled server-error page, and otherwise tags and loads
 * the URL. Main-thread EventBus subscribers switch to error views only for events about this
 * activity's webView. showLoadingState handles back navigation in a fixed order: it follows a
 * backto query parameter, then tries the home or mine title jumps, then moves back in history past
 * blacklisted entries, and otherwise finishes the activity.
 */
package com.dorbebex.global.common.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.android.kit.common.utils.CookieUtils;
import com.android.kit.common.view.BaseWebViewActivity;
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
 * Base activity for web pages.
 */

public class BaseWebActivity extends BaseWebViewActivity {

    private static final String TAG = "BaseWebActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public final void initJsBridge() {
        super.initJsBridge();
        // Runs after the parent bridge setup, then hands a chrome client bound to progressBar to
        // the setWebClient hook, which does nothing unless a subclass overrides it.
        setWebClient(new ProgressWebChromeClient(this, progressBar));
    }

    /**
     * Hook for subclasses to receive the web chrome client.
     * @param htmlPageWebChromeClient
     */
    protected void setWebClient(ProgressWebChromeClient htmlPageWebChromeClient) {

    }

    /**
     * Load the given URL
     * @param url
     */
    @Override
    public final void loadUrl(String url) {
        // Empty URLs are ignored without showing any error view.
        if (BaseUtils.isEmpty(url)) {
            return;
        }

        // Without connectivity the network error view is shown and nothing is loaded.
        if (!BaseUtils.isConnectionAvailable(this)) {
            showNetworkError();
            return;
        }

        // If the server error page
        if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
            showServerError();
            return;
        }


        // When the WAP_COUNTRY preference is set, the web view's whitelist is replaced by this
        // single URL, and further down the URL is loaded unchanged.
        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            webView.setWhitelist(new String[] {url});
        }
        CookieUtils.setCommonCookie(webView, url);
        String url1 = null;
        if (!SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            if (url.contains("?") && !url.contains("operation_type=app")) {
                url1 = url + "&" + "operation_type=app";
            } else {
                if (!url.contains("operation_type=app")) {
                    url1 = url + "?" + "operation_type=app";
                } else {
                    url1 = url;
                }
            }
        } else {
            url1 = url;
        }
        webView.loadUrl(url1);
        // Error views are hidden once the load has started, so a successful retry clears an
        // earlier error screen.
        hideErrorViews();
    }


    protected void onUrlLoaded(String url) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FailtoConnectNetworkEvent event) {
        // Events carry the web view they came from, so failures reported for other web views do
        // not change this screen.
        if (event != null && event.getWebView().equals(webView)) {
            showNetworkError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebShowProgressEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResponseErrorEvent event) {
        if (event != null && event.getWebView().equals(webView)) {
            showServerError();
        }
    }

    /**
     * Handles back navigation in the web view; returns the previous history URL.
     */
    protected final String showLoadingState() {
        // Holds the URL of the previous history entry, or stays empty when the current entry is
        // the first; every return path gives back this value.
        String backtoUrl = "";
        try {
            if (webView != null) {
                String title = webView.getTitle();
                // History is read from a copy, so the index arithmetic below works on a snapshot.
                WebBackForwardList list = webView.copyBackForwardList();
                if (list != null) {
                    WebHistoryItem item = list.getCurrentItem();
                    if (item != null) {
                        String url = item.getUrl();//当前的
                        if (list.getCurrentIndex() > 0) {
                            backtoUrl = list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
                        }
                        // A backto parameter on the current page takes priority over history. If
                        // FilterUtil maps its decoded value to 128, tab event 128 is posted and
                        // the activity finishes; otherwise that URL is loaded in place.
                        if (url.contains("backto")) {
                            Uri uri = SafeUriUtils.parse(url);
                            if (uri != null) {
                                String backToUrl = null;
                                try {
                                    backToUrl = uri.getQueryParameter("backto");
                                    // If decoding fails, the exception is logged and backToUrl
                                    // keeps the raw parameter value, so that value may still be
                                    // used below.
                                    backToUrl = backToUrl == null ? null : URLDecoder.decode(backToUrl, "utf-8");
                                } catch (UnsupportedOperationException e) {
                                    LogMaker.getInstance().logError(TAG, "UnsupportedOperationException = ");
                                } catch (UnsupportedEncodingException e) {
                                    LogMaker.getInstance().logError(TAG, "UnsupportedEncodingException = ");
                                } catch (IllegalArgumentException e) {
                                    LogMaker.getInstance().logError(TAG, "IllegalArgumentException");
                                }
                                // A missing or empty backto value falls through to the title
                                // checks.
                                if (!TextUtils.isEmpty(backToUrl)) {
                                    if (FilterUtil.showInWhichActivity(backToUrl) == 128) {
                                        new TabShowEventEntity(128).sendToTarget();
                                        this.finish();
                                    } else {
                                        loadUrl(backToUrl);
                                    }
                                    return backtoUrl;
                                }
                            } else {
                                // A current URL that cannot be parsed ends back handling without
                                // moving or finishing.
                                return backtoUrl;
                            }
                        }
                        // Titles that match the home or mine checks clear the cache, open the home
                        // fragment and post tab event 18 or 19 instead of going back in history. A
                        // null title is tested as an empty string.
                        boolean backToHome = false;
                        if (FilterUtil.isBackToHome(title == null ? "" : title)) {
                            webView.clearCache(true);
                            JumpActivityUtils.jump2HomeFragment(this, true, true);
                            new TabShowEventEntity(18).sendToTarget();
                            backToHome = true;
                        } else if (FilterUtil.isBackToMine(title == null ? "" : title, backtoUrl)) { // 返回到我的Table
                            LogMaker.getInstance().logError(TAG, "isBackToMine");
                            webView.clearCache(true);
                            JumpActivityUtils.jump2HomeFragment(this, true, true);
                            new TabShowEventEntity(19).sendToTarget();
                            backToHome = true;
                        }

                        if (backToHome) {
                            return backtoUrl;
                        }

                        boolean hasMoved = false;
                        if (webView.canGoBack()) {
                            int size = list.getSize();
                            int step = 1;
                            String willBackUrl = "";
                            // step grows while the candidate entry is blacklisted and stops once
                            // it exceeds the current index. Example: at index 3 with entries 2 and
                            // 1 blacklisted, step reaches 3 and entry 0 is chosen, so the view
                            // goes back three entries.
                            if (size > 1) {
                                willBackUrl = list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl();
                                while (FilterUtil.isBackBlackList(willBackUrl)) {
                                    step++;
                                    if (step > list.getCurrentIndex()) {
                                        break;
                                    }
                                    willBackUrl = list.getItemAtIndex(list.getCurrentIndex() - step).getUrl();
                                }
                            }

                            LogMaker.getInstance().logInfo(TAG, "step = " + step);
                            if (1 != step) {
                                webView.canGoBackOrForward(step * -1);
                            }

                            // A single step uses goBack, and larger steps jump straight to the
                            // chosen entry.
                            if (1 == step) {
                                webView.goBack();
                            } else {
                                webView.goBackOrForward(step * -1);
                            }

                            hasMoved = true;
                        }
                        if (hasMoved) {
                            return backtoUrl;
                        }
                    }
                }
            }
            // When nothing was handled, a task-root activity first opens the home fragment, so
            // finishing it still leaves the home screen showing.
            if (this.isTaskRoot()) {
                LogMaker.getInstance().logError(TAG, "backToHomeByActionBar");
                JumpActivityUtils.jump2HomeFragment(this, true, true);
            }
            this.finish();
        } catch (Exception e) {
            // Any exception during back handling takes the same exit path: the home fragment for a
            // task root, then finish.
            LogMaker.getInstance().logError(TAG, "Exception e = ");
            if (this.isTaskRoot()) {
                LogMaker.getInstance().logError(TAG, "backToHomeByActionBar");
                JumpActivityUtils.jump2HomeFragment(this, true, true);
            }
            this.finish();
        }
        return backtoUrl;
    }
}
