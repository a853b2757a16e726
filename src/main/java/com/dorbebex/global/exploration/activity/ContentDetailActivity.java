/*
 * Shows a content detail page in the WebView inherited from BaseAudioWebActivity, in one of two
 * modes chosen by the "isFrom" extra. For "review" or "honor_care" it renders the HTML passed in
 * the "html" extra; otherwise it requests the detail for the "id" extra through BaseHttpClient and
 * waits for a QueryContentDetailResp on EventBus. That response sets the title, logs a screen
 * view, renders the content with a stored style prefix and sends a follow-up page request using
 * the "pageId" extra. The refresh click and refreshPage both go through loadContentDetail, which
 * rechecks connectivity and picks the mode from isHtmlPage.
 */
package com.dorbebex.global.exploration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.BaseAudioWebActivity;
import com.dorbebex.global.exploration.entities.ContentDetailVO;
import com.dorbebex.global.exploration.entities.QueryContentDetailResp;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.BasePageEvent;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.ContentDetailController;
import app.core.ContentDetailPageRequest;
import app.core.ContentDetailRequest;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/page/contentdetail")
public class ContentDetailActivity extends BaseAudioWebActivity {

    // action bar
    private SearchBar searchBar3;

    // content id
    private String contentId;

    // Id for the current page
    private String pageId;

    // html provided for review or care mode
    private String html;

    // whether the page shows the provided html
    private boolean isHtmlPage;

    // contentDetailController
    private ContentDetailController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        // Pairs with unregister in onDestroy; the detail response arrives through this
        // registration.
        EventBus.getDefault().register(this);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        String isFrom = intent.getStringExtra("isFrom");
        // The two HTML modes differ only in the title string; both set isHtmlPage so later reloads
        // reuse the passed HTML instead of calling the server.
        if (TextUtils.equals(isFrom, "review") || TextUtils.equals(isFrom, "honor_care")) {
            searchBar3 = this.findViewById(R.id.action_bar);
            int name;
            if (TextUtils.equals(isFrom, "honor_care")) {
                name = R.string.honor_care_description_title;
            } else {
                name = R.string.product_detail_evaluation_media_expert;
            }
            searchBar3.setTitleText(getResources().getString(name));
            isHtmlPage = true;
            html = intent.getStringExtra("html");
            // Offline, the network error is shown and onCreate returns early, so the toolbar
            // entries below are not hidden in this case.
            if (!BaseUtils.isConnectionAvailable(this)) {
                showNetworkError();
                return;
            }
            // The HTML is rendered with a null base URL and null history URL.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            searchBar3 = this.findViewById(R.id.action_bar);
            contentId = intent.getStringExtra("id");
            pageId = intent.getStringExtra("pageId");
            // In server mode the title and content arrive later, in
            // onEvent(QueryContentDetailResp).
            loadContentDetail();

        }
        // Search, message bell and cart entries are hidden when present; each lookup is
        // null-checked, so a layout without one is tolerated.
        View iv_search = findViewById(R.id.layout_iv_search);
        View layout_iv_message_bell = findViewById(R.id.layout_iv_message_bell);
        View layout_iv_cart = findViewById(R.id.layout_iv_cart);
        if (iv_search != null) {
            iv_search.setVisibility(View.GONE);
        }
        if (layout_iv_message_bell != null) {
            layout_iv_message_bell.setVisibility(View.GONE);
        }
        if (layout_iv_cart != null) {
            layout_iv_cart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's resume and pause to the WebView, skipping it when the field is
        // null.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * load content detail
     */
    private void loadContentDetail() {
        // Called from onCreate in server mode, the refresh click and refreshPage. Connectivity is
        // checked first; in HTML mode the stored html is rendered again and no request is made.
        if (!BaseUtils.isConnectionAvailable(this)) {
            showNetworkError();
            return;
        }
        if (isHtmlPage) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            return;
        }
        // The common request parameters get the content id as cid; the controller is created once,
        // on first need, and only its context goes into the request.
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("cid", contentId);
        if (controller == null) {
            controller = new ContentDetailController(this);
        }
        BaseHttpClient.runTask(new ContentDetailRequest(controller.context, params));
    }


    /**
     * get content detail
     *
     * @param event QueryContentDetailResp
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QueryContentDetailResp event) {
        ContentDetailVO contentDetail = event.getContentDetail();
        // Progress and refresh layouts are hidden on every response, including one with no detail,
        // which then falls to the server-error screen.
        progressBar.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        if (contentDetail != null) {
            hideErrorViews();
            String content = contentDetail.getContent();
            String title = contentDetail.getTitle();
            SearchBar cartBar = findViewById(R.id.action_bar);
            cartBar.setUpdateForWebview(title);
            Bundle param = new Bundle();
            param.putString("screenName", title);
            EcommerceTracker.Holder.getInstance().logEvent("screenView", param);
            // The content is prefixed with the string stored under APP_DYNAMIC_STYLE_PATH, or with
            // nothing when no value is stored.
            webView.loadDataWithBaseURL(null, SharedPerformanceManager.newInstance().getString("APP_DYNAMIC_STYLE_PATH", "") + content, "text/html", "utf-8", null);
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            params.put("cid", contentId);
            if (controller == null) {
                controller = new ContentDetailController(this);
            }
            // After each successful detail response, a follow-up page request is sent with the
            // same cid and the pageId extra.
            BaseHttpClient.runTask(new ContentDetailPageRequest(controller.context, params, pageId));
        } else {
            showServerError();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent event) {
        if (event != null) {
            event.getEventType();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * When url loaded finished , it can update layout.
     *
     * @param title Current url title
     */
    @Override
    public final void onUrlLoaded(String title) {
        // Runs the same title update and screen-view logging as a successful detail response,
        // using the title the loaded page reports.
        SearchBar cartBar = findViewById(R.id.action_bar);
        cartBar.setUpdateForWebview(title);
        Bundle param = new Bundle();
        param.putString("screenName", title);
        EcommerceTracker.Holder.getInstance().logEvent("screenView", param);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void initRefreshClick() {

        // A tap restores the WebView and progress bar and reloads through loadContentDetail, which
        // serves both the HTML and server modes.
        refreshLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        hideErrorViews();
                        webView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        loadContentDetail();
                    }
                });
    }


    /**
     * Reloading is needed for multiple languages
     */
    @Override
    public final void refreshPage() {
        // Nothing happens when the WebView is null; otherwise the title is blanked to a single
        // space until the reload supplies a new one.
        if (webView != null) {
            hideErrorViews();
            searchBar3.setUpdateForWebview(" ");
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            loadContentDetail();
        }
    }

}
