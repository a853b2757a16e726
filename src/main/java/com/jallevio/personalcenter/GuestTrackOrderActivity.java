/*
 * Shows the site's guest order-tracking web page inside a web activity. onCreate builds the page
 * address from the current site's WAP base URL plus the configured track-order path, loads it and
 * hides the message bell. From onCreate until onDestroy the activity is subscribed to EventBus. It
 * hides the progress bar on page events of type 2 and reacts to login events tagged as coming from
 * this screen.
 */
package com.jallevio.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.BaseWebActivity;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.SoftHideKeyBoardUtil;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.entities.BasePageEvent;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.entities.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import app.core.SiteLinkPathManager;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/guest/order")
public class GuestTrackOrderActivity extends BaseWebActivity {
    protected String wapBaseUrl;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Utils.setImmersionWhite(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        // Registration must be paired with the unregister in onDestroy, otherwise the bus keeps
        // delivering to, and holding, a destroyed activity.
        EventBus.getDefault().register(this);
        GlobalDomainManager manager = GlobalDomainManager.getInstance();
        // With no site configured the base is empty, the block below is skipped and no page is
        // loaded at all.
        this.wapBaseUrl = manager.site != null ? manager.site.getWapUrl() : "";
        if (!TextUtils.isEmpty(this.wapBaseUrl)) {
            String str = this.wapBaseUrl;
            SiteLinkPathManager.SingletonHolder.getInstance();
            String trackOrderPath = SiteLinkPathManager.getCurSiteLinkPath().getTrackOrderPath();
            if (TextUtils.isEmpty(trackOrderPath)) {
                // Fallback used when the site link config has no path, e.g. base B gives
                // "B/trackorder/popup".
                trackOrderPath = "/trackorder/popup";
            }
            this.baseUrl = str + trackOrderPath;
            loadUrl(this.baseUrl);
            View findViewById = findViewById(R.id.layout_iv_message_bell);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void initLayout() {
        SearchBar searchBar = (SearchBar) findViewById(R.id.action_bar);
        searchBar.showTitleText(getString(R.string.track_order_title));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent basePageEvent) {
        // Null events and any event type other than 2 are ignored.
        if (basePageEvent != null && basePageEvent.getEventType() == 2) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE. super.onBackPressed is not called, so
        // pressing back does not close the activity through this method.
        this.webView.getSettings().setCacheMode(2);
        showLoadingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        // Login events raised for other screens are ignored. Code 4116 closes this screen, 4098
        // dismisses the progress dialog, and any other code does nothing.
        if (!TextUtils.equals("GuestTrackOrderActivity", loginEvent.from)) {
            return;
        }
        if (loginEvent.getEventCode() == 4116) {
            finish();
        } else if (loginEvent.getEventCode() == 4098) {
            ProgressDialogUtil.dismissProgress();
        }
    }

    @Override
    public final void onContentReady() {
        super.onContentReady();
        // The platform action bar is hidden when one exists.
        this.actionBar = getActionBar();
        android.app.ActionBar actionBar = this.actionBar;
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
