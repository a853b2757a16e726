/*
 * Shows or hides parts of a web page's title bar based on the page URL. The top text is shown when
 * the URL contains the current country's domain URL, and the more and cart icons appear only on
 * product or login iframe pages. The native bar is hidden for URLs in the site query's hideTopUrl
 * list, but cashier URLs always keep it.
 */
package com.android.kit.common.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.kit.common.view.BaseSearchBar;
import com.android.vmalldata.utils.CommonUtils;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public class PageSearchBarUtils {
    private static final String PTS_URL = "/cashier/owap";

    /**
     * 设置搜索栏
     */
    public static void setSearchBarShow(String url, BaseSearchBar searchBar) {
        CountryInfo local = com.ixlavik.framework.utils.CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry());
        // With an empty URL, no current country info or no domain URL, nothing changes, so the
        // text keeps its previous visibility.
        if (url == null || TextUtils.isEmpty(url) || local == null || TextUtils.isEmpty(local.getDomain_url())) {
            return;
        }
        if (url.contains(local.getDomain_url())) {
            searchBar.findViewById(R.id.top_text).setVisibility(View.VISIBLE);
        } else {
            searchBar.findViewById(R.id.top_text).setVisibility(View.GONE);
        }
    }

    /**
     * 设置购物车分享按钮
     */
    public static void setSearchIcon(String url, View searchBar) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains("/product/")
                || url.contains("/account/appiframelogin")) {
            searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.VISIBLE);
            searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.VISIBLE);
        } else {
            searchBar.findViewById(R.id.layout_iv_more).setVisibility(View.GONE);
            searchBar.findViewById(R.id.layout_iv_cart).setVisibility(View.GONE);
        }
    }

    /**
     * 设置原生搜索栏
     *
     * @param url           当前页面链接
     * @param mFlTitleLayout 原生搜索栏布局
     */
    public static void setNativeSearchBar(String url, RelativeLayout mFlTitleLayout) {
        // Cashier URLs always show the bar. Otherwise the hide list is matched by exact string
        // equality, and with no cached site query the layout is left untouched.
        QuerySiteEntity querySiteEntity = CommonUtils.getQuerySiteEntity();
        if (isPtsUrl(url)) {
            mFlTitleLayout.setVisibility(View.VISIBLE);
        } else if (querySiteEntity != null) {
            List<String> hideTopUrl = querySiteEntity.getHideTopUrl();
            if (!BaseUtils.isListEmpty(hideTopUrl) && hideTopUrl.contains(url)) {
                mFlTitleLayout.setVisibility(View.GONE);
            } else {
                mFlTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public static boolean isPtsUrl(String url) {
        // A null or empty URL is never a cashier URL.
        if (TextUtils.isEmpty(url)) return false;
        return url.contains(PTS_URL);
    }
}
