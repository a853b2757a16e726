/*
 * Shows a payment web page in a WebView and moves to a result screen once the page navigates to a
 * URL that PaymentUtils classifies as a success. onCreate chooses one of two load paths. With
 * fromNative set, it POSTs the order code plus form-encoded redirect parameters to the redirect
 * URL after setting cookies. Otherwise showLoadingState GETs a URL built from ShopUrls and the
 * orderCode extra, and stores that URL as paymentUrlPrefix. The inner PaymentWebClient watches
 * navigation, and the back key, the refresh click and a login success all reload through
 * showLoadingState. EventBus registration in onCreate is paired with unregistration in onDestroy,
 * which also tears down the WebView.
 */
package com.android.vmallpay.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.BaseWebViewActivity;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.URLUtils;
import com.android.vmallpay.entities.PaymentRespInfo;
import com.android.vmallpay.entities.PaymentUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.ScreenShotUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.entities.LoginEvent;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.core.LogMaker;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CartPresenter;
import app.core.EcommerceTracker;
import app.core.BaseHttpClient;
import app.core.QueryOrderCountsRequest;
import app.core.PaymentSuccessEvent;
import app.core.ShopUrls;
import app.core.ToggleStateEvent;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Reachable through the router path below as well as through start, which decides between this
 * screen and NativePaymentActivity.
 */
@Route(path = "/pay/payment")
public class PaymentActivity extends BaseWebViewActivity {

    private static final String TAG = "PaymentActivity";

    /**
     * Static, so it outlives the instance: start reads whatever value the last onCreate stored,
     * not a value passed by its caller.
     */
    private static boolean isGuestBuy;
    /**
     * start compares this with the stored OAPP_PAY_SWITCH preference; a stored "1" sends non-guest
     * users to NativePaymentActivity.
     */
    private static String nativePaySwitchValue = "1";
    private SearchBar searchBar;
    /**
     * Set only on the non-native path, so it is null when fromNative is true; forwarded unchanged
     * to PaymentResultActivity.
     */
    private String buildOrderInfo;

    private String redirectUrl;

    private String totalCashPay = "";

    /**
     * Stays -1 when the extra is absent; it is only forwarded to the result screen.
     */
    private int productType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Intent intent = new SafeIntentEx(getIntent());
        // The field initializer of fromNative runs at construction, before onCreate, so it does
        // not undo this assignment.
        fromNative = intent.getBooleanExtra("fromNative", false);
        totalCashPay = intent.getStringExtra("totalCashPay");
        isGuestBuy = intent.getBooleanExtra("isGuestBuy", false);
        productType = intent.getIntExtra("productType", -1);
        String url;
        if (fromNative) {
            PaymentRespInfo respInfo = intent.getParcelableExtra("redirectInfo");
            if (respInfo != null) {
                redirectUrl = respInfo.redirectUrl;
                Map<String, Object> postParams = respInfo.postParams;
                // The order code comes from the intent extra, not from the orderCode inside
                // respInfo.
                orderCode = intent.getStringExtra("orderCode");
                StringBuilder sbParams = new StringBuilder();
                // Example: orderCode "A1" with postParams {payType: "x y"} gives the body
                // "orderCode=A1&payType=x+y". buildQueryString puts "&" before every pair, so the
                // body never starts with "&". The order code itself is not URL-encoded.
                sbParams.append("orderCode=" + orderCode);
                // postParams is non-null after unparceling, because the PaymentRespInfo parcel
                // constructor always creates a HashMap before reading into it.
                sbParams.append(buildQueryString(postParams));
                byte[] postData = toBytes(sbParams.toString(), "UTF-8");
                url = redirectUrl;

                // An empty redirect URL, or a missing redirectInfo, loads nothing and shows no
                // error view.
                if (!BaseUtils.isEmpty(url)) {
                    if (!BaseUtils.isConnectionAvailable(this)) {
                        showNetworkError();
                    } else if (url.equals("file:///android_asset/htmlResources/serverError.html")) {
                        showServerError();
                    } else {
                        // The cookies are set before postUrl so that the first POST already
                        // carries clientVersion. flush writes the cookie store to persistent
                        // storage.
                        final CookieManager cookieManager = CookieManager.getInstance();
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setAcceptThirdPartyCookies(webView, true);
                        cookieManager.setCookie(url, "clientVersion=71;Path=/");
                        cookieManager.setCookie(url, "clientVersion=71");
                        cookieManager.flush();
                        // postUrl sends postData as the request body; this path never sets
                        // paymentUrlPrefix.
                        webView.postUrl(url, postData);
                        hideErrorViews();
                    }
                }
            }
        } else {
            buildOrderInfo = intent.getStringExtra("buildOrderInfo");
            showLoadingState();
        }
        //添加禁止截屏和返回桌面时的缩略图
        ScreenShotUtil.setNeedForbidCapture(getWindow(), true);
        //支付页Track
        EcommerceTracker tracker = EcommerceTracker.Companion.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "PaymentOptionPage");
        tracker.logEvent("screenView", bundle);
    }

    private String orderCode;
    /**
     * Assigned only in showLoadingState. On the native path it stays null until a reload, so until
     * then onPageFinished never clears history and onBackPressed always finishes.
     */
    private String paymentUrlPrefix;
    private boolean fromNative = false;

    /**
     * WebView client returned by createWebHelper; each override lets CartPresenter act first or
     * returns its result.
     */
    final class PaymentWebClient extends CartPresenter {

        PaymentWebClient(Context context) {
            super(context);
        }

        /**
         * @param view    view object
         * @param request URL request
         * @return WebResourceResponse
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            PaymentUtils.PAY_STATUS payStatus = PaymentUtils.parseStatus(uri.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String url = uri.toString();
                if (url != null && url.contains("/member/order")) {
                    return super.shouldInterceptRequest(view, request);
                }
            }
            if (payStatus.equals(PaymentUtils.PAY_STATUS.FAILED)) {
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * @param view view object
         * @param url  URL request
         * @return WebResourceResponse
         */
        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                if (url != null && url.contains("/member/order")) {
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // If the superclass consumes the URL, the payment status is never checked.
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            // SUCCESS and FAILED URLs both return true, so the WebView never loads them; any other
            // status returns false and loads normally.
            PaymentUtils.PAY_STATUS status = PaymentUtils.parseStatus(url);
            if (status.equals(PaymentUtils.PAY_STATUS.SUCCESS)) {
                try {
                    URL parsedUrl = new URL(url);
                    String param = parsedUrl.getQuery();
                    if (param == null) {
                        param = "";
                    }
                    Map<String, String> result = new HashMap<>();
                    // Example: the query "orderCode=A1&amt=10%2E5&flag" gives {orderCode: A1, amt:
                    // 10.5}. "flag" splits into one piece and is dropped, and "a=b=c" splits into
                    // three and is also dropped. An empty query yields [""], so nothing is added.
                    String[] parts = param.split("&");
                    for (String part : parts) {
                        String[] kv = part.split("=");
                        if (kv.length == 2 && kv[1] != null && kv[0] != null) {
                            String key = kv[0];
                            String value = kv[1];
                            try {
                                // Key and value are decoded after splitting; on a decode error the
                                // raw text is used.
                                key = URLDecoder.decode(key, "utf-8");
                                // If the key decodes and the value then throws, the decoded key is
                                // paired with the raw value.
                                value = URLDecoder.decode(value, "utf-8");
                            } catch (UnsupportedEncodingException e) {
                                LogMaker.getInstance().logError(TAG, "UnsupportedEncodingException");
                            } catch (IllegalArgumentException e) {
                                LogMaker.getInstance().logError(TAG, "IllegalArgumentException");
                            }
                            // When a key repeats, the later value replaces the earlier one.
                            result.put(key, value);
                        }
                    }
                    // Put after parsing, so it overrides any query parameter with the same name.
                    result.put("payment_result_status", "true");
                    EventBus.getDefault().post(new ToggleStateEvent());
                    EventBus.getDefault().post(new PaymentSuccessEvent());
                    ArrayMap<String, String> params = URLUtils.initRequestParams();
                    params.put("type", "0");
                    // Refreshes the order counts in the background before the result screen opens.
                    BaseHttpClient.runTask(new QueryOrderCountsRequest(PaymentActivity.this, params));
                    Intent intent = new Intent(PaymentActivity.this, PaymentResultActivity.class);
                    // Cast to HashMap so that putExtra takes the Serializable overload.
                    intent.putExtra("payment_result_info", (HashMap) result);
                    intent.putExtra("buildOrderInfo", buildOrderInfo);
                    intent.putExtra("isGuestBuy", isGuestBuy);
                    intent.putExtra("productType", productType);
                    PaymentActivity.this.startActivity(intent);
                    // Finishing here keeps the back key on the result screen from returning to the
                    // payment page.
                    PaymentActivity.this.finish();
                } catch (MalformedURLException e) {
                    // With a malformed URL, no events are posted and no result screen starts. The
                    // method still returns true, so the navigation is swallowed and the page
                    // stays.
                    LogMaker.getInstance().logError(TAG, "e:");
                }
                return true;
            } else if (status.equals(PaymentUtils.PAY_STATUS.FAILED)) {
                return true;
            }
            return false;
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The progress bar is hidden after every page, including pages that are not the
            // payment page.
            progressBar.setVisibility(View.GONE);
            //回到支付页时清除回退历史
            if (url != null && paymentUrlPrefix != null && url.startsWith(paymentUrlPrefix)) {
                view.clearHistory();
            }
        }
    }

    @Override
    public final CartPresenter createWebHelper() {
        // The base activity obtains its WebView client here, so payment-status handling applies to
        // every load.
        return new PaymentWebClient(PaymentActivity.this);
    }

    @Override
    public final void onUrlChanged(String url) {
        super.onUrlChanged(url);
    }

    /**
     * Null data throws, an empty charset throws, and a null charset fails at length(). An
     * unsupported charset is logged and falls back to the platform default encoding.
     */
    private static byte[] toBytes(final String data, final String charset) {
        if (data == null) {
            throw new IllegalArgumentException("data may not be null");
        }
        if (charset.length() == 0) {
            throw new IllegalArgumentException("charset may not be null or empty");
        }

        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logError(TAG, "UnsupportedEncodingException");
        }
        return data.getBytes();
    }

    /**
     * Each entry adds "&key=encodedValue", so an empty map yields "". Keys are appended as is. A
     * non-String value throws ClassCastException, and a null value fails inside URLEncoder.encode.
     */
    private static String buildQueryString(Map<String, Object> postParams) {
        StringBuilder sb = new StringBuilder();
        String k, v;
        for (Map.Entry<String, Object> entry : postParams.entrySet()) {
            sb.append("&");
            k = entry.getKey();
            v = (String) entry.getValue();
            sb.append(k);
            sb.append("=");
            sb.append(URLEncoder.encode(v));
        }
        return sb.toString();
    }

    /**
     * 加载支付页
     */
    private void showLoadingState() {
        //加载新版,h5 支付页,传递orderCode
        String paymentUrl = ShopUrls.buildPaymentUrl();
        // The orderCode extra is read again on every call, so a reload on the native path switches
        // to this GET URL with the intent's order code.
        orderCode = new SafeIntentEx(getIntent()).getStringExtra("orderCode");
        // The order code is appended directly, so the URL from buildPaymentUrl must end where a
        // query parameter can begin. The stored prefix is what onPageFinished and onBackPressed
        // compare against.
        paymentUrlPrefix = paymentUrl + "orderCode=" + orderCode;
        loadUrl(paymentUrlPrefix);
    }

    @Override
    public final void initRefreshClick() {
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The error view is hidden and the WebView and progress bar are shown again before
                // reloading, so the reload is visible.
                hideErrorViews();
                webView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                showLoadingState();
            }
        });
    }

    /**
     * Guests always get this web screen. Other users get NativePaymentActivity only when the
     * stored OAPP_PAY_SWITCH equals nativePaySwitchValue; for example, stored "1" picks native,
     * while "0" or an empty value picks web. fromNative is never set here, so this screen takes
     * the GET path.
     */
    public static void start(Context context, String orderNumber, String totalCashPay) {
        Intent intent;
        boolean isGuestBuy = PaymentActivity.isGuestBuy;
        String payStatus = nativePaySwitchValue;
        String lastPayStatus = SharedPerformanceManager.newInstance().getString("OAPP_PAY_SWITCH", "");
        if (isGuestBuy) {
            intent = new Intent(context, PaymentActivity.class);
        } else if (!TextUtils.isEmpty(lastPayStatus)) {
            if (TextUtils.equals(payStatus, lastPayStatus)) {
                intent = new Intent(context, NativePaymentActivity.class);
            } else {
                intent = new Intent(context, PaymentActivity.class);
            }
        } else {
            intent = new Intent(context, PaymentActivity.class);
        }
        intent.putExtra("orderCode", orderNumber);
        intent.putExtra("totalCashPay", totalCashPay);
        intent.putExtra("isGuestBuy", isGuestBuy);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // LOGIN_SERVER_SUCCESS reloads the payment page and LOGIN_FAIL shows the server error
        // view; other codes are ignored.
        if (event.getEventCode() == LoginConstants.LOGIN_SERVER_SUCCESS) {
            LogMaker.getInstance().logInfo(TAG, "login success");
            showLoadingState();
        } else if (event.getEventCode() == LoginConstants.LOGIN_FAIL) {
            showServerError();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity entity) {
        //需要处理独立的购物车数量,更新选项bar的购物车数量角标及本地缓存
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int newCartNum = entity.obtainCartnum();
        if (CartNumberManager.shopCartNumber != newCartNum) {
            //若通知的数量与本地缓存的数量不一致, 则更新缓存并通知变化
            CartNumberManager.shopCartNumber = newCartNum;
            cartNumberManager.notifyNumChange();
        }
        if (searchBar != null) {
            searchBar.setCartNum(entity.obtainCartnum());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in onCreate; without it, EventBus would keep
        // this destroyed activity and deliver events to it.
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // The WebView is detached from its parent before destroy, and the field is nulled so
            // it is not reused.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }

    }

    @Override
    public void onBackPressed() {
        boolean urlIsNull = TextUtils.isEmpty(webView.getUrl());
        boolean prefixIsNull = TextUtils.isEmpty(paymentUrlPrefix);
        // Reloads only when the WebView has history, both URLs are known and the current page is
        // outside the payment prefix. The reload does not pop history; onPageFinished clears it
        // once the payment page loads. In every other case the activity finishes.
        if (webView.canGoBack() && !urlIsNull && !prefixIsNull && !webView.getUrl().startsWith(paymentUrlPrefix)) {
            // 此处加载支付url, 起到支付页面刷新的作用
            showLoadingState();
        } else {
            finish();
        }
    }
}
