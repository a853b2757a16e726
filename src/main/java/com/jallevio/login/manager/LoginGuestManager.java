/*
 * Performs guest login for checkout by loading the site's guestLogin.json page in a hidden
 * BaseWebView. Once that page finishes, it opens the order confirmation page either through the
 * cart route or in the caller-supplied webView. The hidden view and its MapUtils helper are
 * created lazily and kept across calls until a finished guest login releases them. Callers must
 * set webView, and csrfToken if one applies, before the page finishes, because both are read only
 * in the callback.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.router.model.VMPostcard;

import app.core.LogMaker;
import app.core.MapUtils;

public enum LoginGuestManager {
    INSTANCE;
    public String csrfToken;
    public WebView webView;
    private MapUtils guestLoginHelper;
    private BaseWebView baseWebView;

    public final void loginGuest(final Context context, String query, final boolean openCart) {
        GlobalDomainManager domainManager = GlobalDomainManager.getInstance();
        String wapUrl = domainManager.site != null ? domainManager.site.getWapUrl() : "";
        // Guarantees a trailing slash so paths can be appended; with no site the base URL becomes
        // just "/".
        if (!wapUrl.endsWith("/")) {
            wapUrl += "/";
        }
        final String baseUrl = wapUrl;

        if (baseWebView == null) {
            baseWebView = new BaseWebView(context);
        }
        if (guestLoginHelper == null) {
            guestLoginHelper = new MapUtils(context, baseWebView);
        }
        guestLoginHelper.reset();

        final String finalQuery = query;
        baseWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, final String inUrl) {
                super.onPageFinished(view, inUrl);
                LogMaker.getInstance().logDebug("LoginGuestManager", "loginGuest onPageFinished");
                if (inUrl.contains("customer/guestLogin.json")) {
                    // With token T and query "&a=1" the result is "CsrfToken=T&a=1". Without a
                    // token the leading "&" is dropped to give "a=1", and a query not starting
                    // with "&" yields an empty string.
                    String url = "";
                    if(!TextUtils.isEmpty(csrfToken)){
                        url = "CsrfToken=" + csrfToken + finalQuery;
                    } else if (finalQuery.startsWith("&")) {
                        url = finalQuery.substring(1);
                    }
                    LogMaker.getInstance().logDebug("LoginGuestManager", "loginGuest onPageFinished");
                    // Returning here keeps the hidden view and helper for the next call.
                    if (webView == null) {
                        return;
                    }
                    if(openCart){
                        VMPostcard vmPostcard = new VMPostcard("/product/wapcart");
                        vmPostcard.extras.putString("orderUrl", baseUrl + "order/confirm?" + url);
                        vmPostcard.extras.putBoolean("isFormModule",false);
                        JumpActivityUtils.startActivityByIntent(context, vmPostcard);
                    }else{
                        webView.loadUrl(baseUrl + "order/confirm?" + url);
                    }
                    // Frees the helper's resource and drops all three views so the next call
                    // starts fresh.
                    MapUtils helper = guestLoginHelper;
                    if (helper.resource != null) {
                        MapUtils.release(helper.resource);
                        helper.resource = null;
                    }
                    guestLoginHelper = null;
                    baseWebView = null;
                    webView = null;
                }
            }
        });

        String guestLoginUrl = baseUrl + "customer/guestLogin.json";
        baseWebView.loadUrl(guestLoginUrl);
    }
}
