package app.core;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a web view for the app's pages (settings, page client, chrome client) and releases it.
 * The clients are taken from the public fields when they are set before init.
 */
public class MapUtils {
    private static final String TAG = "MapUtils";

    private final Context context;
    /** The web view this helper sets up. */
    public WebView resource;
    /** Page client of the web shop screens; takes precedence over webViewClient. */
    public CartPresenter presenter;
    public WebViewClient webViewClient;
    /** Page client used when neither presenter nor webViewClient is set. */
    public WebErrorHandler errorHandler;
    /** Chrome client with file choice; takes precedence over webChromeClient. */
    public FileChooserCallback chooser;
    public WebChromeClient webChromeClient;

    public MapUtils(Context context, WebView webView) {
        this.context = context;
        this.resource = webView;
    }

    /**
     * Applies the settings and the clients to the web view.
     */
    public void init() {
        if (resource == null) {
            return;
        }
        applySettings(resource);
        WebViewClient client = presenter;
        if (client == null) {
            client = webViewClient;
        }
        if (client == null) {
            client = errorHandler;
        }
        resource.setWebViewClient(client != null ? client : new BaseWebViewClient());
        WebChromeClient chromeClient = chooser != null ? chooser : webChromeClient;
        if (chromeClient != null) {
            resource.setWebChromeClient(chromeClient);
        }
    }

    public void setup() {
        init();
    }

    public void start() {
        init();
    }

    public void initialize() {
        init();
    }

    /**
     * Applies the settings only; the web view keeps its clients.
     */
    public void attach() {
        attach(resource);
    }

    /**
     * Puts the web view back to the default clients.
     */
    public void reset() {
        if (resource != null) {
            resource.setWebViewClient(new BaseWebViewClient());
            resource.setWebChromeClient(null);
        }
    }

    public static void attach(WebView webView) {
        if (webView != null) {
            applySettings(webView);
        }
    }

    private static void applySettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    /**
     * Resumes a paused web view and reloads its page.
     */
    public static void resumeWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.onResume();
            webView.resumeTimers();
            webView.reload();
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG, "resumeWebView RuntimeException");
        }
    }

    /**
     * Stops the web view, detaches it from its parent and destroys it.
     */
    public static void release(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(new WebViewClient());
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG, "release RuntimeException");
        }
    }

    public static void destroy(WebView webView) {
        release(webView);
    }

    public static void recycle(WebView webView) {
        release(webView);
    }

    public static void clearWebView(WebView webView) {
        release(webView);
    }

    public static void detach(WebView webView) {
        release(webView);
    }

    public static void clear(WebView webView) {
        release(webView);
    }
}
