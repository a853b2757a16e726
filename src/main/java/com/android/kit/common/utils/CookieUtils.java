/*
 * Prepares the shared WebView cookie store for the page at urlStr: it turns on cookie acceptance,
 * and third-party cookies on Lollipop and later, then writes a client version cookie, an optional
 * guest uid cookie and a guest session flag, and flushes the store.
 */
package com.android.kit.common.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.jallevio.login.LoginManager;

public class CookieUtils {

    public static void setCommonCookie(WebView webView, String urlStr) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        }

        // set APP version flag
        cookieManager.setCookie(urlStr, "clientVersion" + "=" + 71 + ";Path=/");
        cookieManager.setCookie(urlStr, "clientVersion" + "=" + 71);

        // The guestuid cookie is written only when the login refresh token is non-empty, so no
        // empty value is ever set.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getRefreshToken())) {
            String guestUidCookie = "guestuid=" + LoginManager.getInstance().getRefreshToken() + ";Path=/";
            cookieManager.setCookie(urlStr, guestUidCookie);
        }

        cookieManager.setCookie(urlStr, "guestssession=" + 1 + ";Path=/");
        cookieManager.flush();
    }
}
