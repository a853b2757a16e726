package com.android.vmalldata.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Sorts shop URLs by the screen that shows them, and tells a web page's back button where it leads.
 * showInWhichActivity: 72 the native product page (a product URL whose query names prdId, which the
 * callers then read with skuCode), 130 the club page, 128 the explore (content) tab, 0 a plain web page.
 */
public final class FilterUtil {
    public static final int WEB_PAGE = 0;
    public static final int PRODUCT_PAGE = 72;
    public static final int EXPLORE_TAB = 128;
    public static final int CLUB_PAGE = 130;

    private FilterUtil() {
    }

    public static int showInWhichActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return WEB_PAGE;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.contains("prdid=")) {
            return PRODUCT_PAGE;
        }
        if (lower.contains("/club")) {
            return CLUB_PAGE;
        }
        if (lower.contains("/explore")) {
            return EXPLORE_TAB;
        }
        return WEB_PAGE;
    }

    /**
     * A page titled as the home page ("home") leads back to the home tab.
     */
    public static boolean isBackToHome(String title) {
        return title != null && "home".equalsIgnoreCase(title.trim());
    }

    /**
     * A page titled as the personal centre ("mine"), or one of the account's member pages, leads back
     * to the Mine tab.
     */
    public static boolean isBackToMine(String title, String url) {
        if (title != null && "mine".equalsIgnoreCase(title.trim())) {
            return true;
        }
        return url != null && url.toLowerCase(Locale.ROOT).contains("/member/");
    }

    /**
     * Pages that back skips over: the sign-in pages and the payment hand-over pages, which would only
     * redirect again.
     */
    public static boolean isBackBlackList(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.contains("/cas/") || lower.contains("login") || lower.contains("gotopay") || lower.contains("cashier");
    }
}
