/*
 * Routes the app to its screens by building a VMPostcard with a route path and extras and passing
 * it to RouterNavigator, or, for one url prefix, handing the url to RouterInvoker. The start...Url
 * methods first reject an empty url and post ShowToastEventEntity(28) when no connection is
 * available. They then lead to product detail when a product id can be read from the url, to a tab
 * of the main screen, or to a web page through startWebPageWithUrl. Launches through
 * startActivityByIntent and the three-argument startActivityByPrdId share the static preTimeStamp,
 * which drops repeats within HAPPEN_TIME.
 */
package com.android.vmalldata.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.android.vmalldata.bean.ShowToastEventEntity;
import com.android.vmalldata.bean.TabInfoValues;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeUriUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.ixlavik.framework.utils.StringSplitUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import app.core.LogMaker;
import app.core.RouterNavigator;
import app.core.RouterInvoker;

public class JumpActivityUtils {
    public static final String TAG = "JumpActivityUtils";
    public static final String SEARCH_KEY_WORD = "search_key_word";
    public static final String SEARCH_TYPE = "search_type";
    private static final String PRIVACY_TERMS = "privacy_terms";
    private static final String USER_TERMS = "user_terms";
    /**
     * Debounce window in milliseconds: a launch through startActivityByIntent or the
     * three-argument startActivityByPrdId within 800 ms of the previous attempt is dropped.
     */
    private static final long HAPPEN_TIME = 800L;

    /**
     * Time of the last launch attempt, the only mutable state here and shared by both debounced
     * methods; starting at -1 lets the first call pass the window test.
     */
    private static long preTimeStamp = -1;

    /**
     * Not debounced, unlike the two-argument map overload. After the connection check, every map
     * entry becomes a string extra on the product detail route. isFromSearch is put last, so it
     * replaces a same-named key from the map.
     */
    public static void startActivityByPrdId(Context context, Map<String, String> map, boolean bIsFromSearch) {
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        VMPostcard vmPostcard = new VMPostcard("/product/productdetail");
        for (Map.Entry<String, String> mapEntry : map.entrySet()) {
            vmPostcard.getExtras().putString(mapEntry.getKey(), mapEntry.getValue());
        }
        vmPostcard.getExtras().putBoolean("isFromSearch",bIsFromSearch);
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void startNativeActivityByUrl(Context context, String urlAddr) {
        if (TextUtils.isEmpty(urlAddr)) {
            return;
        }
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // Urls with this prefix are resolved by RouterInvoker.invokeJumpUrl, and the method
        // returns right after so the url is not also opened through startActivityByUrl.
        if (urlAddr.startsWith("jallevio://com.")) {
            RouterInvoker.invokeJumpUrl(context, urlAddr);

            return;
        }
        startActivityByUrl(context, urlAddr);
    }

    public static void startActivityByUrl(Context context, String urlAddr) {
        if (TextUtils.isEmpty(urlAddr)) {
            return;
        }

        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        // Html.fromHtml turns entities such as "&amp;" back into "&" so the query parameters can
        // be read. An unparsable URL ends here without a toast.
        Uri uri = SafeUriUtils.parse(Html.fromHtml(urlAddr).toString());
        if (null == uri) {
            return;
        }
        String prdId = "";
        String skuCode = "";
        // getQueryParameter throws UnsupportedOperationException for non-hierarchical uris such as
        // "mailto:x". The error is logged and the empty defaults are kept, so such a url falls
        // through to the tab or web page branch. A missing parameter gives null, which
        // TextUtils.isEmpty treats as empty.
        try {
            prdId = uri.getQueryParameter("prdId");
            skuCode = uri.getQueryParameter("skuCode");
        } catch (UnsupportedOperationException exp) {
            LogMaker.Companion.getInstance().logError(TAG, "got UnsupportedOperationException error");
        }

        if (!TextUtils.isEmpty(prdId)) {//如果能够取到prdId则跳转到商品详情页
            VMPostcard vmPostcard = new VMPostcard("/product/productdetail");
            vmPostcard.getExtras().putString("prdId", prdId);
            // skuCode is null when the url has no skuCode parameter, and it is stored as null.
            vmPostcard.getExtras().putString("skuCode", skuCode);
            RouterNavigator.navigate(context, vmPostcard);
            return;
        }
        // The classification and the web page both use the original urlAddr, not the
        // entity-decoded string parsed above.
        if (FilterUtil.showInWhichActivity(urlAddr) == 128) {
            JumpActivityUtils.jump2ContentFragment(context);
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("url", urlAddr);
            startWebPageWithUrl(context, false, map);
        }

    }

    /**
     * Only urls that FilterUtil classifies as 72 are handled, by reading their query in
     * dealPrdParam. Any other url is ignored without a toast or log.
     */
    public static void startActivityByPrdUrl(Context context, String productUrl) {

        if (TextUtils.isEmpty(productUrl)) {
            return;
        }
        productUrl = Html.fromHtml(productUrl).toString();
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }

        int showInWhichActivity = FilterUtil.showInWhichActivity(productUrl);
        if (showInWhichActivity == 72) {
            dealPrdParam(context, productUrl);
        }

    }

    /**
     * Parses with java.net.URL, so an unknown or missing scheme raises MalformedURLException,
     * which is logged, and nothing opens. The query is split on '&' and then '=', values are kept
     * as URL.getQuery returns them without percent-decoding, and a pair is kept only when
     * safeSplit gives both a key and a value. For example, "prdId=12&skuCode=34" gives {prdId=12,
     * skuCode=34}.
     */
    public static void dealPrdParam(Context context, String productUrl) {

        try {
            URL url = new URL(productUrl);
            String result = url.getQuery();
            if (result == null) {
                LogMaker.Companion.getInstance().logError("product", "query is null");
                return;
            }
            Map<String, String> map = new HashMap<>();
            String[] pairs = result.split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                if (StringSplitUtils.safeSplit(keyValue, 0) != null
                        && StringSplitUtils.safeSplit(keyValue, 1) != null) {
                    map.put(StringSplitUtils.safeSplit(keyValue, 0),
                            StringSplitUtils.safeSplit(keyValue, 1));
                }
            }
            // Goes through the debounced map overload, which has no connection check of its own
            // and drops the launch within HAPPEN_TIME of the last one.
            JumpActivityUtils.startActivityByPrdId(context, map);
        } catch (MalformedURLException malform) {
            LogMaker.Companion.getInstance().logError("product", "MalformedURLException");
        }

    }

    /**
     * Opens any fcm url as a native-type web page without looking for a product id in it.
     */
    public static void startActivityWithFcmUrl(Context context, String fcmUrl) {
        if (TextUtils.isEmpty(fcmUrl)) {
            LogMaker.Companion.getInstance().logError(TAG, "got fcm url null");
            return;
        }
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("url", fcmUrl);
        startWebPageWithUrl(context, false, map);
    }

    /**
     * isLite chooses the page: true opens it through jump2WapWebActivity with fcm_type_lite, and
     * false opens it through the shopdc route with fcm_type_native.
     */
    public static void startActivityWithFcmUrl(Context context, String fcmUrl, boolean isLite) {
        if (TextUtils.isEmpty(fcmUrl)) {
            LogMaker.Companion.getInstance().logError(TAG, "got fcm url null");
            return;
        }
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        Map<String, String> map = null;
        if (isLite) {
            map = new HashMap<>();
            map.put("url", fcmUrl);
        } else {
            map = new HashMap<>();
            map.put("url", fcmUrl);
        }
        startWebPageWithUrl(context, isLite, map);
    }

    /**
     * The checks run in order: a null or finishing activity is only logged at debug level, then an
     * empty url is logged, then the connection is checked, before dealPrdUrl extracts the product
     * id.
     */
    public static void startActivityWithFcmPrdUrl(Activity context, String productUrl) {
        if (context == null || context.isFinishing()) {
            LogMaker.Companion.getInstance().logDebug(TAG, "got activity is finishing, return");
            return;
        }
        if (TextUtils.isEmpty(productUrl)) {
            LogMaker.Companion.getInstance().logError(TAG, "got fcm url null");
            return;
        }
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        dealPrdUrl(context, productUrl);
    }

    public static void dealPrdUrl(Activity context, String productUrl) {
        productUrl = Html.fromHtml(productUrl).toString();
        if (SharedPerformanceManager.newInstance()
                .getBoolean("WAP_COUNTRY", false)) {//  wap url
            Map<String, String> map = new HashMap<>();
            map.put("url", productUrl);
            startWebPageWithUrl(context, false, map);
            return;
        }
        String skuCode = "";
        // A '#' at index 0 is not taken as a separator, so skuCode stays empty.
        int lastIndexflagAlashLine = productUrl.lastIndexOf("#");
        if (lastIndexflagAlashLine > 0) {
            skuCode = productUrl.substring(lastIndexflagAlashLine + 1);
        }
        int lastIndexflagDotPoint = productUrl.lastIndexOf(".html");
        if (lastIndexflagDotPoint < 0) { // url is not prdId
            return;
        } else {
            productUrl = productUrl.substring(0, lastIndexflagDotPoint);
            lastIndexflagAlashLine = productUrl.lastIndexOf("/");
        }
        if (lastIndexflagAlashLine < 0) {
            return;
        }
        String prdId = productUrl.substring(lastIndexflagAlashLine + 1);
        if (!TextUtils.isEmpty(prdId)) {
            VMPostcard vmPostcard = new VMPostcard("/product/productdetail");
            vmPostcard.getExtras().putString("prdId", prdId);
            vmPostcard.getExtras().putString("skuCode", skuCode);
            vmPostcard.getExtras().putString("url", skuCode);
            // Launches through the debounced startActivityByIntent.
            JumpActivityUtils.startActivityByIntent(context,vmPostcard);
        }
    }

    /**
     * Adds fcm_type to the caller's map before routing, so the map must be mutable and the caller
     * will see the added key afterwards.
     */
    public static void startWebPageWithUrl(Context context, boolean isLite, Map<String, String> map) {
        if (isLite) {
            map.put("fcm_type", "fcm_type_lite");
            jump2WapWebActivity(context, map);
        } else {
            map.put("fcm_type", "fcm_type_native");
            jump2ShopDcOrBrowserByUrl(context, map);
        }
    }

    /**
     * Start activity by prd id, ignoring repeated clicks within HAPPEN_TIME
     *
     * @param context A Context of the application package
     * @param prdId   the product id
     * @param skuCode the sku code
     */
    public static void startActivityByPrdId(Context context, String prdId, String skuCode) {
        // Within the window the timestamp is still refreshed, so a burst of taps each less than
        // 800 ms apart drops every tap after the first until an 800 ms gap occurs. For example,
        // taps at 0, 500 and 1000 ms open only the first.
        if (System.currentTimeMillis() - preTimeStamp < HAPPEN_TIME) {
            preTimeStamp = System.currentTimeMillis();
            return;
        }
        preTimeStamp = System.currentTimeMillis();
        startActivityByPrdIdWithoutFClick(context, prdId, skuCode, false);
    }

    /**
     * Start activity by prd id
     *
     * @param context A Context of the application package
     * @param prdId   prdId contains with the detail prdId parameters
     */
    public static void startActivityByPrdIdWithoutFClick(Context context, String prdId, String skuCode,
                                                         boolean bIsFromSearch) {
        // Skips the shared debounce, so repeated calls each navigate.
        if (!BaseUtils.isConnectionAvailable(context)) {
            new ShowToastEventEntity(28).sendToTarget();
            return;
        }
        VMPostcard vmPostcard = new VMPostcard("/product/productdetail");
        // A null prdId or skuCode is left out of the extras rather than stored.
        if (prdId != null) {
            vmPostcard.getExtras().putString("prdId", prdId);
        }
        if (skuCode != null) {
            vmPostcard.getExtras().putString("skuCode", skuCode);
        }
        vmPostcard.getExtras().putBoolean("isFromSearch",bIsFromSearch);
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Goes through startActivityByIntent, so it shares the debounce window with product launches.
     */
    public static void jump2WapCart(Context context, boolean isFormModule) {
        VMPostcard vmPostcard = new VMPostcard("/product/wapcart");
        vmPostcard.getExtras().putBoolean("isFormModule", isFormModule);
        startActivityByIntent(context,vmPostcard);

    }
    /**
     * The given string becomes the loadUrl extra of the payment route; like jump2WapCart, this
     * launch is debounced.
     */
    public static void jumpWapPay(Context context, String stringExtra) {
        VMPostcard vmPostcard = new VMPostcard("/product/wappayment");
        vmPostcard.getExtras().putString("loadUrl", stringExtra);
        JumpActivityUtils.startActivityByIntent(context,vmPostcard);
    }

    /**
     * Debounced counterpart of the three-argument map overload: it has no connection check and no
     * isFromSearch extra, and only copies every map entry as a string extra.
     */
    public static void startActivityByPrdId(Context context, Map<String, String> map) {
        String urlPath = "/product/productdetail";
        VMPostcard vmPostcard = new VMPostcard(urlPath);
        for (Map.Entry<String, String> mapEntry : map.entrySet()) {
            vmPostcard.getExtras().putString(mapEntry.getKey(), mapEntry.getValue());
        }
        startActivityByIntent(context, vmPostcard);
    }

    /**
     * Start native product detail activity by prd id
     *
     * @param context A Context of the application package
     * @param map     input map(format in the HashMap) contains with the details of the keys/value parameters
     */
    public static void startNativeActivityByPrdId(Context context, Map<String, String> map) {
        // Copies the map the same way as startActivityByPrdId(Context, Map), but to the native
        // detail route, and is also debounced.
        String urlPath = "/product/productdetailnative";
        VMPostcard vmPostcard = new VMPostcard(urlPath);
        for (Map.Entry<String, String> mapEntry : map.entrySet()) {
            vmPostcard.getExtras().putString(mapEntry.getKey(), mapEntry.getValue());
        }
        startActivityByIntent(context, vmPostcard);
    }

    /**
     * Central debounced launch: it compares against the shared preTimeStamp and then refreshes it,
     * so a call here within 800 ms of the three-argument startActivityByPrdId is dropped, and the
     * other way round.
     */
    public static void startActivityByIntent(Context context, VMPostcard vmPostcard) {
        if (System.currentTimeMillis() - preTimeStamp < HAPPEN_TIME) {
            preTimeStamp = System.currentTimeMillis();
            return;
        }
        preTimeStamp = System.currentTimeMillis();
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2HonorClub(Context context, String url) {
        VMPostcard vmPostcard = new VMPostcard("/page/honorclub");
        vmPostcard.getExtras().putString("honor_club_url", url);
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void startContentDetail(Context context, String id, String pageId) {
        VMPostcard vmPostcard = new VMPostcard("/page/contentdetail");
        vmPostcard.getExtras().putString("id", id);
        vmPostcard.getExtras().putString("pageId", pageId);
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Uses the same route as startContentDetail, but passes raw html and its origin instead of an
     * id and pageId.
     */
    public static void jump2ContentDetailActivity(Context context, String html, String isFrom) {
        VMPostcard vmPostcard = new VMPostcard("/page/contentdetail");
        vmPostcard.getExtras().putString("html", html);
        vmPostcard.getExtras().putString("isFrom", isFrom);
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2Cart(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/page/cartactivity"));
    }

    /**
     * The tab is sent as a TabInfoValues ordinal under JUMP_TAB_TYPE, as in every main-screen
     * helper here, so the receiver must decode it against the same enum order.
     */
    public static void jump2CartWapFragment(Context context) {

        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Car.ordinal());
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2Message(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/message/messagecenter"));
    }

    /**
     * Uses the same route as jump2CustomerLiveChatActivity.
     */
    public static void jump2ChatLive(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/page/chatlive"));
    }


    public static void jump2HomeFragment(Context context) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Home.ordinal());
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Opens the home tab in a new, cleared task, passing the FCM url when present
     *
     * @param context
     * @param url
     */
    public static void jump2HomeFragment(Context context, String url) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Home.ordinal());
        vmPostcard.setRequestCode(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // An empty or null url adds no fcm_url extra, so the home tab opens without it.
        if (!TextUtils.isEmpty(url)) {
            vmPostcard.getExtras().putString("fcm_url", url);
        }
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Delegates with finish set to false, so the calling screen stays open.
     */
    public static void jump2HomeFragment(Context context, boolean clearTop) {
        jump2HomeFragment(context, clearTop, false);
    }

    /**
     * 以CLEAR_TOP方式启动intent，并结束当前activity
     *
     * @param context
     * @param intent
     */
    public static void backToHome(Context context, Intent intent) {
        // A null context does nothing. The given intent is changed in place by the added flag and
        // is started directly, bypassing the router and the debounce. A context that is not an
        // Activity is started from but not finished.
        if (context != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public static void jump2HomeFragment(Context context, boolean clearTop, boolean finish) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Home.ordinal());
        // CLEAR_TOP is requested only when the context is an Activity.
        if (clearTop && context instanceof Activity) {
            vmPostcard.setRequestCode(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        RouterNavigator.navigate(context, vmPostcard);
        // Finishing happens after navigate returns, and also only for an Activity context.
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void jump2CategoryFragment(Context context) {

        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Category.ordinal());
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Also the target of startActivityByUrl for urls that FilterUtil classifies as 128.
     */
    public static void jump2ContentFragment(Context context) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Explore.ordinal());
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2MineFragment(Context context) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        vmPostcard.getExtras().putInt("JUMP_TAB_TYPE", TabInfoValues.Mine.ordinal());
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2SearchPage(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/page/search"));
    }

    /**
     * The keyword goes under SEARCH_KEY_WORD; the three-argument overload also adds SEARCH_TYPE.
     */
    public static void jump2SearchResultPage(Context context, String key) {
        VMPostcard vmPostcard = new VMPostcard("/page/searchresult");
        vmPostcard.getExtras().putString(SEARCH_KEY_WORD, key);
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * 带搜索类型跳转搜索结果页
     * @param context
     * @param key
     * @param type
     */
    public static void jump2SearchResultPage(Context context, String key, String type) {
        VMPostcard vmPostcard = new VMPostcard("/page/searchresult");
        vmPostcard.getExtras().putString(SEARCH_KEY_WORD, key);
        vmPostcard.getExtras().putString(SEARCH_TYPE, type);
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Target of non-lite web pages: every map entry, including url and fcm_type, becomes a string
     * extra on the shopdc route.
     */
    public static void jump2ShopDcOrBrowserByUrl(Context context, Map<String, String> map) {
        VMPostcard vmPostcard = new VMPostcard("/page/shopdc");
        for (Map.Entry<String, String> mapEntry : map.entrySet()) {
            vmPostcard.getExtras().putString(mapEntry.getKey(), mapEntry.getValue());
        }
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     * Lite web pages go to the main screen route with the map entries as extras, not to a separate
     * web route.
     */
    public static void jump2WapWebActivity(Context context, Map<String, String> map) {
        VMPostcard vmPostcard = new VMPostcard("/page/main");
        for (Map.Entry<String, String> mapEntry : map.entrySet()) {
            vmPostcard.getExtras().putString(mapEntry.getKey(), mapEntry.getValue());
        }
        RouterNavigator.navigate(context, vmPostcard);
    }

    /**
     *隐私用户条款跳转
     * @param context
     * @param policyType
     * @param countryName
     */
    public static void jump2Policy(Context context, String policyType, String countryName,String countryLang) {
        // A null context does nothing. policyType gives flag 0 for privacy_terms and 2 for
        // user_terms; any other value sends no flag extra, while the country code and language are
        // always passed.
        if (null != context) {
            VMPostcard vmPostcard = new VMPostcard("/page/policy");
            if (TextUtils.equals(policyType, PRIVACY_TERMS)) {
                vmPostcard.getExtras().putInt("flag", 0);
            } else if (TextUtils.equals(policyType, USER_TERMS)) {
                vmPostcard.getExtras().putInt("flag", 2);
            }
            vmPostcard.getExtras().putString("country_code_selected",countryName);
            vmPostcard.getExtras().putString("country_lang_selected",countryLang);
            RouterNavigator.navigate(context, vmPostcard);
        }
    }

    public static void jump2Address(Context context) {
        // Takes its path from the SNAPSHOT_PERSONAL_SUBPAGE entry of ActivityPathTable instead of
        // a literal route.
        VMPostcard vmPostcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath);
        vmPostcard.getExtras().putString("mark", "address");
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2FeedbackActivity(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/page/feedbackactivity"));
    }

    public static void jump2CustomerLiveChatActivity(Context context) {
        RouterNavigator.navigate(context, new VMPostcard("/page/chatlive"));
    }

    public static void jump2WriteReviews(Context context, Bundle bundle) {
        VMPostcard vmPostcard = new VMPostcard("/page/writereviews");
        // A non-null bundle is set as the postcard's extras; a null bundle leaves the postcard's
        // own extras in place.
        if (null != bundle) {
            vmPostcard.setExtras(bundle);
        }
        RouterNavigator.navigate(context, vmPostcard);
    }

    public static void jump2OrderCheckOutActivity(Context context, Bundle bundle) {
        VMPostcard vmPostcard = new VMPostcard("/order/ordercheckout");
        // Handles the bundle the same way as jump2WriteReviews.
        if (null != bundle) {
            vmPostcard.setExtras(bundle);
        }
        RouterNavigator.navigate(context, vmPostcard);
    }

}
