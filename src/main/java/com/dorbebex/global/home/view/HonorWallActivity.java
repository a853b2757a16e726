/*
 * Shows one server-supplied HTML template in a WebView. onCreate registers with EventBus, wires
 * the back icon, starts a TemplateRequestTask for the app_honor_wall_all_details placeholder, sets
 * up the WebView and logs a screen view. The Template result reaches onEvent on the main thread.
 * onEvent either loads the template's content or shows an exception layout whose refresh click
 * repeats the same request. onDestroy releases the WebView and then unregisters from EventBus.
 */
package com.dorbebex.global.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.bean.Template;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.ExceptionViewHolder;
import app.core.TemplateRequestTask;
import app.core.LogMaker;
import app.core.EcommerceTracker;
import app.core.BaseHttpClient;
import app.core.MapUtils;

import org.greenrobot.eventbus.ThreadMode;

public class HonorWallActivity extends BaseFragmentActivity {
    /**
     * This key is sent in the request and looked up again in the response mapping, so both sides
     * depend on this one value.
     */
    private static final String TEMPLE_ALL_DETAILS = "app_honor_wall_all_details";

    private SearchBar searchBar;

    private BaseSafeWebView webView;

    private LinearLayout parentLayout;

    private LinearLayout exceptionLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_wall);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // Registration comes before the request starts, so the Template event for that request has
        // a subscriber.
        EventBus.getDefault().register(this);
        webView = findViewById(R.id.honor_wall_wb);
        parentLayout = findViewById(R.id.parent_layout);
        exceptionLayout = findViewById(R.id.exception_layout);
        searchBar = findViewById(R.id.search_bar);
        // The back icon steps back through the WebView history while there is any, and finishes
        // the activity only when none is left; onKeyUp applies the same rule to the back key.
        searchBar.setOnClickBackIconListener(new SearchBar.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    HonorWallActivity.this.finish();
                }
            }
        });
        //页面数据请求
        BaseHttpClient.runTask(new TemplateRequestTask(HonorWallActivity.this, buildRequestParams()));
        //webView设置
        MapUtils WallWebSettings = new MapUtils(this, webView);
        WallWebSettings.webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty URLs are cancelled by returning true. Any other URL is loaded into this
                // same WebView, and the base class's answer is returned afterwards.
                if (BaseUtils.isEmpty(url)) {
                    return true;
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        WallWebSettings.init();
        //埋点页面数据
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        // Logs a screenView event named HonorWallViewAllPage each time the activity is created.
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "HonorWallViewAllPage");
        tracker.logEvent("screenView", bundle);
    }

    /**
     * Builds the default request parameters plus a placeholder entry holding a JSON array that
     * contains only the template key. If serialisation throws JsonSyntaxException, the error is
     * logged and the placeholder is still added, with no JSON in it.
     */
    private static ArrayMap<String, String> buildRequestParams() {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        List<String> placeholderList = new ArrayList<>();
        placeholderList.add(TEMPLE_ALL_DETAILS);
        String placeholderStr = "";
        try {
            placeholderStr = new SafeGsonUtils().toJson(placeholderList);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("HonorWallActivity", "initReqParams JsonSyntaxException error:");
        }
        params.put("placeholder", placeholderStr);
        return params;
    }

    /**
     * Scans the template mapping for the placeholder key. A missing mapping, a missing key or
     * empty content all lead to the error branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Template template) {
        Map<String, TemplateInfo> info = template.getTemplateMapping();
        TemplateInfo templateInfo = null;
        if (info != null) {
            Set<Map.Entry<String, TemplateInfo>> entries = info.entrySet();
            for (Map.Entry<String, TemplateInfo> entry : entries) {
                if (TextUtils.equals(TEMPLE_ALL_DETAILS, entry.getKey())) {
                    templateInfo = entry.getValue();
                }
            }
        }
        if (templateInfo == null || TextUtils.isEmpty(templateInfo.getContent())) {
            exceptionLayout.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            // The holder is created once and cached as a tag on parentLayout, so repeated failures
            // reuse it and its refresh listener, while its view fields are bound again from
            // exceptionLayout on each failure.
            ExceptionViewHolder exceptionViewHolder =
                    (ExceptionViewHolder) parentLayout.getTag(R.id.home_exception);
            if (exceptionViewHolder == null) {
                exceptionViewHolder = new ExceptionViewHolder(refreshListener);
                parentLayout.setTag(R.id.home_exception, exceptionViewHolder);
            }
            exceptionViewHolder.exceptionLayout = exceptionLayout.findViewById(R.id.exception_layout);
            exceptionViewHolder.refreshView = exceptionLayout.findViewById(R.id.refresh);
            exceptionViewHolder.serverErrorLayout = exceptionLayout.findViewById(R.id.honor_channel_server_error);
            exceptionViewHolder.networkErrorLayout = exceptionLayout.findViewById(R.id.honor_channel_network_error);
            exceptionViewHolder.exceptionLayout.setVisibility(View.VISIBLE);
            exceptionViewHolder.exceptionLayout.setOnClickListener(exceptionViewHolder.clickListener);
            exceptionViewHolder.refreshView.setVisibility(View.VISIBLE);
            // With a connection available the failure is shown as a server error, otherwise as a
            // network error, and only one of the two layouts is visible.
            if (BaseUtils.isConnectionAvailable(this)) {
                exceptionViewHolder.serverErrorLayout.setVisibility(View.VISIBLE);
                exceptionViewHolder.networkErrorLayout.setVisibility(View.GONE);
            } else {
                exceptionViewHolder.networkErrorLayout.setVisibility(View.VISIBLE);
                exceptionViewHolder.serverErrorLayout.setVisibility(View.GONE);
            }
        } else {
            exceptionLayout.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The content is loaded as UTF-8 HTML with a null base URL and a null history URL.
            webView.loadDataWithBaseURL(null, templateInfo.getContent(), "text/html", "utf-8", null);
        }
    }

    /**
     * A retry runs a fresh TemplateRequestTask with newly built parameters, and the response again
     * reaches onEvent. As a field initializer, this listener exists from construction, before any
     * onEvent call.
     */
    private View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseHttpClient.runTask(new TemplateRequestTask(HonorWallActivity.this, buildRequestParams()));
        }
    };

    @Override
    public void onDestroy() {
        MapUtils.release(webView);
        webView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
                // The back key is consumed here whether the WebView stepped back or the activity
                // finished.
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
