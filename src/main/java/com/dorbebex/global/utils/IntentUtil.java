/*
 * Turns incoming deep links and store web page links into a stored pending navigation, and later
 * replays it once the app knows the user's country. saveARouterIntentData parses the link, builds
 * an in-app route URI and saves the result as JSON in the preference store under the key given by
 * intentFrom. handleWapIntent and handleNotificationIntent read the "wap" and "notification" keys
 * back. A pending entry runs only when its country is "ALL" or equals the current country;
 * otherwise a dialog offers to reselect the country. Either path clears the stored entry, and the
 * static reSelectDialog field lets a new prompt close an older one.
 */
package com.dorbebex.global.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.google.gson.Gson;
import com.dorbebex.global.R;
import com.dorbebex.global.common.entities.WapIntentBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.AlertDialogUtils;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import app.core.RouterInvoker;
import org.greenrobot.eventbus.EventBus;

public class IntentUtil {
    private static final String ALL_COUNTRY = "ALL";
    private static final String TAG = "IntentUtil";
    private static final String MATCH_HOME_PAGE_REGEX ="^https?://m\\.store\\.example/[a-z]{2}/?(index)?/?";
    private static final int COUNTRY_CODE_LENTH = 2;

    /**
     * The prompt currently shown by showDialogForReselectCountry, or null; it is static so a later
     * call can find and dismiss the previous prompt.
     */
    private static Dialog reSelectDialog;

    /**
     * Parses uri into a WapIntentBean and saves it as JSON under the intentFrom key. For a web
     * link (isWap) every field is derived from the URL and intentFrom is forced to "wap";
     * otherwise each field comes from the query parameter of the same name. Nothing is saved when
     * no country is found or when intentFrom is empty.
     */
    public static void saveARouterIntentData(Uri uri, SharedPerformanceManager preferenceStore, boolean isWap) {
        String uirString = uri.toString();
        String prdId = "";
        String wapIntent;
        String country;
        String redirectURL;
        String intentFrom;
        String skuCode = "";
        String tabIndex = "";
        if (isWap){
            country = getCountryFromUrl(uirString);
            prdId = getPrdIdFromUrl(uirString);
            wapIntent = getWapIntentFromUrl(uirString, prdId);
            redirectURL = uirString;
            intentFrom = "wap";
        } else {
            prdId = uri.getQueryParameter("prdId");
            skuCode = uri.getQueryParameter("skuCode");
            wapIntent = uri.getQueryParameter("intent");
            tabIndex = uri.getQueryParameter("tabIndex");
            country = uri.getQueryParameter("country");
            redirectURL = uri.getQueryParameter("redirectURL");
            intentFrom = uri.getQueryParameter("intentFrom");
        }

        // A pending intent without a country could never pass isSameCountry, so it is dropped here
        // before any route is built.
        if (TextUtils.isEmpty(country)) {
            return;
        }

        StringBuilder uriString = new StringBuilder();
        // With no intent the original link itself is replayed. Otherwise an in-app route is built
        // on the app scheme, and an unknown intent leaves just the scheme and host.
        if (TextUtils.isEmpty(wapIntent)) {
            uriString.append(uri.toString());
        } else {
            uriString.append("jallevio://com.dorbebex.global");
            switch (wapIntent) {
                case "homePage":
                    uriString.append("/page/main?tabIndex=");
                    if (TextUtils.isEmpty(tabIndex)) {
                        uriString.append("0");
                    } else {
                        uriString.append(tabIndex);
                    }
                    break;
                case "prdDetail":

                    dealWithPrdUrl(uriString, intentFrom, country, prdId, skuCode);
                    break;
                case "redirect":
                    uriString.append("/page/shopdc?");
                    if (!TextUtils.isEmpty(intentFrom)) {
                        uriString.append("intentFrom=");
                        uriString.append(intentFrom);
                    }
                    if (!TextUtils.isEmpty(country)) {
                        uriString.append("&");
                        uriString.append("country");
                        uriString.append("=");
                        uriString.append(country);
                    }
                    if (!TextUtils.isEmpty(redirectURL)) {
                        uriString.append("&");
                        uriString.append("url");
                        uriString.append("=");
                        // The target is percent-encoded so its own slashes, query and ampersands
                        // stay inside the single url parameter.
                        uriString.append(Uri.encode(redirectURL));
                    }
                    break;
                case "pointDetail":
                    uriString.append("/page/point");
                    break;
                default:
                    break;
            }
        }

        // The bean keeps both the raw link (urlData) and the built route (uri); excuteByIntent
        // navigates with uri.
        WapIntentBean wapIntentBean = new WapIntentBean();
        wapIntentBean.setPrdId(prdId);
        wapIntentBean.setSkuCode(skuCode);
        wapIntentBean.setIntent(wapIntent);
        wapIntentBean.setCountry(country);
        wapIntentBean.setRedirectURL(redirectURL);
        wapIntentBean.setIntentFrom(intentFrom);
        wapIntentBean.setUrlData(uirString);
        wapIntentBean.setUri(uriString.toString());
        wapIntentBean.setTabIndex(tabIndex);
        Gson gson = new Gson();
        String json = gson.toJson(wapIntentBean);
        if (!TextUtils.isEmpty(intentFrom)) {
            preferenceStore.saveString(intentFrom, json);
        }
    }

    /**
     * Appends the product detail route, adding each parameter only when present. For example,
     * intentFrom wap, country FR and prdId 123 give
     * /page/productdetail?intentFrom=wap&country=FR&prdId=123.
     */
    private static void dealWithPrdUrl(StringBuilder uriString, String intentFrom, String country, String prdId, String skuCode) {
        uriString.append("/page/productdetail?");
        if (!TextUtils.isEmpty(intentFrom)) {
            uriString.append("intentFrom=");
            uriString.append(intentFrom);
        }
        if (!TextUtils.isEmpty(country)) {
            uriString.append("&");
            uriString.append("country");
            uriString.append("=");
            uriString.append(country);
        }
        if (!TextUtils.isEmpty(prdId)) {
            uriString.append("&prdId=");
            uriString.append(prdId);
        }
        if (!TextUtils.isEmpty(skuCode)) {
            uriString.append("&skuCode=");
            uriString.append(skuCode);
        }
    }

    /**
     * Returns an empty string when there is no store. Gson turns that into a null bean, so the
     * handle methods report nothing pending.
     */
    private static String getJsonFromSp(SharedPerformanceManager preferenceStore, String key) {
        if (preferenceStore == null) {
            return "";
        }
        return preferenceStore.getString(key, "");
    }

    /**
     * Replays the pending web-link intent. Returns false only when none is stored, and true both
     * when it ran and when the country prompt was shown instead.
     */
    public static boolean handleWapIntent(SharedPerformanceManager preferenceStore, Context context) {
        String wapIntentBeanStr = getJsonFromSp(preferenceStore,"wap");
        WapIntentBean wapIntentBean = getIntentBean(wapIntentBeanStr);
        if (wapIntentBean == null) {
            return false;
        }
        if (isSameCountry(wapIntentBean)) {
            excuteByIntent(context, wapIntentBean);
            // Cleared after a run so the intent is not replayed on the next call; this writes
            // through a fresh manager instance, not the store that was read.
            SharedPerformanceManager.newInstance().saveString("wap", "");
        } else {
            showDialogForReselectCountry(wapIntentBean, context);
        }
        return true;
    }

    /**
     * Gson returns null for null or empty input, which is how an absent entry is detected.
     */
    private static WapIntentBean getIntentBean(String sp) {
        return new Gson().fromJson(sp, WapIntentBean.class);
    }

    /**
     * Same flow as handleWapIntent, for the entry saved with intentFrom "notification".
     */
    public static boolean handleNotificationIntent(SharedPerformanceManager preferenceStore, Context context) {
        String notificationIntentBeanStr = getJsonFromSp(preferenceStore, "notification");
        WapIntentBean notificationIntentBean = getIntentBean(notificationIntentBeanStr);
        if (notificationIntentBean == null) {
            return false;
        }
        if (isSameCountry(notificationIntentBean)) {
            excuteByIntent(context, notificationIntentBean);
            SharedPerformanceManager.newInstance().saveString("notification", "");
        } else {
            showDialogForReselectCountry(notificationIntentBean, context);
        }
        return true;
    }

    /**
     * When the WAP_COUNTRY flag is set, the bean is posted on the default EventBus for a
     * subscriber to handle. Otherwise the path of the stored route picks the target, and any other
     * path goes to RouterInvoker with the full route.
     */
    private static void excuteByIntent(Context context, WapIntentBean wapIntentBean) {
        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            doWapIntentJump(wapIntentBean);
        } else {
            String uri = wapIntentBean.getUri();
            Uri uriStr = Uri.parse(uri);
            String path = uriStr.getPath();
            // a missing path is treated like any other page
            switch (path == null ? "" : path) {
                case "/page/main":

                    // The tab comes from the bean's tabIndex field, not the route's query, so an
                    // empty field means no jump even though the route carries tabIndex=0. For
                    // example "2" opens the content tab, while a non-number or a value outside 0
                    // to 3 does nothing.
                    String jsonIndex = wapIntentBean.getTabIndex();
                    if (!TextUtils.isEmpty(jsonIndex)) {
                        int index;
                        try {
                            index = Integer.valueOf(jsonIndex);
                        } catch (NumberFormatException e) {
                            break;
                        }
                        switch (index) {
                            case 1:
                                JumpActivityUtils.jump2CategoryFragment(context);
                                break;
                            case 2:
                                JumpActivityUtils.jump2ContentFragment(context);
                                break;
                            case 3:
                                JumpActivityUtils.jump2MineFragment(context);
                                break;
                            case 0:
                                JumpActivityUtils.jump2HomeFragment(context);
                                break;
                        }
                    }
                    break;
                case "/page/point":

                    // The points page opens only when this stored flag is exactly the string
                    // "true"; otherwise the intent is consumed without navigation.
                    String pointCenterEnabled = SharedPerformanceManager.newInstance().getString("OAPP_POINIT_ENABLED", "");
                    if (TextUtils.equals("true", pointCenterEnabled)){
                        RouterInvoker.invokeJumpUrl(context, uri.toString());
                    }
                    break;
                default:
                    RouterInvoker.invokeJumpUrl(context, uri.toString());
            }
        }
    }

    /**
     * An empty country never matches and "ALL" always matches. Any other value must equal
     * CommonUtils.getCountry() exactly, including case.
     */
    private static boolean isSameCountry(WapIntentBean wapIntentBean) {
        String country = wapIntentBean.getCountry();
        if (TextUtils.isEmpty(country)) {
            return false;
        }
        if (ALL_COUNTRY.equals(country)) {
            return true;
        }
        return country.equals(CommonUtils.getCountry());
    }

    /**
     * Shows the country mismatch prompt, naming the current country via LocationUtils. The right
     * button opens CountrySelectorActivity and the left one only dismisses. Both pending keys are
     * cleared as soon as it shows, so the intent is dropped whatever the user picks.
     */
    private static void showDialogForReselectCountry(WapIntentBean wapIntentBean, Context context) {
        if (wapIntentBean == null || context == null) {
            return;
        }
        // Any earlier prompt is closed first, so only one is referenced and visible.
        if (reSelectDialog != null) {
            if (reSelectDialog.isShowing()) {
                reSelectDialog.dismiss();
            }
            reSelectDialog = null;
        }
        String hintMsg = context.getString(R.string.not_matched_country, LocationUtils.getLocalCountryName(CommonUtils.getCountry()));
        String rightMsg = context.getString(R.string.reselect_country);
        String leftMsg = context.getString(R.string.confirm_country);
        ///设置dialog
        reSelectDialog = AlertDialogUtils.createDialog(context, null, hintMsg, rightMsg,
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, CountrySelectorActivity.class);
                    context.startActivity(intent);
                    reSelectDialog.dismiss();
                }
            }, leftMsg,
            new View.OnClickListener() {
                @Override public void onClick(View v) {
                    reSelectDialog.dismiss();
                }
            }, 0
        );
        reSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                // Compares identity so that a late dismiss of an older dialog cannot null out a
                // newer one held in the field.
                if (reSelectDialog == dialog) {
                    reSelectDialog = null;
                }
            }
        });
        reSelectDialog.show();
        SharedPerformanceManager.newInstance().saveString("wap", "");
        SharedPerformanceManager.newInstance().saveString("notification", "");
    }

    private static String getPrdIdFromUrl(String url) {

        if (!url.contains("product")){
            return null;
        }
        int indexHtml = url.lastIndexOf(".html");
        if(indexHtml < 0) {
            return null;
        }

        String noSufUrl = url.substring(0,indexHtml);
        int indexSlash = noSufUrl.lastIndexOf("/");
        if(indexSlash < 0) {
            return null;
        }

        return noSufUrl.substring(indexSlash + 1);
    }

    private static String getWapIntentFromUrl(String url, String prdId) {

        if (prdId!=null && prdId.length()>0){
            return "prdDetail";
        }

        //判断是否匹配首页
        Pattern p = Pattern.compile(MATCH_HOME_PAGE_REGEX);
        Matcher m = p.matcher(url);
        if(m.matches()){
            return "homePage";
        }else{
            // 不是首页，也没prdId，一概当成重定向
            return "redirect";
        }
    }


    private static String getCountryFromUrl(String url) {

        String country = "";
        int indexDomain = url.indexOf("m.store.example");
        //跳过分隔符'/',找到下一个的位置
        int position = indexDomain + "m.store.example".length()+1;
        if (indexDomain >= 0 && url.length() >= position + COUNTRY_CODE_LENTH) {
            country = url.substring(position, position + COUNTRY_CODE_LENTH);
        }

        if (TextUtils.equals("uk", country)){
            country = "GB";
        }

        return country.toUpperCase();
    }

    /**
     * Delivery depends on a subscriber registered for WapIntentBean on the default bus.
     */
    private static void doWapIntentJump(final WapIntentBean wapIntentBean) {
        EventBus.getDefault().post(wapIntentBean);
    }
}
