/*
 * Shows a web page in a BaseAudioWebActivity, loading the URL from the intent's url extra, which
 * CustomerServiceActivity.openUrlActivity sets. The search bar title follows the page title
 * through onUrlLoaded and page events, and its cart badge follows cart count events. Events arrive
 * over EventBus, registered in onCreate and unregistered in onDestroy.
 */
package com.dorbebex.global.personalCenter.view;

import android.os.Bundle;
import android.view.View;

import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.BaseAudioWebActivity;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.BasePageEvent;

import com.android.vmalldata.manager.CartNumberManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class CustomerWebviewActivity extends BaseAudioWebActivity {

    private SearchBar searchBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        Utils.setImmersionWhite(this);
        SafeIntentEx intent = new SafeIntentEx(getIntent());
        baseUrl = intent.getStringExtra("url");
        loadUrl(baseUrl);
    }

    @Override
    public final void initViews() {
        super.initViews();
        // searchBar is assigned here, and onUrlLoaded and both event handlers depend on it.
        searchBar = (SearchBar) findViewById(R.id.action_bar);
    }

    @Override
    public final void onUrlLoaded(String title) {
        searchBar.setTitleTextForWebview(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BasePageEvent event) {
        if (event == null) {
            return;
        }
        // Type 1 refreshes the title from the WebView, type 2 hides the progress bar, and other
        // types are ignored.
        switch (event.getEventType()) {
            case 1:
                String localTitle = webView.getTitle();
                searchBar.setTitleTextForWebview(localTitle);
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super.onBackPressed here; it only runs the base class's
        // showLoadingState.
        showLoadingState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int cartNum = event.obtainCartnum();
        // Updates the shared count and notifies listeners only on change, then always sets the
        // badge, as in CustomerServiceActivity.
        if (cartNum != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNum;
            cartNumberManager.notifyNumChange();
        }
        searchBar.setCartNum(event.obtainCartnum());
    }
}
