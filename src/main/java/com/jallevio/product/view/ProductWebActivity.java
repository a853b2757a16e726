/*
 * Shows a product detail page in a web view, loading either a URL built from the site WAP URL,
 * product id and sku, or a product URL passed in the intent. Page scripts reach ShareBridge
 * through the name "jallevioAndroid" for plain sharing (via shareUrl) and for CPS sharing (through
 * cpsCallback, which reads productId, skuCode and countryWapUrl). The search bar carries a "more"
 * popup with home, share, feedback and message entries, plus a cart icon. Their visibility follows
 * the current URL and login results. The activity also relays cart-count events, saves a cartId
 * cookie after each page load, and hands file-chooser results back to the web view.
 */
package com.jallevio.product.view;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.utils.RawShareUtils;
import com.android.kit.common.view.BaseWebViewActivity;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.MyLinearGradientView;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.login.LoginManager;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.product.R;

import app.core.BaseHttpManager;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CartPresenter;
import app.core.CpsUserCallback;
import app.core.CpsUserTask;
import app.core.FileChooserCallback;
import app.core.JsCommonMethod;
import app.core.LogMaker;
import app.core.MixWebBridge;
import app.core.TokenSource;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品详情页
 */
@Route(path = "/product/productdetail")
public class ProductWebActivity extends BaseWebViewActivity implements View.OnClickListener {

    /**
     * 更多弹窗
     */
    private PopupWindow morePopup;

    /**
     * 分享链接
     */
    private String shareUrl;

    /**
     * 按下时弹窗是否已经显示
     */
    private boolean popupWasShowing = false;

    /**
     * cps用户回调
     */
    CpsUserCallback cpsCallback;

    /**
     * 分享功能js接口
     */
    final class ShareBridge extends JsCommonMethod {
        public ShareBridge(BaseSafeWebView baseSafeWebView) {
            super(baseSafeWebView);
        }

        /**
         * Called from page script. When the mix bridge is enabled, the share goes through it with
         * the share dialog title; otherwise the system raw share is used. shareUrl stays null when
         * onCreate took an error branch.
         */
        @JavascriptInterface
        public final void shareToApp() {
            if (MixWebBridge.Holder.getInstance().enabled) {
                MixWebBridge.Holder.getInstance().shareContent(shareUrl,
                    getResources().getString(com.example.vmallcommonkit.R.string.share_dialog_title),
                    "");
            }else {
                RawShareUtils.rawShare(ProductWebActivity.this, shareUrl);
            }
        }

        /**
         * The result of this task arrives in CpsShareCallback, which builds the earning link or
         * starts login.
         */
        @JavascriptInterface
        public final void shareToEarn() {
            BaseHttpManager.runTask(new CpsUserTask(ProductWebActivity.this, cpsCallback));
        }
    }

    /**
     * 商品id
     */
    String productId;

    /**
     * sku编码
     */
    String skuCode;

    /**
     * 国家WAPurl
     */
    String countryWapUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        EventBus.getDefault().register(this);
        // The intent is wrapped in SafeIntentEx before its extras are read.
        Intent intent = new SafeIntentEx(getIntent());
        productId = intent.getStringExtra("prdId");
        skuCode = intent.getStringExtra("skuCode");
        String prdUrl = intent.getStringExtra("prdUrl");
        // A missing site gives an empty WAP URL, so the error branch below is taken.
        countryWapUrl = GlobalDomainManager.getInstance().site != null
            ? GlobalDomainManager.getInstance().site.getWapUrl() : "";
        // Precedence is: a missing country URL is always an error, even when prdUrl is present.
        // Next, productId builds the URL. Only without a productId does prdUrl get used.
        if (BaseUtils.isEmpty(countryWapUrl)) {
            LogMaker.getInstance().logDebug("ProductWebActivity", "country url is empty");
            showServerError();
        } else if (!BaseUtils.isEmpty(productId)) {
            // For example, product 123 with sku S1 gives "<wap>/product/123.html#S1". The sku sits
            // in the fragment, and shareUrl keeps that same fragment.
            baseUrl = countryWapUrl + "/product/"
                + productId + ".html" + (!BaseUtils.isEmpty(skuCode) ? "#" + skuCode : "");
            shareUrl = baseUrl;
        } else if (TextUtils.isEmpty(prdUrl)) {
            showServerError();
        } else {
            baseUrl = prdUrl;
            shareUrl = baseUrl;
        }
        webView.addJavascriptInterface(new ShareBridge(webView), "jallevioAndroid");
        // The callback is created before loadUrl, so page script that runs after loading finds
        // cpsCallback set.
        cpsCallback = new CpsShareCallback(this);
        loadUrl(baseUrl);
    }

    /**
     * The more and cart icons only make sense on product pages, so they are hidden whenever the
     * current web view URL lacks "/product/".
     */
    @Override
    public final void onShare(String currentUrl) {
        super.onShare(currentUrl);
        if (!webView.getUrl().contains("/product/")) {
            searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
            searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
        } else {
            searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.VISIBLE);
            searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the lite intercept jump manager for navigation handled by the cart presenter.
     */
    @Override
    public final CartPresenter createWebHelper() {
        CartPresenter cartPresenter = new CartPresenter(this, this);
        cartPresenter.jumpManager = LiteInterceptJumpManager.getInstance();
        return cartPresenter;
    }

    @Override
    public final void initViews() {
        super.initViews();
        searchBar.setSearchBarCartStyle("cart_more_bar", this);
        MyLinearGradientView myLinearGradientView =
            searchBar.findViewById(com.android.hw.vmalldata.R.id.gradient_view_bottom);
        if (myLinearGradientView != null) {
            myLinearGradientView.setVisibility(View.GONE);
        }
        progressBar.setProgressDrawable(
            getDrawable(com.example.vmallcommonkit.R.drawable.progress_horizontal_multicolour_mix));
        View contentView = View.inflate(this, R.layout.popup_product_detail_more, null);
        morePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
        // Setting a background drawable, together with outside-touchable, lets the popup close on
        // touches outside it.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        View homeButton = contentView.findViewById(R.id.btn_home);
        // In mix mode, the home entry's label is replaced by the router's token text whenever a
        // router is available.
        if (MixWebBridge.Holder.getInstance().enabled) {
            TokenSource tokenSource = null;
            MixWebBridge bridge = MixWebBridge.Holder.getInstance();
            if (bridge.delegate != null) {
                tokenSource = bridge.delegate.getRouter();
            }
            if (tokenSource != null) {
                ((TextView)homeButton).setText(tokenSource.getToken());
            }
        }
        View shareButton = contentView.findViewById(R.id.btn_share);
        ((TextView)homeButton).setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // In mix mode the message and feedback entries and their dividers are hidden, so their
        // click listeners are registered only in the other mode.
        if (MixWebBridge.Holder.getInstance().enabled) {
            contentView.findViewById(R.id.ll_message).setVisibility(View.GONE);
            contentView.findViewById(R.id.message_divid).setVisibility(View.GONE);
            contentView.findViewById(R.id.btn_feedback).setVisibility(View.GONE);
            contentView.findViewById(R.id.feedback_divid).setVisibility(View.GONE);
        } else {
            View messageButton = contentView.findViewById(R.id.btn_message);
            View feedbackButton = contentView.findViewById(R.id.btn_feedback);
            messageButton.setOnClickListener(this);
            feedbackButton.setOnClickListener(this);
        }

        View moreIv = searchBar.findViewById(R.id.layout_iv_more);
        // dispatchTouchEvent closes an open popup on UP before this listener sees that UP.
        // Recording the state at DOWN stops the same tap from reopening it. For example, with the
        // popup open: DOWN sets the flag to true, UP dismisses the popup, and the listener skips
        // showing it.
        View.OnTouchListener onTouchListener = new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWasShowing = morePopup.isShowing();
                }
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && !popupWasShowing) {
                    if (!isFinishing() && morePopup != null && !morePopup.isShowing()) {
                        // The negative y offset of 35 lifts the popup up against the icon, aligned
                        // to the end edge.
                        morePopup.showAsDropDown(searchBar
                            .findViewById(R.id.layout_iv_more), 0, -35, Gravity.END);
                    }
                }
                // Returning true consumes every event on the icon, so this listener alone drives
                // opening the popup from touches.
                return true;
            }
        };
        moreIv.setOnTouchListener(onTouchListener);
        searchBar.setOnClickMoreListener(new SearchBar.OnMoreClickListener() {
            @Override
            public final void onMoreClick() {
                // Same guard as the touch path: the popup is never shown over a finishing activity
                // and never twice.
                if (!isFinishing() && morePopup != null && !morePopup.isShowing()) {
                    morePopup.showAsDropDown(searchBar
                        .findViewById(R.id.layout_iv_more), 0, -35, Gravity.END);
                }
            }
        });
        View cartIv = searchBar.findViewById(com.android.hw.vmalldata.R.id.layout_iv_cart);
        cartIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                JumpActivityUtils.jump2WapCart(ProductWebActivity.this, false);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any UP or MOVE anywhere in the activity closes an open popup before the event is
        // dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (morePopup != null && morePopup.isShowing()) {
                if (morePopup != null && morePopup.isShowing()) {
                    morePopup.dismiss();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * nextUrl is loaded on the UI thread, as WebView calls require. An empty nextUrl does nothing
     * beyond the superclass handling.
     */
    @Override
    public final void onLoginSuccess(final String nextUrl) {
        super.onLoginSuccess(nextUrl);
        if (!TextUtils.isEmpty(nextUrl)) {
            ThreadModeCallback.runOnUIThread(new Runnable() {
                @Override
                public final void run() {
                    // Product pages reload the current page instead of loading nextUrl. So does an
                    // order page while the view already shows an order page. For example, nextUrl
                    // ".../member/order/list" with the current URL under "/member/order" reloads;
                    // a cart URL is loaded.
                    if (!nextUrl.contains("/product/")
                        && !((nextUrl.contains("/member/order")
                        && webView.getUrl().contains("/member/order")))) {
                        webView.loadUrl(nextUrl);
                    } else {
                        webView.reload();
                    }
                }
            });

        }
    }

    @Override
    public final void onLoginFail() {
        super.onLoginFail();
        ThreadModeCallback.runOnUIThread(new Runnable() {
            @Override
            public final void run() {
                // After a failed login the more and cart icons are shown again whatever the
                // current URL.
                searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.VISIBLE);
                searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Every branch dismisses the open popup before acting, so it never stays over the next
        // screen.
        if (viewId == R.id.btn_home) {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            if (MixWebBridge.Holder.getInstance().enabled) {
                MixWebBridge.Holder.getInstance().sendMainEvent();
            } else {
                JumpActivityUtils.jump2HomeFragment(this, true, true);
            }
        } else if (viewId == R.id.btn_share) {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            RawShareUtils.rawShare(this, shareUrl);
        } else if (viewId == R.id.btn_feedback) {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            JumpActivityUtils.jump2FeedbackActivity(this);
        } else if (viewId == R.id.btn_message) {
            if (morePopup != null && morePopup.isShowing()) {
                morePopup.dismiss();
            }
            // Messages open directly when LoginUtils reports isHMSInstall; otherwise login is
            // started under this page's tag instead.
            if (LoginUtils.Companion.isHMSInstall(getApplicationContext())) {
                JumpActivityUtils.jump2Message(this);
            } else {
                LoginManager.getInstance().startLogin(this, "ProductWebActivity");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing before dropping the reference keeps the popup window from outliving the
        // activity.
        if (morePopup != null) {
            morePopup.dismiss();
            morePopup = null;
        }
    }

    /**
     * Delivered on the main thread. The shared count and its listeners are updated only when the
     * number changes, but the search bar badge is set on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity eventData) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = eventData.obtainCartnum();
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(eventData.obtainCartnum());
    }

    @Override
    public final void onUrlChanged(final String currentUrl) {
        super.onUrlChanged(currentUrl);
        PageSearchBarUtils.setSearchBarShow(currentUrl, searchBar);
        PageSearchBarUtils.setSearchIcon(currentUrl, searchBar);
    }

    @Override
    public final void onLoadingPageFinished(final String currentUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Only the presence of the cookie is logged, not its contents.
        String urlCookie = cookieManager.getCookie(currentUrl);
        LogMaker.getInstance().logInfo("ProductWebActivity",
                "urlCookie ====" + (TextUtils.isEmpty(urlCookie) ? "empty" : "present"));
        if (!TextUtils.isEmpty(urlCookie)) {
            // For example, "a=1; cartId=XYZ" splits into "a=1" and " cartId=XYZ". Trimming and
            // cutting off the 7-character "cartId=" prefix leaves "XYZ", which is saved under
            // "cartId". A later matching cookie overwrites an earlier one.
            String[] allCookies = urlCookie.split(";");
            for (int i = 0; i < allCookies.length; i++) {
                if (allCookies[i].contains("cartId")) {
                    String cartIdValue = allCookies[i].trim().substring("cartId=".length());
                    LogMaker.getInstance().logInfo(
                            "ProductWebActivity", "cartId:" + cartIdValue);
                    SharedPerformanceManager.newInstance().saveString(
                            "cartId", cartIdValue);
                }
            }
        }
        // The superclass runs after the cartId is saved, then the native search bar and icons are
        // set for the finished URL.
        super.onLoadingPageFinished(currentUrl);
        PageSearchBarUtils.setNativeSearchBar(currentUrl, searchBarLayout);
        PageSearchBarUtils.setSearchBarShow(currentUrl, searchBar);
        PageSearchBarUtils.setSearchIcon(currentUrl, searchBar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the file chooser. parseResult turns the result into URIs (null on
        // cancel). Clearing the static callback afterwards means each chooser request is answered
        // at most once.
        if (requestCode == 1 && FileChooserCallback.callback != null) {
            FileChooserCallback.callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            FileChooserCallback.callback = null;
        }
    }
}
