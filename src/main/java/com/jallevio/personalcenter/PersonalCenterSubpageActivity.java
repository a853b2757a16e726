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
import app.core.HttpClient2;
import app.core.JsActionManager;
import app.core.Logger2;
import app.core.SiteLinkPathManager;
import app.core.SubpageRunnable;

@Route(path = "/personal/personalsubpage")
public class PersonalCenterSubpageActivity extends BaseWebViewActivity implements JsActionManager.RefreshCallback {
    private String csrfToken = "";
    private String countryCode = "";
    private JsActionManager.RefreshPageHandler listener;
    private String markType;
    private String orderCode = "";
    private CartPresenter webHelper;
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
        this.searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
        this.searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        this.csrfToken = HttpClient2.getCsrfToken();
        if (TextUtils.isEmpty(this.markType)) {
            return;
        }
        String str = this.markType;
        Logger2 logMaker = Logger2.getInstance();
        logMaker.logInfo("PersonalCenterSubpageActivity", "order type = " + str);
        GlobalDomainManager manager = GlobalDomainManager.getInstance();
        this.wapBaseUrl = manager.site != null ? manager.site.getWapUrl() : "";
        if (!TextUtils.isEmpty(this.countryCode)) {
            Site siteByBeCode = CommonUtils.getSiteByBeCode(this.countryCode);
            if (siteByBeCode != null) {
                this.wapBaseUrl = siteByBeCode.getWapUrl();
            }
        }
        String str2 = "";
        if (TextUtils.equals(str, "address")) {
            String str3 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String addressPath = SiteLinkPathManager.getCurSiteLinkPath().getAddressPath();
            if (TextUtils.isEmpty(addressPath)) {
                addressPath = "/address/manager";
            }
            str2 = str3 + addressPath;
        } else if (TextUtils.equals(str, "priority")) {
            String str4 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String priorityPath = SiteLinkPathManager.getCurSiteLinkPath().getPriorityPath();
            if (TextUtils.isEmpty(priorityPath)) {
                priorityPath = "/priority";
            }
            str2 = str4 + priorityPath;
        } else if (TextUtils.equals(str, "all_order")) {
            String str5 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            str2 = str5 + memberOrderPath;
        } else if (TextUtils.equals(str, "unpaid")) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath2 = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath2)) {
                memberOrderPath2 = "/member/order";
            }
            sb.append(memberOrderPath2);
            sb.append("?tagId=unpaid");
            str2 = sb.toString();
        } else if (TextUtils.equals(str, "shipping")) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath3 = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath3)) {
                memberOrderPath3 = "/member/order";
            }
            sb2.append(memberOrderPath3);
            sb2.append("?tagId=shipped");
            str2 = sb2.toString();
        } else if (TextUtils.equals(str, "return")) {
            String str6 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String rmaListPath = SiteLinkPathManager.getCurSiteLinkPath().getRmaListPath();
            if (TextUtils.isEmpty(rmaListPath)) {
                rmaListPath = "/member/rma/recordView";
            }
            str2 = str6 + rmaListPath;
        } else if (TextUtils.equals(str, "points")) {
            String str7 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String pointPath = SiteLinkPathManager.getCurSiteLinkPath().getPointPath();
            if (TextUtils.isEmpty(pointPath)) {
                pointPath = "/member/point/detail";
            }
            str2 = str7 + pointPath;
        } else if (TextUtils.equals(str, "profile")) {
            str2 = this.wapBaseUrl + "/member/myInformation";
        } else if (TextUtils.equals(str, "order_detail")) {
            String str8 = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderDetailPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderDetailPath();
            if (TextUtils.isEmpty(memberOrderDetailPath)) {
                memberOrderDetailPath = "/member/orderDetail";
            }
            str2 = str8 + memberOrderDetailPath;
        } else if (TextUtils.equals(str, "honor_care")) {
            str2 = new SafeIntentEx(getIntent()).getStringExtra("honor_care_url");
        } else if (TextUtils.equals(str, "collection_list")) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String collectionPath = SiteLinkPathManager.getCurSiteLinkPath().getCollectionPath();
            if (TextUtils.isEmpty(collectionPath)) {
                collectionPath = "/member/collect/list";
            }
            sb3.append(collectionPath);
            str2 = sb3.toString();
        }
        this.baseUrl = str2;
        if (TextUtils.equals("order_detail", this.markType)) {
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderDetailPath2 = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderDetailPath();
            if (TextUtils.isEmpty(memberOrderDetailPath2)) {
                memberOrderDetailPath2 = "/member/orderDetail";
            }
            if (memberOrderDetailPath2.equals("/member/orderDetail")) {
                String str9 = "orderCode=" + this.orderCode + "&CsrfToken=" + this.csrfToken;
                this.webView.postUrl(this.baseUrl, toBytes(str9, "UTF-8"));
                return;
            }
            this.baseUrl += this.orderCode;
        }
        loadUrl(this.baseUrl);
    }

    private static byte[] toBytes(String str, String str2) {
        if (str == null) {
            throw new IllegalArgumentException("data may not be null");
        } else if (str2.length() != 0) {
            try {
                return str.getBytes(str2);
            } catch (UnsupportedEncodingException unused) {
                Logger2 logMaker = Logger2.getInstance();
                logMaker.logError("PersonalCenterSubpageActivity", "UnsupportedEncodingException");
                return str.getBytes();
            }
        } else {
            throw new IllegalArgumentException("charset may not be null or empty");
        }
    }

    @Override
    public final void onLoginSuccess(String str) {
        super.onLoginSuccess(str);
        ThreadModeCallback.runOnUIThread(new SubpageRunnable(this, str));
    }

    @Override
    public final CartPresenter createWebHelper() {
        this.webHelper = new CartPresenter(this, this, this.searchBar);
        this.webHelper.interceptManager = LiteInterceptJumpManager.getInstance();
        CartPresenter cartPresenter = this.webHelper;
        cartPresenter.interceptEnabled = true;
        return cartPresenter;
    }

    @Override
    public void onBackPressed() {
        String url2 = this.webView.getUrl();
        if (!TextUtils.isEmpty(url2)) {
            Uri parse = SafeUriUtils.parse(url2);
            String str = parse.getScheme() + "://" + parse.getHost() + parse.getPath();
            StringBuilder sb = new StringBuilder();
            sb.append(this.wapBaseUrl);
            SiteLinkPathManager.SingletonHolder.getInstance();
            String memberOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
            if (TextUtils.isEmpty(memberOrderPath)) {
                memberOrderPath = "/member/order";
            }
            sb.append(memberOrderPath);
            if (str.equals(sb.toString())) {
                finish();
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 1 && FileChooserCallback.filePathCallback != null) {
            FileChooserCallback.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(i2, intent));
            FileChooserCallback.filePathCallback = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JsActionManager.SingletonHolder.getInstance().removeHandler(this.listener);
    }

    @Override
    public final void onRefresh() {
        loadUrl(this.baseUrl);
    }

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
