/*
 * Hosts a CountrySelector screen. onCreate builds the selector on the root layout, sets up its
 * search bar for the caller, hands it the query site entity and refreshes the country list, then
 * logs a screen view and stores a preference flag. Results coming back to the screen go first to
 * LoginManager. For request code 117 they then either confirm the current country or switch to the
 * country returned in the result Intent.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import app.core.CountrySelector;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;

/**
 * 选择器容器Activity
 */
@Route(path = "/page/countrySelector")
public class CountrySelectorActivity extends BaseFragmentActivity {

    private LinearLayout rootLayout;
    private CountrySelector controller;
    private SharedPerformanceManager performanceManager2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selector);
        Utils.setImmersionWhite(this);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        // The controller must exist before the search bar and the site entity are set, since both
        // are reached through it.
        controller = new CountrySelector(CountrySelectorActivity.this, rootLayout, null,false);
        SafeIntentEx intentEx = new SafeIntentEx(getIntent());
        String isFrom = intentEx.getStringExtra("isFrom");
        // The title is forced visible here, and only its right icons are hidden
        // for the JallevioWapActivity entry.
        controller.searchBar.setVisibility(View.VISIBLE);
        if (TextUtils.equals(isFrom, "JallevioWapActivity")) {
            controller.searchBar.setRightIconsGone();
        }

        controller.setSiteEntity(CommonUtils.getQuerySiteEntity());
        controller.refreshCountryList();

        // 发送统计
        EcommerceTracker tracker = EcommerceTracker.Holder.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "CountrySelectinAppPage");
        tracker.logEvent("screenView", bundle);

        performanceManager2 = SharedPerformanceManager.newInstance();
        // Each onCreate writes true under isSelectorCountry through SharedPerformanceManager.
        performanceManager2.saveBoolean("isSelectorCountry", true);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SafeIntentEx safeIntent = new SafeIntentEx(data);
        // Every result, whatever its request code, is forwarded to LoginManager with the NATIVE_UP
        // function before the country handling below.
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, safeIntent);
        // Only request code 117 is handled here. Result 2 confirms the current country, result 3
        // switches to the country carried in the Intent, and 1 or any other code does nothing
        // further.
        if (requestCode==117&&resultCode!=1){
            if (resultCode==2){
                controller.confirmCurrentCountry();
            } else if (resultCode==3){
                CountryInfo countryInfo = safeIntent.getParcelableExtra("countryinfo");
                // The language code from the returned CountryInfo passes through
                // LocationUtils.modifyCountryLangStr before switchToWapCountry receives it along
                // with the countryCode extra.
                String langcode = LocationUtils.modifyCountryLangStr(countryInfo.getLang_code());
                String order = safeIntent.getStringExtra("countryCode");
                controller.switchToWapCountry(countryInfo,order,langcode);
            }
        }

    }
}
