/*
 * Shows the cookie policy HTML in a WebView when a network connection is available, and calls
 * showStatus(1) when it is not. The HTML is the "wap_cookie_policy_new" config value. It is taken
 * from the new-country store when both "country_code" and "country_lang" extras are present, after
 * those are saved as given, and from the default store otherwise. An empty value means nothing is
 * loaded and showStatus(0) is not called.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.secure.android.common.webview.SafeWebView;

import app.core.GlobalConfigSharedManager;
import app.core.MapUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：cookie政策
 */
@Route(path = "/page/settingcookiepolicy")
@ContentView(R.layout.activity_setting_cookie_policy)
public class SettingCookiePolicyActivity extends BaseActivity {

    @ViewInject(R.id.singleWbView)
    private SafeWebView webView;

    private Context context;

    private SharedPerformanceManager preferenceManager = null;

    private boolean isOk = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Utils.setImmersionWhite(this);
        x.view().inject(this);
        boolean isNetworkAvailable = BaseUtils.isConnectionAvailable(this.getApplicationContext());
        if (!isNetworkAvailable) {
            showStatus(1);
        }
        if (isNetworkAvailable) {
            // Runs on the WebView before any content is loaded into it.
            MapUtils mapUtils = new MapUtils(this, webView);
            mapUtils.init();
            Intent intent = new SafeIntentEx(getIntent());
            String countryCode = intent.getStringExtra("country_code");
            String countryLang = intent.getStringExtra("country_lang");

            String securityHtml = "";
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryLang)) {
                // Stored as received, without the uppercasing and "-" to "_" conversion that
                // SettingCookieActivity applies.
                SharedPerformanceManager.newInstance().saveString("cookie_country_code", countryCode);
                SharedPerformanceManager.newInstance().saveString("cookie_country_lang", countryLang);
                securityHtml = GlobalConfigSharedManager.getInstanceForNewCountry().getString("wap_cookie_policy_new", "");
            } else {
                securityHtml = GlobalConfigSharedManager.getInstance().getString("wap_cookie_policy_new", "");
            }
            if (!TextUtils.isEmpty(securityHtml)) {
                showStatus(0);
                // The HTML string is loaded directly as UTF-8 with no base URL and no history URL.
                webView.loadDataWithBaseURL(null, securityHtml, "text/html", "utf-8", null);
                webView.setVisibility(View.VISIBLE);
            }

        }
    }
}
