/*
 * Builds its whole view in code: a vertical column holding the search bar, an offline notice
 * hidden at first and a web view that takes the remaining height. The presenter from
 * createPresenter becomes the web view client and reports page events back through the
 * CartPresenter.Callback methods, while loading progress comes from an inner chrome client.
 * showOfflineState and hideErrorViews swap the notice and the web view, and loadUrl clears the
 * offline state before each load. The web view is destroyed in onDestroyView, after which loads
 * and visibility changes do nothing.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.android.kit.common.view.BaseSearchBar;
import com.android.vmalldata.constant.Env;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.ixlavik.framework.entities.Site;

/**
 * A fragment that shows one web page under the page's title bar (cartTabHost). Page events come
 * from the presenter that createPresenter gives; subclasses react to them.
 */
public abstract class BaseWebFragment extends Fragment implements CartPresenter.Callback {
    /**
     * Appended by loadDefaultCart to the site's wap address, or to the environment server when
     * there is none.
     */
    private static final String DEFAULT_CART_PATH = "/shoppingCart";

    protected Context context;
    public WebView webView;
    protected BaseSearchBar cartTabHost;
    private TextView offlineView;

    /** The web view client that drives this page. */
    public abstract CartPresenter createPresenter();

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built with the inflater's context, not with the context field set in
        // onAttach.
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        cartTabHost = new BaseSearchBar(ctx, null);
        root.addView(cartTabHost, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        offlineView = new TextView(ctx);
        // Uses the platform's bad-URL string as the offline message, hidden until
        // showOfflineState.
        offlineView.setText(android.R.string.httpErrorBadUrl);
        offlineView.setVisibility(View.GONE);
        root.addView(offlineView);
        webView = new WebView(ctx);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // createPresenter is called once per onCreateView, so a recreated view calls it again.
        webView.setWebViewClient(createPresenter());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Forwards the loading progress, 0 to 100, to this fragment's onProgressChanged
                // for subclasses to show.
                BaseWebFragment.this.onProgressChanged(newProgress);
            }
        });
        // Height 0 with weight 1 makes the web view fill the space the bar and the notice leave.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroyView() {
        // Stops loading and detaches the web view from its parent before destroying it; webView is
        // then set to null so that loadUrl and the visibility toggles skip it.
        if (webView != null) {
            webView.stopLoading();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void loadUrl(String url) {
        // With a null URL or a destroyed web view, nothing happens.
        if (webView != null && url != null) {
            hideErrorViews();
            webView.loadUrl(url);
        }
    }

    /** The current site's cart page, for when the country gives no cart address. */
    public void loadDefaultCart() {
        Site site = GlobalDomainManager.getInstance().site;
        // Example: a site whose wap address is base loads base + /shoppingCart; with no site or no
        // wap address, the path is appended to Env.server().
        String base = site != null && site.getWapUrl() != null ? site.getWapUrl() : Env.server();
        loadUrl(base + DEFAULT_CART_PATH);
    }

    public boolean isFragmentActive() {
        // True only while added, not detached, and hosted by an activity that is not finishing.
        return isAdded() && !isDetached() && getActivity() != null && !getActivity().isFinishing();
    }

    /** Shows the page again after the offline state. */
    public void hideErrorViews() {
        if (offlineView != null) {
            offlineView.setVisibility(View.GONE);
        }
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /** The page at url has loaded. */
    public void onPageFinished(String url) {
    }

    /** Keeps the page's cookies, written by the web view, for the app's own requests. */
    public void syncCartCookie(String curUrl) {
        // Flushes the cookie store so the cookies the page set are kept in persistent storage.
        CookieManager.getInstance().flush();
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageVisited(String url) {
    }

    @Override
    public void onLoadingPageFinished(String url) {
        // Cookies are flushed before onPageFinished runs, so subclass code there sees them stored.
        syncCartCookie(url);
        onPageFinished(url);
    }

    @Override
    public void onPageReady(String url, String title) {
    }

    @Override
    public void onLoadError(String url) {
    }

    @Override
    public void onProgressChanged(int newProgress) {
    }

    @Override
    public void showOfflineState() {
        // The reverse of hideErrorViews; both views are checked because they can be null before
        // onCreateView or after onDestroyView.
        if (offlineView != null) {
            offlineView.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }
}
