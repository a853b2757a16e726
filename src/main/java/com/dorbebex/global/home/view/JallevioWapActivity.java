package com.dorbebex.global.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.TabInfoValues;
import com.android.vmalldata.bean.uikit.BottomBarInfo;
import com.android.vmalldata.bean.uikit.TabInfo;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.google.android.material.snackbar.Snackbar;
import com.dorbebex.global.R;
import com.dorbebex.global.personalCenter.view.MineFragment;
import com.dorbebex.global.utils.SnackbarUtils;
import com.dorbebex.global.utils.common.LiveActivityManager;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;
import com.ixlavik.framework.base.BaseWebView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.ixlavik.framework.utils.UrlUtils;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.uikit.utils.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AutoScrollHandler;
import app.core.BaseUIFragment;
import app.core.CartFragment;
import app.core.AlertDialogUtils;
import app.core.LogMaker;
import app.core.MapUtils;
import app.core.TangramPage;
import app.core.UIKitDataManager;
import app.core.UikitSubTabFragment;

/**
 * The home screen. A native site shows the tabs of its bottom bar (home, category, explore, cart,
 * mine) in a pager; a WAP site shows its web shop in a web view. Extras: JUMP_TAB_TYPE (a
 * TabInfoValues ordinal) selects the tab; fcm_url, fcm_prd_url, splash_prd_url and url with fcm_type
 * open the page a notification or the open-screen ad points at.
 */
@Route(path = "/page/main")
public class JallevioWapActivity extends BaseActivity {
    private static final String TAG = "JallevioWapActivity";
    private static final int MSG_COUNTRY_TIP = 0;
    private static final long COUNTRY_TIP_DELAY_MS = 2000L;

    /** The WAP site's page. */
    public BaseWebView webView;
    /** Helper web view of the guest login. */
    BaseWebView baseWebView;
    Map<String, String> requestHeaders = new HashMap<>();
    /** Query of the order a guest goes on to check out. */
    String iframeUrl = "";
    String currentUrl = "";
    Dialog dialog;

    /** Bottom of the visible frame with the keyboard closed; Integer.MIN_VALUE until measured. */
    int baselineBottom = Integer.MIN_VALUE;
    boolean keyboardShown;
    int keyboardBottom;
    private int contentHeight;

    boolean isWapCountry;
    View homeLayout;
    boolean isNewIntent;
    ErrorHandler errorHandler;
    BottomBarInfo bottomBarInfo;
    HwBottomNavigationView bottomNavigationView;
    List<Fragment> fragments = new ArrayList<>();
    HomePagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private AutoScrollHandler autoScrollHandler;
    private List<TabInfo> tabInfos = new ArrayList<>();
    private int currentTab = -1;
    private int jumpTabType = TabInfoValues.Home.ordinal();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jallevio_wap);
        LiveActivityManager.getInstance().addActivity(this);
        homeLayout = findViewById(R.id.home_layout);
        webView = findViewById(R.id.wap_web_view);
        viewPager = findViewById(R.id.home_view_pager);
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        errorHandler = new ErrorHandler(this, findViewById(R.id.home_error_layout), v -> reloadBottomBar());
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        bottomNavigationView.setBottomNavListener(new HomeBottomNavListener(this));
        homeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new HomeKeyboardLayoutListener(this, homeLayout));
        autoScrollHandler = new AutoScrollHandler(this, new CountryTipMessageCallback(this));

        isWapCountry = SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false);
        if (isWapCountry) {
            showWapSite();
        } else {
            webView.setVisibility(View.GONE);
            UIKitDataManager.getInstance().loadBottomBarInfo(new BottomBarLoadCallback(this));
        }
        handleIntent(getIntent());
        if ("1".equals(SharedPerformanceManager.newInstance().getString("is_show_country_select_tip_snackbar", ""))) {
            autoScrollHandler.sendEmptyMessageDelayed(MSG_COUNTRY_TIP, COUNTRY_TIP_DELAY_MS);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        isNewIntent = true;
        handleIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        autoScrollHandler.removeCallbacksAndMessages(null);
        LiveActivityManager.getInstance().removeActivity(this);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Selects the tab JUMP_TAB_TYPE names and opens the page a notification or the open-screen ad
     * points at.
     */
    private void handleIntent(Intent intent) {
        SafeIntentEx safeIntent = new SafeIntentEx(intent);
        jumpTabType = safeIntent.getIntExtra("JUMP_TAB_TYPE", TabInfoValues.Home.ordinal());
        if (!tabInfos.isEmpty()) {
            selectTab(indexOfTabType(jumpTabType));
        }
        String fcmUrl = safeIntent.getStringExtra("fcm_url");
        String fcmPrdUrl = safeIntent.getStringExtra("fcm_prd_url");
        String splashPrdUrl = safeIntent.getStringExtra("splash_prd_url");
        String url = safeIntent.getStringExtra("url");
        String fcmType = safeIntent.getStringExtra("fcm_type");
        if (!TextUtils.isEmpty(fcmUrl)) {
            JumpActivityUtils.startActivityWithFcmUrl(this, fcmUrl);
        } else if (!TextUtils.isEmpty(fcmPrdUrl)) {
            JumpActivityUtils.startActivityWithFcmPrdUrl(this, fcmPrdUrl);
        } else if (!TextUtils.isEmpty(splashPrdUrl)) {
            JumpActivityUtils.startActivityWithFcmPrdUrl(this, splashPrdUrl);
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fcmType)) {
            JumpActivityUtils.startActivityWithFcmUrl(this, url, "fcm_type_lite".equals(fcmType));
        }
    }

    /**
     * Shows the WAP site's shop in the web view instead of the tabs.
     */
    private void showWapSite() {
        viewPager.setVisibility(View.GONE);
        bottomNavigationView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        new MapUtils(this, webView).init();
        webView.setWebViewClient(new WapWebViewClient(this));
        currentUrl = SharedPerformanceManager.newInstance().getString("CURRENT_WAP_COUNTRY_URL", "");
        if (!TextUtils.isEmpty(currentUrl)) {
            webView.loadUrl(currentUrl, requestHeaders);
        }
    }

    /**
     * Asks the bottom bar again after a failure; the tabs already built are kept.
     */
    private void reloadBottomBar() {
        errorHandler.hideView();
        UIKitDataManager.getInstance().loadBottomBarInfo(new BottomBarReloadCallback(this));
    }

    /**
     * Marks the tab as current and shows its page (the bar calls this for the tab it selected).
     */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= fragments.size()) {
            return;
        }
        currentTab = index;
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Selects a tab on the bar, which then shows its page; a tab the bar has no item for is shown
     * directly.
     */
    private void selectTab(int index) {
        if (index < 0) {
            return;
        }
        bottomNavigationView.setItemChecked(index);
        if (currentTab != index) {
            setCurrentTab(index);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Builds one page for each tab of the bar and selects the tab the intent asked for.
     */
    void setupTabs(List<TabInfo> infos) {
        tabInfos = infos == null ? new ArrayList<TabInfo>() : new ArrayList<>(infos);
        fragments.clear();
        for (TabInfo tabInfo : tabInfos) {
            fragments.add(newTabFragment(tabInfo));
        }
        pagerAdapter.notifyDataSetChanged();
        currentTab = -1;
        selectTab(Math.max(0, indexOfTabType(jumpTabType)));
    }

    /**
     * The page of a tab; the pages made of UIKit cards load the tab's related page.
     */
    private Fragment newTabFragment(TabInfo tabInfo) {
        long tabId = tabInfo.getTabId();
        Fragment fragment;
        if (tabId == TabInfoValues.Explore.ordinal() + 1) {
            fragment = new TangramPage();
        } else if (tabId == TabInfoValues.Car.ordinal() + 1) {
            fragment = new CartFragment();
        } else if (tabId == TabInfoValues.Mine.ordinal() + 1) {
            fragment = MineFragment.newInstance(tabInfo.getRelatedPage());
        } else {
            fragment = new UikitSubTabFragment();
        }
        if (fragment instanceof BaseUIFragment) {
            ((BaseUIFragment) fragment).setPageId(tabInfo.getRelatedPage());
        }
        return fragment;
    }

    /**
     * Index of the tab of a TabInfoValues ordinal (tab ids are the ordinal plus one), -1 when the
     * bar has no such tab.
     */
    private int indexOfTabType(int tabType) {
        for (int i = 0; i < tabInfos.size(); i++) {
            if (tabInfos.get(i).getTabId() == tabType + 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A tab chosen on the bar.
     */
    void onTabSelected(int index) {
        LogMaker.getInstance().logInfo(TAG, "tab selected " + index);
    }

    /**
     * The current tab chosen again: its page loads its data anew.
     */
    void onTabReselected(int index) {
        if (index >= 0 && index < fragments.size() && fragments.get(index) instanceof BaseUIFragment) {
            ((BaseUIFragment) fragments.get(index)).onLoadData();
        }
    }

    /**
     * The tab change a new intent asked for is done.
     */
    void onNewIntentTabSelected() {
        isNewIntent = false;
    }

    /**
     * Keeps the content above the soft keyboard: the content gets the height of the visible frame.
     */
    void resizeContentToVisibleFrame() {
        Rect frame = new Rect();
        homeLayout.getWindowVisibleDisplayFrame(frame);
        int visibleHeight = frame.bottom - frame.top;
        if (visibleHeight > 0 && visibleHeight != contentHeight) {
            contentHeight = visibleHeight;
            ViewGroup.LayoutParams params = homeLayout.getLayoutParams();
            if (params != null && params.height != visibleHeight) {
                params.height = visibleHeight;
                homeLayout.requestLayout();
            }
        }
    }

    /**
     * Tells the user once that the shop of the country they seem to be in differs from the chosen
     * one, with a way to the country choice.
     */
    void showCountryTip(View parent) {
        SharedPerformanceManager preferences = SharedPerformanceManager.newInstance();
        String recommendCountry = preferences.getString("recommend_country", "");
        if (TextUtils.isEmpty(recommendCountry) || isFinishing()) {
            return;
        }
        preferences.saveString("is_show_country_select_tip_snackbar", "");
        SnackbarUtils snackbar = SnackbarUtils.make(parent, getString(R.string.home_country_tip, recommendCountry),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(getString(R.string.home_country_tip_action), new CountryTipActionListener(this, snackbar));
        snackbar.show();
    }

    /**
     * Asks a shopper who is not signed in whether to sign in or to check out as a guest.
     */
    void showGuestBuyDialog(String baseUrl, String pageUrl) {
        dialog = AlertDialogUtils.showDialog(this, null, getString(R.string.home_guest_buy_message),
                getString(R.string.home_sign_in), new SignInClickListener(this, baseUrl, pageUrl),
                getString(R.string.home_continue_as_guest), new GuestCheckoutClickListener(this, baseUrl));
    }

    /**
     * The pages of the tabs, in bar order; a rebuilt list replaces every page.
     */
    final class HomePagerAdapter extends FragmentPagerAdapter {
        HomePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public long getItemId(int position) {
            return System.identityHashCode(fragments.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            int index = fragments.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }
    }

    /**
     * Keeps the WAP site's current page; a checkout that needs a login asks the guest question
     * first.
     */
    static final class WapWebViewClient extends WebViewClient {
        private final JallevioWapActivity activity;

        WapWebViewClient(JallevioWapActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.contains("/quick/login/index") && !LoginUtils.Companion.isUPLogin(activity)) {
                int index = url.indexOf("&");
                activity.iframeUrl = index >= 0 ? url.substring(index) : "";
                activity.showGuestBuyDialog(UrlUtils.getBaseHomeUrl(activity.currentUrl), url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            activity.currentUrl = url;
        }
    }
}
