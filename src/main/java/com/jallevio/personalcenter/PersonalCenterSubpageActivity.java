/*
 * Opens one member web page picked by the "mark" intent extra, such as addresses, orders, returns,
 * points or favourites. Its address is built from the site's WAP base URL, or the base of the site
 * given by "countryCode", plus a configured or default path. A refresh handler is registered with
 * JsActionManager for the activity's lifetime so onRefresh can reload baseUrl. onBackPressed
 * finishes the screen when it is on the order list. File-chooser results are passed back to the
 * pending WebView callback. loadPage loads a given address into an activity's WebView, with
 * special handling for address pages.
 */
package com.jallevio.personalcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.view.BaseWebViewActivity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;

import java.io.UnsupportedEncodingException;

import app.core.CartPresenter;
import app.core.FileChooserCallback;
import app.core.BaseHttpClient;
import app.core.JsActionManager;
import app.core.LogMaker;
import app.core.SiteLinkPathManager;
import app.core.SubpageRunnable;

@Route(path = "/personal/personalsubpage")
public class PersonalCenterSubpageActivity extends BaseWebViewActivity implements JsActionManager.RefreshCallback {
    /**
     * Read once in onCreate and sent as a form field when the default order-detail page is opened
     * with POST.
     */
    private String csrfToken = "";
    private String countryCode = "";
    /**
     * The same instance must be passed to addHandler in onCreate and removeHandler in onDestroy.
     */
    private JsActionManager.RefreshPageHandler listener;
    /**
     * Page selector taken from the "mark" extra. When it is empty, onCreate loads nothing.
     */
    private String markType;
    /**
     * Posted or appended to the path for the order_detail page.
     */
    private String orderCode = "";
    /**
     * Set by createWebHelper. loadPage dereferences it when it sees the default address path.
     */
    private CartPresenter webHelper;
    /**
     * Base for every built address and for the order-list match in onBackPressed. It stays unset
     * when onCreate returns early.
     */
    private String wapBaseUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.listener = new JsActionManager.RefreshPageHandler(this);
        JsActionManager.SingletonHolder.getInstance().addHandler(this.listener);
        SafeIntentEx safeIntentEx = new SafeIntentEx(getIntent());
        this.markType = safeIntentEx.getStringExtra("mark");
        this.orderCode = safeIntentEx.getStringExtra("order_code");
        this.countryCode = safeIntentEx.getStringExtra("countryCode");
        // Runs before the mark check, so it depends on super.onCreate having set up searchBar.
        this.searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
        this.searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        this.csrfToken = BaseHttpClient.getCsrfToken();
        if (TextUtils.isEmpty(this.markType)) {
            return;
        }
        String type = this.markType;
        LogMaker logMaker = LogMaker.getInstance();
        logMaker.logInfo("PersonalCenterSubpageActivity", "order type = " + type);
        GlobalDomainManager manager = GlobalDomainManager.getInstance();
        this.wapBaseUrl = manager.site != null ? manager.site.getWapUrl() : "";
        // A country code that maps to a known site overrides the default site's base. An unknown
        // code keeps the default.
        if (!TextUtils.isEmpty(this.countryCode)) {
            Site siteByBeCode = CommonUtils.getSiteByBeCode(this.countryCode);
            if (siteByBeCode != null) {
                this.wapBaseUrl = siteByBeCode.getWapUrl();
            }
        }
        // An unrecognised mark leaves this empty, so baseUrl becomes "" and that is what gets
        // loaded.
        String url = "";
        // Each branch joins the base with the configured path or its fallback. For example,
        // "unpaid" with base B and no configured path gives "B/member/order?tagId=unpaid".
        if (TextUtils.equals(type, "address")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String addressPath = SiteLinkPathManager.getCurSiteLinkPath().getAddressPath();
            if (TextUtils.isEmpty(addressPath)) {
                addressPath = "/address/manager";
            }
            url = siteUrl + addressPath;
        } else if (TextUtils.equals(type, "priority")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String priorityPath = SiteLinkPathManager.getCurSiteLinkPath().getPriorityPath();
            if (TextUtils.isEmpty(priorityPath)) {
                priorityPath = "/priority";
            }
            url = siteUrl + priorityPath;
        } else if (TextUtils.equals(type, "all_order")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            url = siteUrl + memberOrderPath;
        } else if (TextUtils.equals(type, "unpaid")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            sb.append(memberOrderPath);
            sb.append("?tagId=unpaid");
            url = sb.toString();
        } else if (TextUtils.equals(type, "shipping")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            sb.append(memberOrderPath);
            sb.append("?tagId=shipped");
            url = sb.toString();
        } else if (TextUtils.equals(type, "return")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String rmaListPath = SiteLinkPathManager.getCurSiteLinkPath().getRmaListPath();
            if (TextUtils.isEmpty(rmaListPath)) {
                rmaListPath = "/member/rma/recordView";
            }
            url = siteUrl + rmaListPath;
        } else if (TextUtils.equals(type, "points")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String pointPath = SiteLinkPathManager.getCurSiteLinkPath().getPointPath();
            if (TextUtils.isEmpty(pointPath)) {
                pointPath = "/member/point/detail";
            }
            url = siteUrl + pointPath;
        } else if (TextUtils.equals(type, "profile")) {
            // Uses a fixed path with no config lookup.
            url = this.wapBaseUrl + "/member/myInformation";
        } else if (TextUtils.equals(type, "order_detail")) {
            String siteUrl = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderDetailPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderDetailPath();
            if (TextUtils.isEmpty(memberOrderDetailPath)) {
                memberOrderDetailPath = "/member/orderDetail";
            }
            url = siteUrl + memberOrderDetailPath;
        } else if (TextUtils.equals(type, "honor_care")) {
            // Takes the whole address from the intent and ignores wapBaseUrl.
            url = new SafeIntentEx(getIntent()).getStringExtra("honor_care_url");
        } else if (TextUtils.equals(type, "collection_list")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String collectionPath = SiteLinkPathManager.getCurSiteLinkPath().getCollectionPath();
            if (TextUtils.isEmpty(collectionPath)) {
                collectionPath = "/member/collect/list";
            }
            sb.append(collectionPath);
            url = sb.toString();
        }
        this.baseUrl = url;
        // If the detail path is the default, the page is opened by POST with orderCode and
        // CsrfToken fields, and the return skips loadUrl. Otherwise the order code is appended
        // directly. For example, configured "/od/" and order "123" give "B/od/123".
        if (TextUtils.equals("order_detail", this.markType)) {
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderDetailPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderDetailPath();
            if (TextUtils.isEmpty(memberOrderDetailPath)) {
                memberOrderDetailPath = "/member/orderDetail";
            }
            if (memberOrderDetailPath.equals("/member/orderDetail")) {
                String postData = "orderCode=" + this.orderCode + "&CsrfToken=" + this.csrfToken;
                this.webView.postUrl(this.baseUrl, toBytes(postData, "UTF-8"));
                return;
            }
            this.baseUrl += this.orderCode;
        }
        loadUrl(this.baseUrl);
    }

    /**
     * A null data argument or an empty charset throws IllegalArgumentException. A null charset
     * throws NullPointerException at length(). An unsupported charset is logged and the bytes fall
     * back to the platform default encoding.
     */
    private static byte[] toBytes(String data, String charset) {
        if (data == null) {
            throw new IllegalArgumentException("data may not be null");
        } else if (charset.length() != 0) {
            try {
                return data.getBytes(charset);
            } catch (UnsupportedEncodingException unused) {
                LogMaker logMaker = LogMaker.getInstance();
                logMaker.logError("PersonalCenterSubpageActivity", "UnsupportedEncodingException");
                return data.getBytes();
            }
        } else {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
    }

    @Override
    public final void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
        // Hands the new token to SubpageRunnable and runs it on the UI thread through
        // ThreadModeCallback.
        ThreadModeCallback.runOnUIThread(new SubpageRunnable(this, token));
    }

    @Override
    public final CartPresenter createWebHelper() {
        // The helper is kept in webHelper so loadPage can set addressPageOpened. Jump interception
        // is switched on through the LiteInterceptJumpManager singleton.
        this.webHelper = new CartPresenter(this, this, this.searchBar);
        this.webHelper.interceptManager = LiteInterceptJumpManager.getInstance();
        CartPresenter cartPresenter = this.webHelper;
        cartPresenter.interceptEnabled = true;
        return cartPresenter;
    }

    @Override
    public void onBackPressed() {
        String url = this.webView.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Uri uri = SafeUriUtils.parse(url);
            String pageUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            sb.append(memberOrderPath);
            if (pageUrl.equals(sb.toString())) {
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is routed here. The callback is cleared after its single delivery so
        // a later result cannot reach a finished chooser.
        if (requestCode == 1 && FileChooserCallback.filePathCallback != null) {
            FileChooserCallback.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            FileChooserCallback.filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the handler registered in onCreate, so JsActionManager stops calling onRefresh
        // on this activity.
        JsActionManager.SingletonHolder.getInstance().removeHandler(this.listener);
    }

    @Override
    public final void onRefresh() {
        // Uses a plain load of baseUrl, not the POST that onCreate uses for the default
        // order-detail page.
        loadUrl(this.baseUrl);
    }

    /**
     * An empty address is ignored. Any address containing the default address path marks the
     * helper. When a custom address path is configured and both the new address and the current
     * page contain it, the current page is reloaded instead. Otherwise the WebView is resumed and
     * the address is loaded.
     */
    public static void loadPage(PersonalCenterSubpageActivity personalCenterSubpageActivity, String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.contains("/address/manager")) {
                personalCenterSubpageActivity.webHelper.addressPageOpened = true;
            }
            SiteLinkPathManager.SingletonHolder.getInstance();
            String addressPath = SiteLinkPathManager.getCurSiteLinkPath().getAddressPath();
            if (TextUtils.isEmpty(addressPath)) {
                addressPath = "/address/manager";
            }
            if (!TextUtils.equals(addressPath, "/address/manager") && str.contains(addressPath) && personalCenterSubpageActivity.webView.getUrl().contains(addressPath)) {
                personalCenterSubpageActivity.webView.reload();
                return;
            }
            personalCenterSubpageActivity.webView.onResume();
            personalCenterSubpageActivity.webView.loadUrl(str);
        }
    }
}
