/*
 * Shares text or links from an activity, and every path ends in rawShare(Activity, String). An
 * entity share passes the entity's URL, and a product share builds a URL from the site's wap URL,
 * the service id and the product id. The string then goes to the mixed web bridge when it is
 * enabled, or else to the system share chooser as plain text. Empty input shows a system error
 * toast instead.
 */
package com.android.kit.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.ToastUtils;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.entities.WebShareEntity;

import app.core.LogMaker;
import app.core.MixWebBridge;

/**
 * 统一分享的工具类
 *
 */
public class RawShareUtils {

    private static final String TAG = "RawShareUtils";
    public static final String PRODUCT = "product/";
    /**
     * Holds the most recent product URL and is overwritten on each patchProductUrl call.
     */
    private static String productURL;

    public static String patchProductUrl() {
        GlobalDomainManager globalDomainManager = GlobalDomainManager.getInstance();
        String url;
        if (globalDomainManager.site != null) {
            url = globalDomainManager.site.getWapUrl();
        } else {
            url = "";
        }
        // The slash is added only when missing, so "site" and "site/" both give "site/product/",
        // and with no site the result is "/product/".
        if (url.endsWith("/")) {
            productURL = url + PRODUCT;
        } else {
            productURL = url + "/" + PRODUCT;
        }
        return productURL;
    }

    /**
     * 分享
     */
    public static void rawShare(Activity activity, WebShareEntity webShareEntity) {
        // A null entity shows the same error toast as an empty share string.
        if (null == webShareEntity) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, Toast.LENGTH_SHORT);
            return;
        }
        rawShare(activity, webShareEntity.getUrl());
    }

    public static void rawShare(Activity activity, String shareContent) {
        if (TextUtils.isEmpty(shareContent)) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, Toast.LENGTH_SHORT);
            return;
        }
        MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
        // When the bridge is enabled, the share is handed over and no intent is built.
        if (mixWebBridge.enabled) {
            mixWebBridge.shareContent(shareContent, activity.getResources().getString(R.string.share_dialog_title), "");
            return;
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A finishing activity gets no chooser and no feedback, and a failure to start the chooser
        // is only logged.
        if (activity.isFinishing()) {
            return;
        }
        try {
            Intent chooser = Intent.createChooser(
                    sendIntent, activity.getResources().getString(R.string.share_dialog_title));
            if (null != chooser) {
                activity.startActivity(chooser);
            }
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
    }

    /**
     * The site domain is only checked, not used; the host comes from patchProductUrl. The result
     * has the form wapUrl/product/serviceId.html#pid.
     */
    public static void rawShare(Activity activity, String serviceId, String pid) {
        if (TextUtils.isEmpty(GlobalDomainManager.getDomain())
                || TextUtils.isEmpty(serviceId)
                || TextUtils.isEmpty(pid)) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, Toast.LENGTH_SHORT);
            return;
        }

        // For example, wap URL "m/", serviceId "123" and pid "9" give "m/product/123.html#9".
        StringBuilder url = new StringBuilder();
        rawShare(activity, url.append(patchProductUrl())
                .append(serviceId)
                .append(".html#")
                .append(pid)
                .toString());
    }
}
