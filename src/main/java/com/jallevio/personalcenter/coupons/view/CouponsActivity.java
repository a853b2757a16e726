/*
 * Hosts a three-tab coupon list: one CouponsFragment each for coupon types "1", "2" and "3" in a
 * ViewPager2, switched by three radio buttons. Both page changes and radio clicks leave one button
 * checked in the medium font and the other two unchecked in the regular font; clicks also jump the
 * pager and log a screen-view event. EventBus events tagged with a coupon type mark that type as
 * reported and may start login. Login results come back through onActivityResult, and cart-count
 * events update the search bar.
 */
package com.jallevio.personalcenter.coupons.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.CustomFontRadioButton;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.personalcenter.R;
import com.jallevio.personalcenter.coupons.entities.UserCouponEntity;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseFragment;
import com.android.vmalldata.manager.CartNumberManager;
import app.core.CouponsFragment;
import app.core.EcommerceTracker;
import app.core.FragmentListStateAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 优惠券列表Activity
 *
 */
@Route(path = "/personal/couponslist")
public class CouponsActivity extends BaseFragmentActivity implements View.OnClickListener {


    /**
     * Tab buttons in pager order: availableRadio is page 0, usedRadio page 1, expiredRadio page 2.
     */
    CustomFontRadioButton usedRadio;
    CustomFontRadioButton expiredRadio;

    // Layout
    private SearchBar searchBar;
    private ViewPager2 viewPager;
    CustomFontRadioButton availableRadio;
    private RadioGroup radioGroup;
    private LinearLayout dataLayout;
    private LinearLayout mainLayout;
    /**
     * Fragments in page order; each entry's index is the pager position its radio button selects.
     */
    private List<BaseFragment> couponTabs = new ArrayList<>();
    private FragmentListStateAdapter pagerAdapter;

    // Data
    private boolean type1Loaded = false;
    private boolean type2Loaded = false;
    private boolean type3Loaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        setContentView(R.layout.activity_coupons);
        if (getActionBar() != null) {
            getActionBar().hide();
        }
        // Registered here and unregistered in onDestroy; the two onEvent handlers depend on it.
        EventBus.getDefault().register(this);
        mainLayout = findViewById(R.id.main_layout);
        searchBar = findViewById(R.id.search_bar);
        viewPager = findViewById(R.id.coupon_view_pager);
        radioGroup = findViewById(R.id.coupon_rg);

        // 初始化RadioButton
        availableRadio = findViewById(R.id.available_rb);
        usedRadio = findViewById(R.id.used_rb);
        expiredRadio = findViewById(R.id.expired_rb);

        dataLayout = findViewById(R.id.coupon_data_layout);
        BaseFragment availableTab = new CouponsFragment();
        ((CouponsFragment) availableTab).couponType = "1";
        couponTabs.add(availableTab);
        BaseFragment usedTab = new CouponsFragment();
        ((CouponsFragment) usedTab).couponType = "2";
        couponTabs.add(usedTab);
        BaseFragment expiredTab = new CouponsFragment();
        ((CouponsFragment) expiredTab).couponType = "3";
        couponTabs.add(expiredTab);
        // The adapter serves the fragments from couponTabs, so list order decides which page each
        // tab lands on.
        pagerAdapter = new FragmentListStateAdapter(this, couponTabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // A limit equal to the tab count (3) keeps pages up to three away on either side, which
        // covers every tab, so none is dropped when switching.
        viewPager.setOffscreenPageLimit(couponTabs.size());
        // 设置RadioButton点击监听
        availableRadio.setOnClickListener(this);
        usedRadio.setOnClickListener(this);
        expiredRadio.setOnClickListener(this);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                // Runs on every scroll step with position as the first page in view, so during a
                // drag the highlight stays on that page rather than on the page being dragged
                // toward.
                super.onPageSelected(position);
                if (position == 0) {
                    availableRadio.setChecked(true);
                    availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
                    usedRadio.setChecked(false);
                    usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                    expiredRadio.setChecked(false);
                    expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                } else if (position == 1) {
                    availableRadio.setChecked(false);
                    availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                    usedRadio.setChecked(true);
                    usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
                    expiredRadio.setChecked(false);
                    expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                } else if (position == 2) {
                    availableRadio.setChecked(false);
                    availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                    usedRadio.setChecked(false);
                    usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
                    expiredRadio.setChecked(true);
                    expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
                }
            }
        });
        Bundle screenBundle = new Bundle();
        screenBundle.putString("screenName", "CouponPage");
        // Logged once on creation; each radio click logs a more specific screen name below.
        EcommerceTracker.Companion.getInstance().logEvent("screenView", screenBundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.available_rb) {
            // false jumps without the smooth-scroll animation; the button states are then set
            // directly in the lines that follow.
            viewPager.setCurrentItem(0, false);
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "AvailableCouponPage");
            EcommerceTracker.Companion.getInstance().logEvent("screenView", screenBundle);
            availableRadio.setChecked(true);
            availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
            usedRadio.setChecked(false);
            usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
            expiredRadio.setChecked(false);
            expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
        } else if (v.getId() == R.id.used_rb) {
            viewPager.setCurrentItem(1, false);
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "UsedCouponPage");
            EcommerceTracker.Companion.getInstance().logEvent("screenView", screenBundle);
            availableRadio.setChecked(false);
            availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
            usedRadio.setChecked(true);
            usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
            expiredRadio.setChecked(false);
            expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
        } else if (v.getId() == R.id.expired_rb) {
            viewPager.setCurrentItem(2, false);
            Bundle screenBundle = new Bundle();
            screenBundle.putString("screenName", "ExpiredCouponPage");
            EcommerceTracker.Companion.getInstance().logEvent("screenView", screenBundle);
            availableRadio.setChecked(false);
            availableRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
            usedRadio.setChecked(false);
            usedRadio.setTypeface(CouponsActivity.this, "fonts/Font_Regular.ttf");
            expiredRadio.setChecked(true);
            expiredRadio.setTypeface(CouponsActivity.this, "fonts/Font_Medium.ttf");
        }
    }

    @Override
    public final void dispatchEvent(int eventId) {
        super.dispatchEvent(eventId);
    }

    /**
     * 查询优惠券信息请求返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final UserCouponEntity event) {
        // Result code "200916" starts login only on a type "1" result; the same code on another
        // type does not, and the flags below are updated either way.
        if (TextUtils.equals(event.getResultCode(), "200916") && TextUtils.equals(event.getCouponType(), "1")) {
            LoginManager.getInstance().startLogin(this, "CouponsActivity");
        }
        if (TextUtils.equals(event.getCouponType(), "1")) {
            type1Loaded = true;
        }
        if (TextUtils.equals(event.getCouponType(), "2")) {
            type2Loaded = true;
        }
        if (TextUtils.equals(event.getCouponType(), "3")) {
            type3Loaded = true;
        }
        // Once all three types have reported, the flags are cleared together so the next round of
        // three results is tracked from scratch.
        if (type1Loaded && type2Loaded && type3Loaded) {
            type1Loaded = false;
            type2Loaded = false;
            type3Loaded = false;
        }

    }

    /**
     * 更新购物车数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShopCartNumEventEntity event) {
        // The count is stored in the shared cart manager and also shown in the search bar.
        CartNumberManager.getInstance().setCartNumber(event.obtainCartnum());
        searchBar.setCartNum(event.obtainCartnum());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SafeIntentEx safeIntent = new SafeIntentEx(data);
        // Every activity result, whatever its request code, is passed to LoginManager with the
        // NATIVE_UP function, wrapped in SafeIntentEx.
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, safeIntent);
    }

}
