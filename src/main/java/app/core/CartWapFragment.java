/*
 * Web fragment that shows the shopping cart page of the local country site. Once the activity is
 * created, it subscribes to EventBus and builds the cart URL. Cookie sync keeps a cartId in shared
 * preferences, and a stored cartId triggers a guest-to-cart request on the next page start.
 * Add-to-cart results arrive as events that show a toast, refresh the cart count and reload the
 * page, while visibility changes pause or resume the WebView.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.bean.AddResultToast;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.product.R;

import org.greenrobot.eventbus.ThreadMode;

public class CartWapFragment extends BaseWebFragment {

    private String countryUrl;
    private CountryInfo countryInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onEvent, which passes it to the cart number request.
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration must happen before any AddResultToast is posted, or onEvent misses it.
        EventBus.getDefault().register(this);

        initCartUrl();
    }

    @Override
    public final void onPageStarted(String url) {
        super.onPageStarted(url);

        // This is the cartId that syncCartCookie saved from the page cookies; the empty default
        // skips the guest-to-cart request.
        final String cartId = SharedPerformanceManager.newInstance().getString("cartId", "");
        if (!BaseUtils.isEmpty(cartId)) {
            CartRequest mCartRequest = new CartRequest(getActivity());
            ArrayMap<String, String> params = URLUtils.initRequestParams();
            CartRequest.fillParams(params);

            GuestToCartTask guestToCartTask = new GuestToCartTask(mCartRequest.context, params);
            BaseHttpClient.runTask(guestToCartTask);
        }

        // Posted on every page start, whether or not the request above ran.
        ThreadModeCallback.runOnUIThread(new ForwardingRunnable(this));
    }

    /**
     * Builds the cart page URL from the local country URL and loads it.
     */
    public final void initCartUrl() {
        // A null country info stops here without loading any page, unlike an empty URL, which
        // falls back to the default cart.
        countryInfo = LocationUtils.getLocalCountryInfo(CommonUtils.getCountry());
        if (countryInfo == null) {
            LogMaker.getInstance().logDebug("CartWapFragment", "can find countryInfo");
            return;
        }
        countryUrl = countryInfo.getCountry_url();
        if (BaseUtils.isEmpty(countryUrl)) {
            LogMaker.getInstance().logDebug("CartWapFragment", "country url is empty");
            loadDefaultCart();
            return;
        }
        // Everything from the last slash onward is replaced by the cart path. Example: country URL
        // a/b/index with no site cart path becomes a/b/shoppingCart. A URL with no slash at all
        // loads the default cart instead.
        int place = countryUrl.lastIndexOf("/");
        if (place != -1) {
            SiteLinkPathManager.SingletonHolder.getInstance();
            String cartPath = SiteLinkPathManager.getCurSiteLinkPath().getCartPath();
            countryUrl = countryUrl.substring(0, place) + (TextUtils.isEmpty(cartPath) ? "/shoppingCart" : cartPath);
            loadUrl(countryUrl);
        } else {
            LogMaker.getInstance().logDebug("CartWapFragment", "country url is invalid");
            loadDefaultCart();
        }
    }

    @Override
    public final CartPresenter createPresenter() {
        CartPresenter cartPresenter = new CartPresenter(getActivity(), this);
        LiteInterceptJumpManager mInterceptJumpManager = LiteInterceptJumpManager.getInstance();
        cartPresenter.login = false;
        cartPresenter.interceptManager = mInterceptJumpManager;
        return cartPresenter;
    }

    @Override
    public final void onPageFinished(String url) {
        super.onPageFinished(url);
        // Only cart pages switch the tab host to the cart tab; the null check comes first because
        // contains would throw on null.
        if (url != null && !TextUtils.isEmpty(url) && url.contains("/shoppingCart")){
            cartTabHost.setCartTabView();
        }
    }

    @Override
    public final void syncCartCookie(String curUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String urlCookie = cookieManager.getCookie(curUrl);
        LogMaker.getInstance().logInfo("CartWapFragment",
            "urlCookie ====" + (TextUtils.isEmpty(urlCookie) ? "empty" : "present"));
        if (!TextUtils.isEmpty(urlCookie)) {
            // After splitting on ";", each piece is trimmed and the "cartId=" prefix is dropped.
            // Example: " cartId=abc" stores "abc". If several pieces match, the last one
            // wins.
            String[] cookies = urlCookie.split(";");
            for (int i = 0; i < cookies.length; i++) {
                if (cookies[i].contains("cartId")) {
                    String cartIdValue = cookies[i].trim().substring("cartId=".length());
                    LogMaker.getInstance().logInfo("CartWapFragment", "cartId:" + cartIdValue);
                    SharedPerformanceManager.newInstance().saveString("cartId", cartIdValue);
                }
            }
        }

        // Runs after the cartId is saved; the cart tab check that follows matches the one in
        // onPageFinished.
        super.syncCartCookie(curUrl);

        if (curUrl != null && !TextUtils.isEmpty(curUrl) && curUrl.contains("/shoppingCart")){
            cartTabHost.setCartTabView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddResultToast addResultToast) {
        if (!isFragmentActive()) {
            return;
        }
        // Visibility gates only the success toast. The cart count refresh and the page reload
        // happen either way, and a failure toast shows even when the page is not on top.
        boolean isWapVisible = BaseUtils.isStackTop(getContext());
        if (addResultToast.isSuccess()) {
            if (isWapVisible) {
                ToastUtils.getInstance().showImageToast(getContext(),
                    addResultToast.obtainToastTxt(), R.drawable.toast_success, Toast.LENGTH_SHORT);
            }

            // 添加成功更新购物车数量显示
            CartNumberManager.getInstance().requestShopCartNumber(context);

        } else {
            ToastUtils.getInstance().showImageToast(getContext(),
                addResultToast.obtainToastTxt(), null, Toast.LENGTH_SHORT);
        }
        // WAP加购
        ThreadModeCallback.runOnUIThread(new CartWapReloadTask(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While the WAP_COUNTRY flag is set, visibility changes neither pause nor resume the
        // WebView.
        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            return;
        }
        if (isVisibleToUser) {
            MapUtils.resumeWebView(webView);
        } else {
            WebView pausedView = webView;
            if (pausedView != null) {
                // pauseTimers acts on all WebViews in the process, not just this one; any
                // exception is only logged, so the visibility change still completes.
                try {
                    pausedView.onPause();
                    pausedView.pauseTimers();
                } catch (Exception e) {
                    LogMaker.getInstance().logDebug("WebViewUtils", "pauseWebview ERROR");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment resumes and reloads, so hidden instances stay paused.
        if(webView != null  && getUserVisibleHint()){
            MapUtils.resumeWebView(webView);
            webView.reload();
        }
    }
}
