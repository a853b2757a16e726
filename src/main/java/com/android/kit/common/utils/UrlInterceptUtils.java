/*
 * When the web view's current URL is a payment success page or the member order page,
 * backIntercept replaces normal back navigation. In mixed native/web mode it refreshes the account
 * view through the bridge callback and finishes the activity; otherwise it jumps to the mine
 * fragment.
 */
package com.android.kit.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.vmalldata.utils.JumpActivityUtils;

import app.core.MixWebBridge;
import app.core.SiteLinkPathManager;

/**
 * <p>网站里页面跳转的拦截工具类</p>
 */
public class UrlInterceptUtils {

    private static final String PAYMENT_SUCCESS = "payment/ips/callback"; //支付成功的URL
    private static final String PAYMENT_SUCCESS_NEW = "/v3/payment/success"; //支付成功的URL

    public static String mixIntent;

    /**
     * 用于webview当前URL的“后退”功能灭活。
     *
     * @param sUrlText 当前页面链接
     */
    public static void backIntercept(String sUrlText, Context context) {
        if (!TextUtils.isEmpty(sUrlText)) {
            String MEMBER_ORDER = "/member/order";
            String[] params = sUrlText.split("&");
            String[] splitUrl = sUrlText.split("\\?");
            // A URL passes if the part before the query ends with the new success path or the
            // whole URL contains the old callback path. Otherwise it passes only if it ends with
            // the member order path, which is the site's configured path when set and
            // "/member/order" by default.
            if ((splitUrl.length <= 0 || !(splitUrl[0].endsWith(PAYMENT_SUCCESS_NEW)))
                    && !(params.length > 0 && sUrlText.contains(PAYMENT_SUCCESS))) {
                String memberOrderPath = SiteLinkPathManager.SingletonHolder.getInstance().getCurSiteLinkPath().getMemberOrderPath();
                MEMBER_ORDER = TextUtils.isEmpty(memberOrderPath) ? MEMBER_ORDER : memberOrderPath;
                if (!sUrlText.endsWith(MEMBER_ORDER)) {
                    return;
                }
            }

            // In mixed mode the context is cast to Activity to finish it, so it must be one.
            if (MixWebBridge.Holder.getInstance().enabled) {
                MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();

                // 在原生与h5混合的场景中，原生调用JS后，直接关闭当前页面
                if (mixWebBridge.bridgeCallback != null) {
                    mixWebBridge.bridgeCallback.updateMyAccountView();
                }
                TextUtils.isEmpty(mixIntent);
                new Bundle();
                ((Activity) context).finish();
            } else {
                JumpActivityUtils.jump2MineFragment(context);
            }
        }
    }
}
