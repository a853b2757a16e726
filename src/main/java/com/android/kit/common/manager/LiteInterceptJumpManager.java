/*
 * Decides whether a URL that a web view is about to open or load should instead be handled
 * natively, by starting login, opening a native screen or firing a bridge event. Both interceptor
 * entry points return false unless a site wap base URL and a non-empty url are present. They then
 * run the shared login check before their own ordered chain, where the first match wins and
 * returns true so the caller does not continue. The wap base URL and the regex config come from
 * the site query entity. Loading is retried on each getInstance call until both are set.
 */
package com.android.kit.common.manager;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.kit.common.view.BaseWebViewActivity;
import com.android.vmalldata.bean.NativeInterceptURLBean;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.FilterUtil;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.google.gson.JsonParseException;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.utils.DialogUtils;
import com.jallevio.login.utils.LoginUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.core.CartPresenter;
import app.core.LogMaker;
import app.core.SiteLinkPathManager;
import app.core.RouterNavigator;
import app.core.MixWebBridge;

/**
 * Enum singleton serving as both the navigation interceptor and the load-URL interceptor.
 */
public enum LiteInterceptJumpManager implements CartPresenter.WebUrlInterceptor, CartPresenter.LoadUrlInterceptor {
    instance;

    /**
     * Site wap base URL, empty until site info is available; all login and home checks build on
     * it.
     */
    public String wapUrl;
    /**
     * Regex set parsed from the site system config; stays null when the key is absent or parsing
     * fails, so every regex branch checks it first.
     */
    public NativeInterceptURLBean interceptUrlConfig;

    /**
     * Set from FilterUtil on each pass through the final branch of isIntercept and read right
     * away; the value 72 routes to the query-parsing branch.
     */
    private int activityType;
    /**
     * Substring markers matched with contains, so they may appear anywhere in the URL.
     */
    private String productPathMarker = "/product/";
    private String orderV2Marker = "order/v2";
    private String orderV3Marker = "v3/order";
    private String productOrderMarker = "/product/ord-";
    private String gotoPayMarker = "/gotoPay";
    private String guestMarker = "v3/guest";

    /**
     * Loads eagerly, but if site data is not ready yet, both fields stay unset until a later
     * getInstance call.
     */
    LiteInterceptJumpManager() {
        loadConfig();
    }

    /**
     * Synchronized so that concurrent callers do not run the lazy load at the same time.
     */
    public static synchronized LiteInterceptJumpManager getInstance() {
        return instance.loadConfig();
    }


    /**
     * Does work only while either field is missing; with no query entity or no matching site it
     * returns unchanged, and a set wapUrl with a null config is parsed again on later calls.
     */
    private LiteInterceptJumpManager loadConfig() {
        if (TextUtils.isEmpty(wapUrl) || interceptUrlConfig == null) {
            QuerySiteEntity querySiteEntity = CommonUtils.getQuerySiteEntity();
            if (querySiteEntity == null) {
                return this;
            }


            Site site = com.ixlavik.framework.utils.CommonUtils.getSiteInfoByBeCode(CommonUtils.getCountry());

            if (site != null) {
                wapUrl = site.getWapUrl();
                String json = querySiteEntity.getSystemConfig().get("native_intercept_url");
                if (!TextUtils.isEmpty(json)) {
                    try {
                        interceptUrlConfig = new SafeGsonUtils().fromJson(json, NativeInterceptURLBean.class);
                    } catch (JsonParseException e) {
                        LogMaker.getInstance().logError("LiteInterceptJumpManager", "全球路由webview拦截内容解析失败");
                    }

                }

            }
        }
        return this;
    }

    /**
     * 拦截逻辑
     * 拦截地址从配置表中取
     */
    @Override
    public boolean isIntercept(Context context, WebView webView, String url, boolean hasCategory) {

        LogMaker.getInstance().logDebug("LiteInterceptJumpManager", "isIntercept = " + url);

        // Without a base URL no login or home check can be built, so nothing is intercepted.
        if (TextUtils.isEmpty(wapUrl) || TextUtils.isEmpty(url)) {
            return false;
        }

        // Passes false, which reaches the guest dialog as hasCategory.
        if (interceptLogin(context, webView, url, false)) {
            return true;
        }


        boolean isIntercept = false;
        // The first chain records its result in isIntercept; the later configured-page checks run
        // only when nothing here matched.
        if (isHomeUrl(url)) {
            if (!MixWebBridge.Holder.getInstance().enabled) {

                JumpActivityUtils.jump2HomeFragment(context);
            } else {

                MixWebBridge.Holder.getInstance().sendMainEvent();
            }
            isIntercept = true;
        } else if (hasCategory && (url.contains(productPathMarker) && url.indexOf(productOrderMarker) == -1)) {
            VMPostcard mView = new VMPostcard("/product/productdetail");
            mView.getExtras().putString("prdUrl", url);
            JumpActivityUtils.startActivityByIntent(context, mView);
            isIntercept = true;
        } else {
            activityType = FilterUtil.showInWhichActivity(url);
            if (activityType == 72) {
                // 产品详情
                if (!UIUtils.isFastClick(3000) && !BaseUtils.isEmpty(url)) {
                    try {
                        String query = SafeUriUtils.parse(url).getQuery();
                        if (query == null) {
                            LogMaker.getInstance().logError("LiteInterceptJumpManager", "query is null");
                            // Returns true so the web view does not load a product URL that has no
                            // query.
                            return true;
                        }
                        // Decodes before splitting, so an encoded '&' or '=' acts as a separator.
                        // Query "prdId=10&skuId=20" gives {prdId=10, skuId=20}. A bare "a" is
                        // skipped, and "a=b=c" stores a→b.
                        String data = URLDecoder.decode(query, "utf-8");
                        Map<String, String> map = new HashMap<String, String>();
                        String[] split = data.split("&");
                        for (String keyValueString : split) {
                            String[] keyValue = keyValueString.split("=");
                            if (StringSplitUtils.safeSplit(keyValue,1) == null || StringSplitUtils.safeSplit(keyValue,0) == null) {
                                continue;
                            }
                            map.put(StringSplitUtils.safeSplit(keyValue, 0), StringSplitUtils.safeSplit(keyValue, 1));
                        }
                        JumpActivityUtils.startActivityByPrdId(context, map);
                    } catch (UnsupportedEncodingException e) {
                        LogMaker.getInstance().logError("LiteInterceptJumpManager", "exception");
                    }

                }
                isIntercept = true;
            } else if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_CATEGORY())
                    && !TextUtils.isEmpty(url)
                    && Pattern.compile(interceptUrlConfig.getINTERCEPT_CATEGORY()).matcher(url).find()) {  // 分类
                // Each regex is compiled on every call and uses find, so a match anywhere in the
                // URL is enough.
                JumpActivityUtils.jump2CategoryFragment(context);
                isIntercept = true;

            } else if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_EXPLORE())
                    && !TextUtils.isEmpty(url)
                    && Pattern.compile(interceptUrlConfig.getINTERCEPT_EXPLORE()).matcher(url).find()) {  // 发现
                JumpActivityUtils.jump2ContentFragment(context);
                isIntercept = true;

            } else if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_PERSONAL())
                    && !TextUtils.isEmpty(url)
                    && Pattern.compile(interceptUrlConfig.getINTERCEPT_PERSONAL()).matcher(url).find()) {  // 我的
                JumpActivityUtils.jump2MineFragment(context);
                isIntercept = true;

            } else if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_SHOPPINGCART())
                    && !TextUtils.isEmpty(url)
                    && Pattern.compile(interceptUrlConfig.getINTERCEPT_SHOPPINGCART()).matcher(url).find()) {  // 购物车
                JumpActivityUtils.jump2WapCart(context, false);
                isIntercept = true;
            }
        }

        if (isIntercept) {
            return true;
        }

        // These checks run in a fixed order, so when a URL matches several configured patterns,
        // the earliest listed one wins.
        if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_INFORMATION())
                && !TextUtils.isEmpty(url)
                && Pattern.compile(interceptUrlConfig.getINTERCEPT_INFORMATION()).matcher(url).find()) {  //个人资料
            RouterNavigator.navigate(context,
                    new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PROFILE_ACTIVITY.mainPath));
            return true;
        }

        if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_COUPON())
                && !TextUtils.isEmpty(url)
                && Pattern.compile(interceptUrlConfig.getINTERCEPT_COUPON()).matcher(url).find()) {  //优惠券
            RouterNavigator.navigate(context,
                    new VMPostcard(ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.mainPath));
            return true;
        }

        if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_REMARKS())
                && !TextUtils.isEmpty(url)
                && Pattern.compile(interceptUrlConfig.getINTERCEPT_REMARKS()).matcher(url).find()) {  //我的评论
            RouterNavigator.navigate(context,
                    new VMPostcard("/personal/reviewsactivity"));
            return true;
        }

        if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_SERVICE())
                && !TextUtils.isEmpty(url)
                && Pattern.compile(interceptUrlConfig.getINTERCEPT_SERVICE()).matcher(url).find()) {  //专业客服
            RouterNavigator.navigate(context,
                    new VMPostcard("/page/careactivity"));
            return true;
        }

        if (interceptUrlConfig != null && !TextUtils.isEmpty(interceptUrlConfig.getINTERCEPT_SUBSCRIPTIONS())
                && !TextUtils.isEmpty(url)
                && Pattern.compile(interceptUrlConfig.getINTERCEPT_SUBSCRIPTIONS()).matcher(url).find()) {  //我的预约/订阅
            RouterNavigator.navigate(context,
                    new VMPostcard("/personal/subscriptionsactivity"));
            return true;
        }

        // Not redirected when the current screen's class is PaymentWapActivity, so the payment
        // page can load the cashier URL itself.
        if (!BaseUtils.isEmpty(url) && url.contains(gotoPayMarker) && !context.getClass().getSimpleName().equals("PaymentWapActivity")) {//对/gotoPay收银台的页面拦截后跳转到wap
            JumpActivityUtils.jumpWapPay(context, url);
            return true;
        }

        SiteLinkPathManager.SingletonHolder.getInstance();
        String orderListPath = SiteLinkPathManager.getCurSiteLinkPath().getMemberOrderPath();
        // The member order path is compared with endsWith below.
        if (TextUtils.isEmpty(orderListPath)) { // 配置为空时使用默认路径 /member/order
            orderListPath = "/member/order";
        }

        // The order list is still loaded in the web view; only the refresh state of the hosting
        // screen is reset.
        if (url.endsWith(orderListPath)) {
            if (context instanceof BaseWebViewActivity) {
                ((BaseWebViewActivity) context).resetRefreshEnabled();
            }
        }

        return false;
    }

    /**
     * @param url   url address
     * @param hasCategory 为 true 时不拦截订单页
     * @return 是否拦截URL
     */
    @Override
    public boolean isInterceptLoadUrl(Context context, WebView webView, String url, boolean hasCategory) {

        // Load-time counterpart of isIntercept. Unlike isIntercept, product URLs match without
        // needing hasCategory, and order URLs are sent to the native cart screen.
        if (TextUtils.isEmpty(wapUrl) || TextUtils.isEmpty(url)) {
            return false;
        }

        if (interceptLogin(context, webView, url, true)) {
            return true;
        }


        if (url.contains(productPathMarker) && url.indexOf(productOrderMarker) == -1) {
            VMPostcard mView = new VMPostcard("/product/productdetail");
            mView.getExtras().putString("prdUrl", url);
            JumpActivityUtils.startActivityByIntent(context, mView);
            return true;
        } else if ((url.contains(orderV2Marker) || url.contains(orderV3Marker) || url.contains(guestMarker)) && !hasCategory) {
            VMPostcard mView = new VMPostcard("/product/wapcart");
            mView.getExtras().putString("orderUrl", url);
            mView.getExtras().putBoolean("isFormModule", false);
            JumpActivityUtils.startActivityByIntent(context, mView);
            return true;
        } else if (isHomeUrl(url)) {
            if (!MixWebBridge.Holder.getInstance().enabled) {

                JumpActivityUtils.jump2HomeFragment(context);
            } else {

                MixWebBridge.Holder.getInstance().sendMainEvent();
            }
            return true;
        } else if (!BaseUtils.isEmpty(url) && url.contains(gotoPayMarker)) {//对/gotoPay收银台的页面拦截后跳转到wap
            JumpActivityUtils.jumpWapPay(context, url);
            return true;
        }
        return false;
    }

    /**
     * Handles two login forms under wapUrl: the plain login pages and the iframe buy login. The
     * context must be an Activity, because it is cast for login and the dialog.
     */
    private boolean interceptLogin(Context context, WebView webViews, String url, boolean hasCategory) {
        boolean isIntercept = false;
        // The redirect target becomes the post-login tag. If it is not under wapUrl it is joined
        // to it: with base "S", the target "cart" becomes "S/cart" and "/cart" also becomes
        // "S/cart".
        if (url.contains(wapUrl + "/account/applogin") || url.contains(wapUrl + "/CAS/mobile/standard/wapLogin.html")) {
            String urlTag = extractRedirectUrl(url);
            if (!TextUtils.isEmpty(urlTag)) {

                if (!isUnderBase(urlTag, wapUrl)) {
                    if (urlTag.startsWith("/")) {
                        urlTag = wapUrl + urlTag;
                    } else {
                        urlTag = wapUrl + "/" + urlTag;
                    }
                }

                LoginManager.INSTANCE.loginTag = urlTag;
            }
            // Login starts even when no redirect target was found, in which case loginTag is left
            // as it was.
            LoginManager.getInstance().startLogin((Activity) context, "");
            isIntercept = true;
        } else if (url.contains(wapUrl + "/account/appiframelogin")) {
            String parameters;
            String iframeUrl = "";
            // Everything after the first '&' becomes the confirm-order query. For example,
            // "...appiframelogin?x=1&sku=5&qty=2" gives wapUrl + "/order/confirm?sku=5&qty=2".
            // Without '&', iframeUrl stays empty.
            int index = url.indexOf('&');
            if (index >= 0) {
                parameters = url.substring(index + 1);
                iframeUrl = wapUrl + "/order/confirm?" + parameters;
            } else {
                LogMaker.getInstance().logInfo("LiteInterceptJumpManager", "[doBuyFrame] url error!");
            }
            // An UP-logged-in user goes straight to login with the confirm URL as tag; otherwise
            // the guest dialog decides.
            if (LoginUtils.Companion.isUPLogin(context)) {
                LoginManager.INSTANCE.loginTag = iframeUrl;
                LoginManager.getInstance().startLogin((Activity) context, "");
            } else {
                new DialogUtils().showGuestDialog((Activity) context, webViews, url, iframeUrl, hasCategory);
            }
            isIntercept = true;
        }
        return isIntercept;
    }


    /**
     * Prefers a "service" parameter and reads "url" inside it; otherwise it reads "url" directly.
     * The result may be null or empty, and callers check both with isEmpty.
     */
    private static String extractRedirectUrl(String url) {
        String urlTag = "";
        try {
            Uri mUri = SafeUriUtils.parse(url);
            urlTag = mUri.getQueryParameter("service");
            if (!TextUtils.isEmpty(urlTag)) {
                Uri tempUri = SafeUriUtils.parse(urlTag);
                urlTag = tempUri.getQueryParameter("url");
            } else {
                urlTag = mUri.getQueryParameter("url");
            }
        } catch (UnsupportedOperationException e) {
            LogMaker.getInstance().logError("LiteInterceptJumpManager", "UnsupportedOperationException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("LiteInterceptJumpManager", "Exception");
        }
        return urlTag;
    }

    /**
     * A prefix match counts only at a path boundary. With base "S", "S", "S/x", "S?y" and "S#z"
     * are true, while "Sx" is false. A base ending in '/' accepts any target that starts with it.
     */
    private static boolean isUnderBase(String target, String base) {
        if (!target.startsWith(base)) {
            return false;
        }
        if (target.length() == base.length() || base.endsWith("/")) {
            return true;
        }
        char next = target.charAt(base.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Exact wapUrl, with or without a trailing slash, is home. Otherwise the configured home regex
     * decides, matching anywhere in the URL.
     */
    private boolean isHomeUrl(String url) {
        if (TextUtils.equals(wapUrl, url)) {
            return true;
        }

        if (TextUtils.equals(wapUrl + "/", url)) {
            return true;
        }

        if (interceptUrlConfig != null) {
            String regex = interceptUrlConfig.getINTERCEPT_HOME();
            if (!TextUtils.isEmpty(regex) && !TextUtils.isEmpty(url)) {
                return Pattern.compile(regex).matcher(url).find();
            }
        }
        return false;
    }
}
