/*
 * Builds and opens an order-confirmation page for a care service item. buyNowLogin checks native
 * login first, toBuyNow packs the selected extend option into a one-item order request, and
 * jumpToHonorCareOrder turns that request into a URL and routes to a personal subpage with it. The
 * URL is the current country's store prefix plus an order path and the request serialized to JSON
 * and URL-encoded. Each step returns silently on missing input, so a failed lookup produces no
 * navigation and no error.
 */
package com.dorbebex.global.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;
import com.ixlavik.framework.entities.order.OrderReqArgsCare;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.personalcenter.coupons.entities.TcsExtendInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.core.LogMaker;
import app.core.RouterNavigator;

public class HonorCareUtil {
    private static final String TAG = "HonorCareUtil";

    /**
     * 获取国别URL
     */
    public static String getCountryDomainUrl() {
        SharedPerformanceManager performanceManager = SharedPerformanceManager.newInstance();
        // A country code that was never saved comes back as the empty string; only a non-null
        // CountryInfo below produces a prefix.
        String country = performanceManager.getString("CURRENT_COUNTRY_CODE", "");
        CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(country);
        String leftUrl = "";
        if (countryInfo != null) {
            String countryUrl = countryInfo.getCountry_url();
            // The pattern takes an optional http or https scheme, one or more host labels, a 2-6
            // letter top-level label, slashes, one 2-61 letter path segment and a closing slash,
            // so the prefix ends with the slash the order path relies on.
            String regex = "^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/)+[a-zA-Z]{2,61}(/)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(countryUrl);
            // Each match overwrites leftUrl, so the last match wins; no match leaves the empty
            // string that callers treat as no store.
            while (m.find()) {
                leftUrl = m.group();
            }
        }
        return leftUrl;
    }

    /**
     * 跳转面板下单
     */
    public static void jumpToHonorCareOrder(Context mContext, OrderReqArgsCare orderReqArgsCare) {
        String store = getCountryDomainUrl();
        // Without a prefix the relative order path cannot be resolved, so nothing is opened.
        if (TextUtils.isEmpty(store)) {
            return;
        }
        SafeGsonUtils safeGsonUtils = new SafeGsonUtils();

        String orderJson = safeGsonUtils.toJson(orderReqArgsCare);
        String encode = "";
        try {
            // Encoding keeps JSON braces, quotes and ampersands from breaking the orderJson query
            // value; UTF-8 is always supported, so the catch branch only logs.
            encode = URLEncoder.encode(orderJson, "UTF-8");
            String orderUrl = "order/v2/tcs/confirm?orderJson=";
            // The prefix already ends in a slash, giving prefix +
            // "order/v2/tcs/confirm?orderJson=" + encoded JSON.
            String url = store + orderUrl + encode;

            VMPostcard VMPostcard = new VMPostcard(ActivityPathTable.APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath);
            VMPostcard.extras.putString("mark", "honor_care");
            VMPostcard.extras.putString("honor_care_url", url);
            RouterNavigator.navigate(mContext, VMPostcard);

        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logError(TAG, "UnsupportedEncodingException");
        }


    }

    /**
     * 判断是否登陆，执行购买流程
     */
    public static void buyNowLogin(Context mContext, String skuCode, ArrayList<TcsExtendInfo> tcsExtendInfoList, String itemType) {

        if (mContext == null) {
            return;
        }
        // A logged-out user is sent to login and this call ends without buying, so the purchase
        // has to be started again after login.
        if (LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {//登陆成功后进行立即购买
            toBuyNow(mContext, skuCode, tcsExtendInfoList, itemType);
        } else {
            // The cast requires mContext to be an Activity whenever the user is logged out; any
            // other Context throws ClassCastException.
            LoginManager.getInstance().startLogin((Activity) mContext, "HonorCareActivity");
        }
    }

    /**
     * 发起购买流程
     */
    public static void toBuyNow(Context mContext, String skuCode, ArrayList<TcsExtendInfo> tcsExtendInfoList, String itemType) {
        if (mContext == null) {
            return;
        }

        if (TextUtils.isEmpty(skuCode)) {
            return;
        }

        if (BaseUtils.isListEmpty(tcsExtendInfoList)) {
            return;
        }

        // The request always holds exactly one item with quantity 1.
        ArrayList<OrderItemReqArgg> orderItemReqArggList = new ArrayList<>();
        OrderItemReqArgg orderItemReqArgg = new OrderItemReqArgg();
        orderItemReqArgg.setQty(1);
        // Only the first selected option supplies the item id; if none is selected the id stays
        // unset and the order is still opened.
        for (TcsExtendInfo tcsExtendInfo : tcsExtendInfoList) {
            if (tcsExtendInfo.isSelected()) {
                orderItemReqArgg.setItemId(tcsExtendInfo.getSbomCode());
                break;
            }
        }
        orderItemReqArgg.setItemType(itemType);
        orderItemReqArggList.add(orderItemReqArgg);
        OrderReqArgsCare orderReqArgsCare = new OrderReqArgsCare();
        orderReqArgsCare.setOrderItemReqArgs(orderItemReqArggList);
        // The skuCode argument is sent as the request's IMEI code.
        orderReqArgsCare.setImeiCode(skuCode);

        jumpToHonorCareOrder(mContext, orderReqArgsCare);

    }

}
