/*
 * Loads the URL from the "url" intent extra into a WebView and switches between the page and
 * native error screens. onCreate wires the views, registers for EventBus events and sets up a
 * MapUtils web controller with an error handler and a progress-tracking chrome client before the
 * first load. loadPage chooses between a network-error screen, a server-error screen and a real
 * load, and a tap on the refresh layout replays it with the stored url. ServerResponseErrorEvents
 * reported for this WebView switch to the error screen. onDestroy unregisters and releases the
 * WebView and view references.
 */
package com.dorbebex.global.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.ActivityUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.ServerResponseErrorEvent;
import com.ixlavik.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;
import app.core.LogMaker;
import app.core.MapUtils;
import app.core.ProgressWebChromeClient;
import org.greenrobot.eventbus.Subscribe;
import app.core.WebErrorHandler;

import org.greenrobot.eventbus.ThreadMode;

/**
 * WapWebActivity
 */
@Route(path = "/page/wap")
public class WapWebActivity extends BaseActivity {

    /**
     * The webview showing the page
     */
    WebView webView;

    /**
     * Progress of loading
     */
    public ProgressBar progressBar;

    /**
     * Defining the Refresh Layout
     */
    protected LinearLayout refreshLayout;

    /**
     * onCreate assigns its error handler and chrome client, then calls init().
     */
    private MapUtils webController;

    /**
     * currently loading Url
     */
    protected String url;

    /**
     * System is busy
     */
    protected TextView systemBusyView;

    /**
     * Please try again later
     */
    protected TextView tryAgainLaterView;

    protected TextView refreshView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_web);
        // Pairs with unregister in onDestroy; the onEvent handler below receives events only while
        // registered.
        EventBus.getDefault().register(this);
        webView = findViewById(R.id.home_webview);
        progressBar = findViewById(R.id.area_webview_progress_bar);
        networkErrorView = findViewById(R.id.honor_channel_network_error);
        serverErrorView = findViewById(R.id.honor_channel_server_error);
        refreshLayout = findViewById(R.id.refresh_layout);
        systemBusyView = (TextView)findViewById(R.id.system_busy);
        tryAgainLaterView = (TextView)findViewById(R.id.try_again_later);
        refreshView = (TextView)findViewById(R.id.refresh);
        // Try again
        refreshLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // showRefreshLayout hid the WebView and progress bar, so both are restored
                        // before retrying with the url saved from the intent.
                        hideErrorViews();
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);

                        loadPage(url);
                    }
                });
        webController = new MapUtils(this, webView);
        webController.errorHandler = new WebErrorHandler(this);
        webController.webChromeClient = new ProgressWebChromeClient(this, progressBar);
        webController.init();
        // The url extra is read through the SafeIntentEx wrapper and kept in url so the refresh
        // handler can replay the same load.
        Intent intent = new SafeIntentEx(getIntent());
        String homeUrl = intent.getStringExtra("url");
        url = homeUrl;
        loadPage(homeUrl);
    }

    /**
     * loading  page
     *
     * @param url string from summary page
     */
    protected final void loadPage(String url) {
        // A url that BaseUtils.isEmpty rejects is ignored and no view changes.
        if (!BaseUtils.isEmpty(url)) {
            if (!BaseUtils.isConnectionAvailable(this)) {
                showRefreshLayout();
                networkErrorView.setVisibility(View.VISIBLE);
                serverErrorView.setVisibility(View.GONE);
            } else {
                // This bundled server-error asset is never loaded into the WebView; the native
                // server-error screen is shown instead.
                if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                    showServerError();
                } else {
                    // Before each load, cookies (third-party ones too for this WebView) are
                    // enabled, and a clientVersion cookie is set for the url twice, once with
                    // Path=/ and once without, then flushed.
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setAcceptThirdPartyCookies(webView, true);
                    cookieManager.setCookie(url, "clientVersion=71;Path=/");
                    cookieManager.setCookie(url, "clientVersion=71");
                    cookieManager.flush();
                    webView.loadUrl(url);
                    // Error views are hidden after the load starts; WebView visibility is
                    // untouched here, so after an error the refresh handler is what shows it
                    // again.
                    hideErrorViews();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerResponseErrorEvent event) {
        // Delivered on the main thread so views can be changed; errors reported for any other
        // WebView are ignored.
        if (event != null && event.getWebView().equals(webView)) {
            showServerError();
        }
    }

    /**
     * display  page  error
     */
    private void showServerError() {
        // Beyond the shared refresh screen, it shows the server-error view, sets the system-busy
        // text and shows the try-again text.
        showRefreshLayout();
        serverErrorView.setVisibility(View.VISIBLE);
        networkErrorView.setVisibility(View.GONE);
        systemBusyView.setText(R.string.system_busy);
        tryAgainLaterView.setVisibility(View.VISIBLE);
    }

    /**
     * display refresh page
     */
    private void showRefreshLayout(){
        // Used by both error paths: shows the tappable refresh layout and hides the WebView and
        // progress bar; callers then choose which error view to show.
        refreshLayout.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
    }

    /**
     * Hides only the error and refresh views; callers restore the WebView and progress bar
     * themselves when needed.
     */
    protected final void hideErrorViews() {
        networkErrorView.setVisibility(View.GONE);
        serverErrorView.setVisibility(View.GONE);
        refreshView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * onBackPressed  event
     */
    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first and closes the activity only when there is
        // none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps server-error events from reaching views that are being
        // released.
        EventBus.getDefault().unregister(this);
        // Exceptions during WebView cleanup are only logged, so the finally block and
        // super.onDestroy still run.
        try {
            LogMaker.getInstance().logDebug("WapWebActivity", "on Destory");
            MapUtils.clearWebView(webView);
            webView = null;

            if (refreshLayout != null) {
                refreshLayout.setOnClickListener(null);
            }
        } catch (RuntimeException exception) {
            LogMaker.getInstance().logError("WapWebActivity", "RuntimeException");
        } catch (Exception exception) {
            LogMaker.getInstance().logError("WapWebActivity", "loadingPD dismiss error : ");
        } finally {
            // Runs whether or not cleanup threw: releases the activity and drops the view
            // references.
            ActivityUtils.ActivityReleaseHW(this);
            refreshLayout = null;
            refreshView = null;
            systemBusyView = null;
            tryAgainLaterView = null;
        }
        super.onDestroy();
    }
}
