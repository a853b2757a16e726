/*
 * Builds the payment and user-agreement page URLs by appending fixed paths and query text to host
 * strings from GlobalDomainManager's current site. When no site is set the prefix is empty, so
 * buildAgreementUrl returns just "/agreementservice/user".
 */
package app.core;

import com.android.vmalldata.manager.GlobalDomainManager;

/**
 * 获取支付与用户协议页面的地址。
 */
public final class ShopUrls {
    public static String domain;

    public static String baseUrl;

    /**
     * 获取支付页面地址。
     */
    public static String buildPaymentUrl() {
        final String paymentUrl = GlobalDomainManager.getInstance().site != null
                ? GlobalDomainManager.getInstance().site.getPaymentUrl() : "";
        return paymentUrl + "/member/gotoPay?titleDisplay=none&&";
    }

    /**
     * 获取用户协议页面地址。
     */
    public static String buildAgreementUrl() {
        final String agreementUrl = GlobalDomainManager.getInstance().site != null
                ? GlobalDomainManager.getInstance().site.getTmsUrl() : "";
        return agreementUrl + "/agreementservice/user";
    }
}
