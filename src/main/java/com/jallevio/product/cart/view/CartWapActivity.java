/*
 * Shows the shopping cart in a web view and keeps it current across login and cart merges.
 * onCreate picks one of three sources: an embedded CartWapFragment when the module flag is set, a
 * caller-given order URL, or a cart URL built from the current country's site URL. Login success
 * stores the target in pendingUrl and then either runs a GuestToCartTask or posts a
 * CartWapActivityRunner; reloadPage2 loads pendingUrl once or reloads the page, and is also
 * triggered by the GuestToCart event and by resuming on a cart page. EventBus registration lasts
 * from onCreate to onDestroy.
 */
package com.jallevio.product.cart.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.view.BaseWebViewActivity;
import com.android.vmalldata.bean.cart.GuestToCart;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.product.R;

import app.core.CartPresenter;
import app.core.CartRequest;
import app.core.CartWapActivityRunner;
import app.core.CartWapFragment;
import app.core.GuestToCartTask;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.SiteLinkPathManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/product/wapcart")
public class CartWapActivity extends BaseWebViewActivity {

    /**
     * URL loaded as the cart page and reused by the retry click; set from orderUrl or built from
     * the country URL.
     */
    private String cartUrl;
    /**
     * URL from the last login success; reloadPage2 loads it once and then blanks it, so later
     * calls fall back to webView.reload().
     */
    private String pendingUrl;
    /**
     * If the current URL contains either of these substrings it counts as a cart page, and
     * onResume refreshes it.
     */
    private String cartApiPath = "v3/cart";
    private String shoppingCartPath = "shoppingCart";
    /**
     * Country site URL as given; the retry click does nothing while it is empty, so retry only
     * works on the country-URL path.
     */
    private String countryUrl;
    private boolean isFromModule = false;
    private String orderUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);
        swipeRefresh.setEnabled(true);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        isFromModule = intent.getBooleanExtra("isFormModule", false);
        orderUrl = intent.getStringExtra("orderUrl");
        // When the extra is true, the cart is hosted by a fragment in the cart_container layout
        // instead of this activity's own web view.
        if (isFromModule) {
            setContentView(R.layout.cart_container);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // An existing fragment is looked up first so that a recreated activity, whose fragment
            // the manager restores, does not add a second copy.
            CartWapFragment fragment = (CartWapFragment) fragmentManager.findFragmentById(R.id.cart_container);
            if (fragment == null) {
                fragment = new CartWapFragment();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.cart_container, fragment, null);
                transaction.commit();
            }
        } else if (!TextUtils.isEmpty(orderUrl)) {
            // Pull-to-refresh is turned off only for order URLs; the fragment and country paths
            // keep it enabled.
            swipeRefresh.setEnabled(false);
            if (TextUtils.isEmpty(orderUrl)) {
                LogMaker.getInstance().logDebug(CartWapActivity.class.getSimpleName(), "prdUrl is invalid");
                showServerError();
            } else {
                cartUrl = orderUrl;
                webView.loadUrl(cartUrl);
            }
        } else {
            CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry());
            boolean success = false;
            if (countryInfo != null) {
                cartUrl = countryInfo.getCountry_url();
                countryUrl = cartUrl;
                if (BaseUtils.isEmpty(countryUrl)) {
                    LogMaker.getInstance().logDebug(CartWapActivity.class.getSimpleName(), "country url is empty");
                    showServerError();
                } else {
                    // The country URL's last path segment is replaced by the cart path: for
                    // example a/b/home is cut at its last slash to a/b and, with no site cart
                    // path, becomes a/b/shoppingCart.
                    int index = cartUrl.lastIndexOf("/");
                    if (index != -1) {
                        StringBuilder sb = new StringBuilder();
                        String cartPath = SiteLinkPathManager.getCurSiteLinkPath().getCartPath();
                        // The site cart path is appended as is, so like the default it needs a
                        // leading slash to form a proper path.
                        cartUrl = sb.append(cartUrl.substring(0, index)).append(TextUtils.isEmpty(cartPath) ? "/shoppingCart" : cartPath).toString();
                        loadUrl(cartUrl);
                    } else {
                        LogMaker.getInstance().logDebug(CartWapActivity.class.getSimpleName(), "country url is invalid");
                        showServerError();
                    }
                    // Set once a non-empty country URL is found, so the activity stays open to
                    // show the error view even when the URL had no slash.
                    success = true;
                }
            } else {
                LogMaker.getInstance().logDebug(CartWapActivity.class.getSimpleName(), "can find countryInfo");
            }
            // With no country info or an empty country URL, the activity closes itself.
            if (!success) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUrl() returns null before any page has loaded, so the null check comes before the
        // substring tests.
        String currentUrl = webView.getUrl();
        if (currentUrl != null && (currentUrl.contains(cartApiPath) || currentUrl.contains(shoppingCartPath))) {
            reloadPage2();
        }

    }

    @Override
    public final void initRefreshClick() {
        // The retry click reloads cartUrl only when a country URL is known; on the order-URL and
        // fragment paths it does nothing.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BaseUtils.isEmpty(countryUrl)) {
                    hideErrorViews();
                    webView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    loadUrl(cartUrl);
                }
            }
        });
    }

    private void reloadPage2() {
        // pendingUrl is used once: it is loaded and then blanked, so the next call, for example
        // from onResume, only reloads the current page.
        if (!TextUtils.isEmpty(pendingUrl)) {
            webView.loadUrl(pendingUrl);
            pendingUrl = "";
        } else {
            webView.reload();
        }
    }

    @Override
    public final void onLoginSuccess(String url) {
        super.onLoginSuccess(url);
        // pendingUrl is set before either branch runs, so whichever path later calls reloadPage2
        // finds the login target.
        pendingUrl = url;
        // A non-empty cartId in shared preferences runs a GuestToCartTask with the common cart
        // request parameters; otherwise a CartWapActivityRunner is posted to the UI thread.
        if (!BaseUtils.isEmpty(SharedPerformanceManager.newInstance().getString("cartId", ""))) {
            CartRequest cartNetworkRequest = new CartRequest(this);
            ArrayMap<String, String> jsonParams = URLUtils.initRequestParams();
            CartRequest.addCommonParams(jsonParams);
            BaseHttpClient.runTask(new GuestToCartTask(cartNetworkRequest.context, jsonParams));
        } else {
            ThreadModeCallback.runOnUIThread(new CartWapActivityRunner(this));
        }
    }

    @Override
    public final CartPresenter createWebHelper() {
        // Login interception is turned on for the cart page, and jumps go through the shared
        // LiteInterceptJumpManager instance.
        CartPresenter cartWebHelper = new CartPresenter(this, this);
        LiteInterceptJumpManager manager = LiteInterceptJumpManager.getInstance();
        cartWebHelper.interceptLogin = true;
        cartWebHelper.interceptJumpManager = manager;
        return cartWebHelper;
    }

    @Override
    public final void onUrlChanged(String url) {
        super.onUrlChanged(url);
        updateToolbarIcons(url);
    }

    @Override
    public final void onLoadingPageFinished(String url) {
        super.onLoadingPageFinished(url);
        // Icons are set again when loading ends as well as on URL change, so pages reached by
        // redirect still get the right toolbar.
        updateToolbarIcons(url);
        PageSearchBarUtils.setSearchBarShow(url, searchBar);
    }

    /**
     * Runs on the main thread because reloadPage2 touches the web view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuestToCart event) {
        reloadPage2();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void updateToolbarIcons(String url) {
        // URLs containing /product/ show the more and cart icons, any other non-empty URL hides
        // both, and a null or empty URL leaves them unchanged.
        if (url != null && !TextUtils.isEmpty(url)) {
            boolean isMobile = url.contains("/product/");
            if (isMobile) {
                searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.VISIBLE);
                searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.VISIBLE);
            } else {
                searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
                searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static entry point that lets other classes trigger the private reloadPage2 on a given
     * activity.
     */
    public static void reloadActivity(CartWapActivity activity) {
        activity.reloadPage2();
    }
}
