package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.kit.common.utils.PageSearchBarUtils;
import com.android.kit.common.view.BaseSearchBar;
import com.ixlavik.framework.utils.BaseUtils;

/**
 * The WebViewClient of the app's web pages (cart, payment, product and personal-centre pages). It
 * tells its page about the load steps through {@link Callback} and lets the page's interceptor
 * turn links into native screens before the web view follows them.
 */
public class CartPresenter extends WebViewClient {

    /**
     * The page hosting the web view.
     */
    public interface Callback {
        void onPageStarted(String url);

        void onPageVisited(String url);

        void onLoadingPageFinished(String url);

        void onPageReady(String url, String title);

        void onLoadError(String url);

        void onProgressChanged(int newProgress);

        void showOfflineState();
    }

    /**
     * Decides whether a link the user follows opens a native screen instead.
     */
    public interface WebUrlInterceptor {
        boolean isIntercept(Context context, WebView webView, String url, boolean hasCategory);
    }

    /**
     * Decides whether a URL loaded by the page itself opens a native screen instead.
     */
    public interface LoadUrlInterceptor {
        boolean isInterceptLoadUrl(Context context, WebView webView, String url, boolean hasCategory);
    }

    protected final Context context;
    private final Callback callback;
    /** The page's search bar, whose top text follows the loaded page; null when the page has none to update. */
    private final BaseSearchBar searchBar;

    /** Interceptor of the product pages. */
    public WebUrlInterceptor jumpManager;
    /** Interceptor of the cart fragment and the personal-centre pages. */
    public WebUrlInterceptor interceptManager;
    /** Interceptor of the cart page. */
    public WebUrlInterceptor interceptJumpManager;
    /** False where the page itself handles its login links (the cart fragment). */
    public boolean login = true;
    /** True where login links are turned into the native login (the cart page). */
    public boolean interceptLogin;
    /** True where category links open the native category screen too. */
    public boolean interceptEnabled;
    /** Set once the web address book has been opened from this page. */
    public boolean addressPageOpened;

    public CartPresenter(Context context) {
        this(context, null, null);
    }

    public CartPresenter(Context context, Callback callback) {
        this(context, callback, null);
    }

    public CartPresenter(Context context, Callback callback, BaseSearchBar searchBar) {
        this.context = context;
        this.callback = callback;
        this.searchBar = searchBar;
    }

    private WebUrlInterceptor interceptor() {
        if (jumpManager != null) {
            return jumpManager;
        }
        return interceptManager != null ? interceptManager : interceptJumpManager;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        WebUrlInterceptor interceptor = interceptor();
        if (interceptor != null && interceptor.isIntercept(context, view, url, interceptEnabled)) {
            return true;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:")
                && !url.startsWith("about:") && !url.startsWith("javascript:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                LogMaker.getInstance().logError("CartPresenter", "no app for the link");
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (callback != null) {
            callback.onPageStarted(url);
            if (!BaseUtils.isConnectionAvailable(context)) {
                callback.showOfflineState();
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        if (callback != null) {
            callback.onPageVisited(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (searchBar != null) {
            PageSearchBarUtils.setSearchBarShow(url, searchBar);
        }
        if (callback != null) {
            callback.onLoadingPageFinished(url);
            callback.onPageReady(url, view.getTitle());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (callback != null && request.isForMainFrame()) {
            callback.onLoadError(request.getUrl().toString());
        }
    }
}
