/*
 * A web page screen for the /page/shopdc route. It reads the URL and an explore flag from the
 * launching intent, hides the action bar's search, message and cart buttons, and loads the page in
 * the web view from BaseAudioWebActivity. While a page loads it shows a loading title. EventBus
 * page events, share callbacks and load callbacks later replace that title, and PageSearchBarUtils
 * decides search bar visibility for each URL. It registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.dorbebex.global.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.manager.LiteInterceptJumpManager;
import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.BasePageEvent;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.CartPresenter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/page/shopdc")
public class ShopDocWebActivity extends BaseAudioWebActivity {
    private   boolean isExplore    = false;
    /**
     * Guards the loading title so it is set once per load; it is cleared only when a finished page
     * reports 100% progress.
     */
    private   boolean pageLoading;
    /**
     * Cleared when onShare sets a real title, and set again when a new load starts.
     */
    private   boolean titleLoading = true;
    private   String  explorePageTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.setImmersionWhite(this);
        // Pairs with the unregister in onDestroy; events reach onEvent on the main thread.
        EventBus.getDefault().register(this);
        hasSearchBar = true;

        SoftHideKeyBoardUtil.assistActivity(this);

        Intent intent = new SafeIntentEx(getIntent());
        baseUrl = intent.getStringExtra("url");
        // The flag may come as the string "true" or as a boolean extra; a string value takes
        // precedence, and any other string means false.
        String exploreStr = intent.getStringExtra("ISExplore");
        if (exploreStr == null) {
            isExplore = intent.getBooleanExtra("ISExplore", false);
        } else {
            isExplore = "true".equals(exploreStr);
        }

        explorePageTitle = intent.getStringExtra("EXPLORE_TITLE");

        View searchIcon = findViewById(R.id.layout_iv_search);
        View messageBell = findViewById(R.id.layout_iv_message_bell);
        View cart = findViewById(R.id.layout_iv_cart);

        if (searchIcon != null) {
            searchIcon.setVisibility(View.GONE);
        }
        if (null != messageBell) {
            messageBell.setVisibility(View.GONE);
        }
        if (null != cart) {
            cart.setVisibility(View.GONE);
        }

        // A stored WAP_COUNTRY preference hides the whole action bar.
        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            findViewById(R.id.action_bar).setVisibility(View.GONE);
        }

        if (isExplore) {
            ((SearchBar) findViewById(R.id.action_bar)).setUpdateForWebview();
        }

        // A single space keeps the title area blank until a real title arrives.
        if (isExplore) {
            searchBar.setUpdateForWebview(" ");
        } else {
            searchBar.showTitleText(" ");
        }
        loadUrl(baseUrl);
    }

    @Override
    public final void initViews() {
        super.initViews();
    }

    /**
     * Type 1 sets the title from EXPLORE_TITLE when it is given, or else from the web view's page
     * title; type 2 hides the progress bar; a null event or any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent pageLoadEvent) {
        if (pageLoadEvent != null) {
            int eventType = pageLoadEvent.getEventType();
            if (eventType == 1) {
                if (TextUtils.isEmpty(explorePageTitle)) {
                    String titleText = webView.getTitle();
                    onUrlLoaded(titleText);
                } else {
                    onUrlLoaded(explorePageTitle);
                }
            } else if (eventType == 2) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignored once the activity is finishing or destroyed; a title that is itself a network URL is
     * shown blank.
     */
    @Override
    public final void onShare(String title) {
        boolean active = !isDestroyed() && !isFinishing();
        if (active) {
            titleLoading = false;
            if (URLUtil.isNetworkUrl(title)) {
                title = " ";
            }
            searchBar.setTitleText(title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Search bar visibility depends on the URL, so it is worked out again on resume, on a URL
        // change and when loading finishes.
        PageSearchBarUtils.setSearchBarShow(webView.getUrl(), searchBar);

    }

    @Override
    public final void onUrlChanged(String url) {
        super.onUrlChanged(url);
        PageSearchBarUtils.setSearchBarShow(url, searchBar);
    }

    @Override
    public final void onLoadingPageFinished(String url) {
        super.onLoadingPageFinished(url);
        PageSearchBarUtils.setSearchBarShow(url, searchBar);
        // A finish callback below 100% leaves pageLoading set, so the loading title isn't shown
        // again during the same load.
        if (webView.getProgress() == 100) {
            pageLoading = false;
        }
    }

    @Override
    public final CartPresenter createWebHelper() {
        CartPresenter helper = new CartPresenter(this, this);
        helper.interceptJumpManager = LiteInterceptJumpManager.getInstance();
        return helper;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event handler touches webView after teardown begins.
        EventBus.getDefault().unregister(this);
        CommonUtils.hiddenSoft(this);
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        showLoadingState();
    }

    @Override
    public final void onPageVisited(String pageUrl) {
        super.onPageVisited(pageUrl);
        // A page visit or a progress update can start a load; whichever comes first shows the
        // loading title, and the other skips it while pageLoading is set.
        if (!pageLoading) {
            pageLoading = true;
            titleLoading = true;
            if (titleLoading) {
                searchBar.setTitleText(getResources().getString(R.string.loading_title));
            }
        }
    }

    @Override
    public final void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        if (!pageLoading) {
            pageLoading = true;
            titleLoading = true;
            if (titleLoading) {
                searchBar.setTitleText(getResources().getString(R.string.loading_title));
            }
        }
    }

}
