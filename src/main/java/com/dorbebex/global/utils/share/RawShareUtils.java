/*
 * Starts the system share sheet for plain text, a web share entity's URL, or a product link. The
 * entity and product overloads reduce their input to one string and pass it to the text overload,
 * which alone builds and starts the chooser intent. On missing input, each overload shows the same
 * error toast instead of sharing.
 */
package com.dorbebex.global.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.ToastUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.share.entities.WebShareEntity;

import app.core.LogMaker;
import o.ShareConfig;

public class RawShareUtils {

    private static final String TAG = "RawShareUtils";
    public static final String PRODUCT ="product/";
    public static String skuCode;

    /**
     * Holds the last URL built by patchProductUrl; each call overwrites it.
     */
    public static String productURL;

    /**
     * Makes sure the domain manager is set up, then joins the domain and "product/" with exactly
     * one slash. For example, "shop" and "shop/" both give "shop/product/".
     */
    public static String patchProductUrl() {
        GlobalDomainManager.ensureInit();
        String baseUrl = GlobalDomainManager.getDomain();
        if (baseUrl.endsWith("/")) {
            productURL = baseUrl + PRODUCT;
        } else {
            productURL = baseUrl + "/" + PRODUCT;
        }
        return productURL;
    }

    /**
     * 系统分享 分享网页对象
     */
    public static void rawShare(Activity activity, WebShareEntity entity) {
        // A null entity shows the error toast, and nothing is shared.
        if (entity == null) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, 0);
        } else {
            String shareStr = entity.getUrl();
            rawShare(activity, shareStr);
        }
    }

    /**
     * 分享文本
     */
    public static void rawShare(Activity activity, String shareStr) {
        // Empty or null text is rejected before any intent is built.
        if (TextUtils.isEmpty(shareStr)) {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, 0);
            return;
        }
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        textIntent.setType("text/plain");
        textIntent.putExtra(Intent.EXTRA_TEXT, shareStr);
        textIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the activity is finishing, the method returns without starting the chooser and
        // without a toast.
        if (activity.isFinishing()) {
            return;
        }
        // Any exception from building or starting the chooser is logged and swallowed, so sharing
        // fails silently.
        try {
            Intent chooser = Intent.createChooser(textIntent,
                    activity.getResources().getString(R.string.share_dialog_title));
            if (chooser != null) {
                activity.startActivity(chooser);
            }
        } catch (Exception exception) {
            LogMaker.getInstance().logInfo(TAG, "exception");
        }

    }

    /**
     * 分享商品
     */
    public static void rawShare(Activity activity, String skuCode, String linkId) {
        LogMaker.getInstance().logInfo("devtrace","rawShare1");
        // All three values must be non-empty: ShareConfig.appId, skuCode and linkId. With skuCode
        // "123" and linkId "ab", the shared text is the product URL followed by "123.html#ab".
        if (!TextUtils.isEmpty(ShareConfig.appId) && !TextUtils.isEmpty(skuCode) && !TextUtils.isEmpty(linkId)) {
            String shareStr = patchProductUrl() + skuCode + ".html#" + linkId;
            rawShare(activity, shareStr);
        } else {
            ToastUtils.getInstance().showImageToast(activity,
                    activity.getResources().getString(R.string.add_subscribe_system_error), null, 0);
        }
    }
}
