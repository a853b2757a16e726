/*
 * Hosts a payment page in a web view loaded from the loadUrl extra, with screen capture forbidden
 * for the window and one screenView event logged at creation. Login results arrive two ways:
 * EventBus LoginEvent codes, which reload baseUrl or show the error view, and the onLoginSuccess
 * and onLoginFail callbacks, which post their web view work to the UI thread. EventBus
 * registration lasts from onCreate to onDestroy, where the web view is also cleared.
 */
package com.jallevio.product.cart.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.view.BaseWebViewActivity;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ScreenShotUtil;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.login.entities.LoginEvent;
import com.jallevio.product.R;

import app.core.CartPresenter;
import app.core.EcommerceTracker;
import app.core.LogMaker;
import app.core.MapUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/product/wappayment")
public class PaymentWapActivity extends BaseWebViewActivity {


    private String logTag = PaymentWapActivity.class.getSimpleName();
    private String screenName = "PaymentOptionPage";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        // baseUrl is kept so a later login event can load the same page again.
        baseUrl = intent.getStringExtra("loadUrl");
        loadUrl(baseUrl);
        ScreenShotUtil.setNeedForbidCapture(getWindow(), true);
        // One screenView event with the screen name is logged per creation, not on each resume.
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", screenName);
        tracker.logEvent("screenView", bundle);

    }

    @Override
    public final void onShare(String url) {
        super.onShare(url);
        // After sharing, the more and cart icons are hidden.
        searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
        searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
    }

    @Override
    public final CartPresenter createWebHelper() {
        CartPresenter cartWebHelper = new CartPresenter(this, this);
        // Unlike the cart page, no login interception flag is set; only the jump manager is
        // attached.
        cartWebHelper.jumpManager = LiteInterceptJumpManager.getInstance();
        return cartWebHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Code 4116 reloads baseUrl when it is non-empty, code 4098 shows the error view, and any
        // other code is ignored.
        if (event.getEventCode() == 4116) {
            LogMaker.getInstance().logInfo(logTag == null ? "" : logTag, "login success");
            if (!BaseUtils.isEmpty(baseUrl)) {
                webView.loadUrl(baseUrl);
            }
        } else if (event.getEventCode() == 4098) {
            showServerError();
        }
    }

    @Override
    public final void onUrlChanged(String url) {
        super.onUrlChanged(url);
        PageSearchBarUtils.setSearchBarShow(url, searchBar);
        PageSearchBarUtils.setSearchIcon(url, ihvView);
    }

    @Override
    public final void onLoadingPageFinished(String url) {
        super.onLoadingPageFinished(url);
        // The finished-load path also updates the native search bar layout and applies the search
        // icon to searchBar, while onUrlChanged applies it to ihvView.
        PageSearchBarUtils.setNativeSearchBar(url, searchBarLayout);
        PageSearchBarUtils.setSearchBarShow(url, searchBar);
        PageSearchBarUtils.setSearchIcon(url, searchBar);
    }


    @Override
    public final void onLoginSuccess(final String url) {
        super.onLoginSuccess(url);
        // An empty URL means nothing to load, so the current page stays.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadModeCallback.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // If the target and the current page both contain /member/order, the current page
                // is reloaded instead of loading the target; otherwise the target URL is loaded.
                if (url.contains("/member/order") && webView.getUrl().contains("/member/order")) {
                    webView.reload();
                } else {
                    webView.loadUrl(url);
                }
            }
        });
    }

    @Override
    public final void onLoginFail() {
        super.onLoginFail();
        // Failure shows the error view, posted to the UI thread because it changes views.
        ThreadModeCallback.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                showServerError();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The web view is cleared through MapUtils only if it exists.
        if (webView != null) {
            MapUtils.clearWebView(webView);
        }
    }

}
