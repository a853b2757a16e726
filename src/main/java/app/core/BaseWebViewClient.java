package app.core;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient base of the app's pages: links stay in the web view that shows them.
 */
public class BaseWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
