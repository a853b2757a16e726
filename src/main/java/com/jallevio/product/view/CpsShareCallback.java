/*
 * Handles the result of a CPS user lookup and, when it succeeds, builds a product share link and
 * opens the raw share flow. The link starts from the activity's country WAP URL, product id and
 * sku code, then adds user fields from the response. A failure with result code 200916 posts a
 * LoginRunnable to the main looper, and that runnable reruns the lookup with the activity's
 * callback once login succeeds. Any other failure is only logged.
 */
package com.jallevio.product.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.kit.common.utils.RawShareUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.entities.CpsUserInfo;
import com.jallevio.product.entities.CpsUserRespInfo;

import app.core.CpsUserCallback;
import app.core.LogMaker;

final class CpsShareCallback implements CpsUserCallback {
    final ProductWebActivity activity;

    CpsShareCallback(ProductWebActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onUserInfo(CpsUserRespInfo userRespInfo) {
        if (userRespInfo == null) {
            return;
        }
        if (!userRespInfo.isSuccess()) {
            // Posting to the main looper starts login on the UI thread, whichever thread delivered
            // this result.
            if (TextUtils.equals(userRespInfo.getResultCode(), "200916")) {
                new Handler(Looper.getMainLooper()).post(new LoginRunnable(activity));
            } else {
                LogMaker.getInstance().logDebug("ProductWebActivity", "micro service error.");
            }
        }
        if (userRespInfo.isSuccess()) {
            CpsUserInfo userInfo = userRespInfo.getCpsUserInfo();
            // Without the country URL no link can be built, so the share is dropped and only a log
            // line remains.
            if (BaseUtils.isEmpty(activity.countryWapUrl)) {
                LogMaker.getInstance().logDebug("ProductWebActivity", "country url is empty");
                return;
            }
            String url = activity.countryWapUrl
                + "/product/" + activity.productId
                + ".html";
            // The cid is added twice: once as its own query parameter here, and again below as an
            // entry inside the wi parameter.
            if (!BaseUtils.isEmpty(userInfo.getCid())) {
                url += "?cid=" + userInfo.getCid();
            }
            if (!BaseUtils.isEmpty(userInfo.getMid())) {
                url = appendWi(url, "mid:" + userInfo.getMid());
            }
            if (!BaseUtils.isEmpty(activity.skuCode)) {
                url = appendWi(url, "fid:3_" + activity.skuCode);
            }
            if (!BaseUtils.isEmpty(userInfo.getCid())) {
                url = appendWi(url, "cid:" + userInfo.getCid());
            }
            if (!BaseUtils.isEmpty(userInfo.getWi())) {
                url = appendWi(url, "wi:" + userInfo.getWi());
            }
            RawShareUtils.rawShare(activity, url);
        }
    }

    /**
     * The first call adds a wi parameter, using "?" or "&" as needed. Later calls add
     * comma-separated entries to it. For example, "P.html?cid=7" gives "P.html?cid=7&wi=mid:9",
     * then "P.html?cid=7&wi=mid:9,fid:3_S". This relies on wi being the last parameter, which
     * holds because every addition goes on the end.
     */
    private static String appendWi(String url, String part) {
        if (url.contains("?wi=") || url.contains("&wi=")) {
            return url + "," + part;
        }
        return url + (url.contains("?") ? "&" : "?") + "wi=" + part;
    }
}
