/*
 * Turns an incoming web link or app link into a pending launch request and later acts on it.
 * parsePullInfo hands the URI to saveARouterIntentData, which extracts country, intent and product
 * data and builds an internal route string. It stores them in the shared wapIntentBean and writes
 * tracking values to StateHolder and cookies. Callers use hasPullInfo, needChangeCountry and
 * getPullCountry to decide whether to switch country first, then handlePullInfo to navigate and
 * clear the pending state. One holder-created instance serves all callers, so the pending request
 * is shared until cleared.
 */
package com.dorbebex.global.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.common.entities.WapIntentBean;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AppLaunchState;
import app.core.CookieUtils2;
import org.greenrobot.eventbus.EventBus;
import app.core.LogMaker;
import app.core.RouterInvoker;
import app.core.StateHolder;

/**
 * wap 拉起功能
 * Applink拉起入参为：jallevio://com.dorbebex.global?country=UK&intent=prdDetail&prdId=XXX
 *
 */
public class PullManager implements ActivityPathTable{

    private static final String TAG = "PullManager";
    /**
     * The whole URL must be the web host followed by a two-letter lowercase segment, then an
     * optional slash, index and slash.
     */
    private static final String MATCH_HOME_PAGE_REGEX = "^https?://m\\.web\\.example/[a-z]{2}/?(index)?/?";
    /**
     * Length of the country segment read by getCountryFromUrl.
     */
    private static final int COUNTRY_CODE_LENTH = 2;
    /**
     * Country value that matches whatever country is current.
     */
    private static final String ALL_COUNTRY = "ALL";

    /**
     * The single pending launch request; null means nothing to handle.
     */
    private WapIntentBean wapIntentBean;

    private PullManager() {
    }

    public static PullManager getInstance() {
        return Holder.sPullManager;
    }

    static class Holder {
        private static PullManager sPullManager = new PullManager();

        private Holder() {
        }
    }

    /**
     * 是否有pull信息待处理
     */
    public boolean hasPullInfo() {
        if (wapIntentBean == null) {
            return false;
        }
        return true;
    }

    /**
     * 检查是否需要切换国家
     */
    public boolean needChangeCountry() {
        if (wapIntentBean == null) {
            return false;
        }

        // Also true when no country is selected yet, so the caller is told to switch before the
        // request can run.
        if (TextUtils.isEmpty(CommonUtils.getCountry()) || !isSameCountry(wapIntentBean)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取要切换到的国家
     */
    public String getPullCountry() {
        // Prefers the BE code mapped from the country code, falling back to the raw country code
        // when no mapping was found.
        if (wapIntentBean != null) {
            if (TextUtils.isEmpty(wapIntentBean.getBeCode())) {
                return wapIntentBean.getCountry();
            } else {
                return wapIntentBean.getBeCode();
            }
        }
        return "";
    }

    /**
     * 解析wap拉起信息
     */
    public void parsePullInfo(Context mContext, Uri data) {
        // 站点信息尚未获取时不处理
        if (CommonUtils.getQuerySiteEntity() == null) {
            return;
        }

        // Only the web host and this app's own package name are accepted as hosts; any other host
        // leaves the previous pending request untouched.
        if (data != null) {
            if (TextUtils.equals(SafeUriUtils.getHost(data), "m.web.example")) {
                saveARouterIntentData(data, true);
            } else if (TextUtils.equals(SafeUriUtils.getHost(data), mContext.getPackageName())) {
                saveARouterIntentData(data, false);
            }
        }
    }

    /**
     * 处理wap拉起信息
     */
    public boolean handlePullInfo(Context context) {
        if (wapIntentBean == null) {
            return false;
        }

        // A request for a different country is not executed, but it is still cleared below and the
        // method still returns true.
        if (isSameCountry(wapIntentBean)) {
            excuteByIntent(context, wapIntentBean);
        }

        clearPullInfo();

        return true;
    }

    public void clearPullInfo() {
        wapIntentBean = null;
    }

    /**
     * 处理路由拉起信息
     */
    private void saveARouterIntentData(Uri uri, boolean isWapUrl) {

        // The raw link is kept for setUrlData and for parsing web links.
        String url = uri.toString();
        String countryCode = "";
        String intent = "";
        String prdId = "";
        String redirectURL = "";
        String intentFrom = "";
        String tabIndex = "";
        String skuCode = "";
        String cid = "";
        String wi = "";
        String detailPageUrl = "";

        if (isWapUrl) {
            // For web links everything is derived from the URL text: country from the first path
            // segment, product id from a .html file name, and intent from both.
            countryCode = getCountryFromUrl(url);
            prdId = getPrdIdFromUrl(url);
            intent = getWapIntentFromUrl(url, prdId);
            redirectURL = url;
            intentFrom = "wap";
            detailPageUrl = "";
        } else {
            try {
                // getQueryParameter throws UnsupportedOperationException for opaque URIs, which is
                // caught below and keeps the fields read so far; missing parameters come back
                // null.
                prdId = uri.getQueryParameter("prdId");
                skuCode = uri.getQueryParameter("skuCode");
                intent = uri.getQueryParameter("intent");
                tabIndex = uri.getQueryParameter("tabIndex");
                countryCode = uri.getQueryParameter("country");
                redirectURL = uri.getQueryParameter("redirectURL");
                // url is accepted as an alias when redirectURL is absent.
                if (TextUtils.isEmpty(redirectURL)) {
                    redirectURL = uri.getQueryParameter("url");
                }
                intentFrom = uri.getQueryParameter("intentFrom");
                wi = uri.getQueryParameter("wi");
                cid = uri.getQueryParameter("cid");

                if (!TextUtils.isEmpty(prdId)) {
                    detailPageUrl = patchPrdDetailUrl(prdId, skuCode, countryCode);
                }
            } catch (UnsupportedOperationException e) {
                LogMaker.getInstance().logError(TAG, "UnsupportedOperationException");
            }
        }

        // Without a country nothing is stored, so an earlier pending request, if any, survives.
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }

        StringBuilder uriBuilder = new StringBuilder();

        // With no intent the incoming URI is routed as-is; otherwise an internal route is built on
        // the fixed scheme and host.
        if (TextUtils.isEmpty(intent)) {
            uriBuilder.append(uri.toString());
        } else {
            uriBuilder.append("jallevio://com.dorbebex.global");
            switch (intent) {
                case "homePage":
                    spliceHomePageUri(uriBuilder, tabIndex);
                    break;
                case "prdDetail":
                    dealWithPrdUrl(uriBuilder, intentFrom, countryCode, prdId, skuCode);
                    break;
                case "redirect":
                    spliceShopDcUri(uriBuilder, intentFrom, countryCode, redirectURL);
                    break;
                case "pointDetail":
                    uriBuilder.append("/page/point");
                    break;
                default:
                    // Unknown intents leave only the bare scheme and host in the route.
                    break;
            }
        }

        wapIntentBean = new WapIntentBean();
        wapIntentBean.setPrdId(prdId);
        wapIntentBean.setSkuCode(skuCode);
        wapIntentBean.setPrdDetailUrl(detailPageUrl);
        wapIntentBean.setIntent(intent);
        wapIntentBean.setCountry(countryCode);
        // The BE code is stored beside the country code because isSameCountry and getPullCountry
        // accept either form.
        wapIntentBean.setBeCode(Constants.Country.getBeCodeByCountryCode(countryCode));
        wapIntentBean.setRedirectURL(redirectURL);
        wapIntentBean.setIntentFrom(intentFrom);
        wapIntentBean.setUrlData(url);
        wapIntentBean.setUri(uriBuilder.toString());
        wapIntentBean.setTabIndex(tabIndex);
        wapIntentBean.setCid(cid);
        wapIntentBean.setWi(wi);
        wapIntentBean.setCountry(countryCode);

        // cid, wi and country become process-wide values, overwriting whatever an earlier link
        // set.
        StateHolder.setPrimaryValue(cid);
        StateHolder.setSecondaryValue(wi);
        StateHolder.setTertiaryValue(countryCode);

        // 将wi、cid写入cookie
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Looked up first as a BE code and then through the country-code mapping, since links may
        // carry either form.
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(StateHolder.getTertiaryValue());
        if (countryInfo == null) {
            countryInfo = CommonUtils.getCountryInfoByBeCode(
                    Constants.Country.getBeCodeByCountryCode(StateHolder.getTertiaryValue()));
        }
        if (countryInfo != null) {
            // Both cookies are written to the country's domain and flushed at once so web pages
            // opened next can read them.
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                    "cps_wi=" + StateHolder.getSecondaryValue());
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                    "cps_id=" + StateHolder.getPrimaryValue());
            LogMaker.getInstance().logDebug(TAG, "非首次激活app,countryInfo获取成功，将wi cid 写入cookie");
        }

        // Sets a launch-source flag for wap or notification links; any other source sets neither.
        if (TextUtils.equals(intentFrom, "wap")) {
            AppLaunchState.wapLaunch = true;
        } else if (TextUtils.equals(intentFrom, "notification")) {
            AppLaunchState.notificationLaunch = true;
        }
    }

    /**
     * 拼装商品详情页跳转地址
     */
    private String patchPrdDetailUrl(String prdId, String skuCode, String countryCode) {
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(countryCode);
        if (countryInfo == null) {
            countryInfo = CommonUtils.getCountryInfoByBeCode(Constants.Country.getBeCodeByCountryCode(countryCode));
        }

        String detailPageUrl = "";
        if (countryInfo == null) {
            LogMaker.getInstance().logDebug(TAG, "can find countryInfo");
            return detailPageUrl;
        }

        detailPageUrl = countryInfo.getCountry_url();
        if (BaseUtils.isEmpty(detailPageUrl)) {
            LogMaker.getInstance().logDebug(TAG, "country url is empty");
            return "";
        }

        // Example: a country URL ending in "/fr/" loses its trailing slash here, giving
        // ".../fr/product/123.html#456" for prdId 123 and skuCode 456; without a trailing slash
        // the last path segment is dropped instead.
        int index = detailPageUrl.lastIndexOf("/");
        if (index != -1) {
            detailPageUrl = detailPageUrl.substring(0, index) + "/product/" + prdId + ".html" +
                    (BaseUtils.isEmpty(skuCode) ? "" : "#" + skuCode);
        } else {
            LogMaker.getInstance().logDebug(TAG, "country url is invalid");
        }
        return detailPageUrl;
    }

    /**
     * 拼装shopdc跳转地址
     */
    private void spliceShopDcUri(StringBuilder uriBuilder, String intentFrom, String countryCode, String redirectURL) {
        // Parameters are appended in a fixed order, and the redirect URL is percent-encoded with
        // Uri.encode so its own query and fragment stay inside the url value.
        uriBuilder.append("/page/shopdc?");
        if (!TextUtils.isEmpty(intentFrom)) {
            uriBuilder.append("intentFrom=");
            uriBuilder.append(intentFrom);
        }

        if (!TextUtils.isEmpty(countryCode)) {
            uriBuilder.append("&country=");
            uriBuilder.append(countryCode);
        }

        if (!TextUtils.isEmpty(redirectURL)) {
            uriBuilder.append("&url=");
            uriBuilder.append(Uri.encode(redirectURL));
        }
    }

    /**
     * 拼装主页tab地址
     */
    private void spliceHomePageUri(StringBuilder uriBuilder, String tabIndex) {
        uriBuilder.append("/page/main?tabIndex=");
        // A missing tab index defaults to tab 0.
        if (TextUtils.isEmpty(tabIndex)) {
            uriBuilder.append("0");
        } else {
            uriBuilder.append(tabIndex);
        }
    }

    /**
     * 拼装商品详情页地址
     */
    private void dealWithPrdUrl(StringBuilder uriBuilder, String intentFrom, String countryCode, String prdId, String skuCode) {
        // Each parameter is appended only when present; intentFrom has no leading ampersand
        // because it is written first.
        uriBuilder.append("/product/productdetail?");
        if (!TextUtils.isEmpty(intentFrom)) {
            uriBuilder.append("intentFrom=");
            uriBuilder.append(intentFrom);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            uriBuilder.append("&country=");
            uriBuilder.append(countryCode);
        }
        if (!TextUtils.isEmpty(prdId)) {
            uriBuilder.append("&prdId=");
            uriBuilder.append(prdId);
        }
        if (!TextUtils.isEmpty(skuCode)) {
            uriBuilder.append("&skuCode=");
            uriBuilder.append(skuCode);
        }
    }

    /**
     * 根据拉起信息跳转
     */
    private void excuteByIntent(Context context, WapIntentBean intentBean) {
        // With this flag set the request is posted on the EventBus for a subscriber, and no
        // routing happens here.
        boolean isNativePage = SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false);
        if (isNativePage) {
            doWapIntentJump(intentBean);
            return;
        }

        String uri = intentBean.getUri();

        // A route that cannot be parsed is dropped silently.
        Uri parse = SafeUriUtils.parse(uri);
        if (parse == null) {
            return;
        }
        String path = parse.getPath();
        if (TextUtils.equals(path, "/page/main")) {
            if (!TextUtils.isEmpty(intentBean.getTabIndex())) {
                // Tab indexes 0 to 3 map to home, category, content and mine; a non-numeric value
                // parses to -1 and, like any other number, opens nothing.
                switch (parseTabIndex(intentBean.getTabIndex())) {
                    case 0:
                        JumpActivityUtils.jump2HomeFragment(context);
                        break;
                    case 1:
                        JumpActivityUtils.jump2CategoryFragment(context);
                        break;
                    case 2:
                        JumpActivityUtils.jump2ContentFragment(context);
                        break;
                    case 3:
                        JumpActivityUtils.jump2MineFragment(context);
                        break;
                    default:
                        break;
                }
            }
        } else if (TextUtils.equals(path, "/page/point")) {
            // The points page opens only when the stored flag is the exact string "true".
            String pointDetailEnabled =
                    SharedPerformanceManager.newInstance().getString("OVERSEA_POINT_ENABLED", "");
            if (TextUtils.equals(pointDetailEnabled, "true")) {
                RouterInvoker.invokeJumpUrl(context, uri);
            }
        } else {
            // Every other route, including a raw URI stored when no intent was given, goes to the
            // generic router.
            RouterInvoker.invokeJumpUrl(context, uri);
        }
    }

    /**
     * 判断国家信息是否一致
     */
    private boolean isSameCountry(WapIntentBean intentBean) {
        String country = intentBean.getCountry();

        if (TextUtils.isEmpty(country)) {
            return false;
        }

        if (ALL_COUNTRY.equals(country)) {
            return true;
        }

        String currentCountry = CommonUtils.getCountry();
        // Matches when the current country equals either the stored country code or its mapped BE
        // code.
        if (currentCountry.equals(country) || currentCountry.equals(intentBean.getBeCode())) {
            return true;
        }
        return false;
    }

    private int parseTabIndex(String tabIndex) {
        try {
            return Integer.parseInt(tabIndex);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the file name before the last ".html", e.g. ".../product/12345.html" gives "12345";
     * null when the URL has no "product", no ".html" or no slash before it.
     */
    private String getPrdIdFromUrl(String url) {
        if (!url.contains("product")) {
            return null;
        }

        int index = url.lastIndexOf(".html");
        if (index < 0) {
            return null;
        }

        String startStr = url.substring(0, index);
        index = startStr.lastIndexOf("/");
        if (index < 0) {
            return null;
        }

        return startStr.substring(index + 1);
    }

    /**
     * 根据地址判断拉起意图
     */
    private String getWapIntentFromUrl(String url, String prdId) {
        // A product id found in the URL wins over the home-page check.
        if (prdId != null && prdId.length() > 0) {
            return "prdDetail";
        }

        final Pattern p = Pattern.compile(MATCH_HOME_PAGE_REGEX);
        Matcher matcher = p.matcher(url);
        // matches() needs the whole URL to fit, so any extra path or query makes the link a
        // redirect.
        if (matcher.matches()) {
            return "homePage";
        }

        return "redirect";
    }

    /**
     * 获取地址中国别码
     */
    private String getCountryFromUrl(String url) {
        int index = url.indexOf("m.web.example");
        String code = "";
        // 13 is the length of "m.web.example" and 1 skips the slash after it, so the code is the
        // next two characters; a URL too short for that yields an empty code.
        if (index < 0 || url.length() < (index + 13 + 1 + COUNTRY_CODE_LENTH)) {
            code = "";
        } else {
            code = url.substring((index + 13 + 1), (index + 13 + 1 + COUNTRY_CODE_LENTH));
        }

        // Lowercase "uk" is rewritten to "GB" before upper-casing; the check is case-sensitive, so
        // "UK" stays as it is.
        if (TextUtils.equals("uk", code)) {
            code = "GB";
        }

        return code.toUpperCase(Locale.ENGLISH);
    }

    private void doWapIntentJump(WapIntentBean wapIntentBean) {
        EventBus.getDefault().post(wapIntentBean);
    }


}
