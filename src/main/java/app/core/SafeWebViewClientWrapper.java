/*
 * Wraps another WebViewClient and forwards each callback to it, falling back to the base
 * WebViewClient behaviour when no delegate is set. Two callbacks add their own logic.
 * onPageStarted reports every URL and, for a SafeWebView with checks enabled, takes a separate
 * path ahead of the delegate. onRenderProcessGone handles the crash itself without consulting the
 * delegate. With no delegate, SSL errors are cancelled instead of going to the base class.
 */
package app.core;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixlavik.framework.utils.UrlReporterUtils;
import com.huawei.secure.android.common.webview.SafeWebView;

public final class SafeWebViewClientWrapper extends WebViewClient {
    /**
     * May be null; each forwarding method checks it and uses the superclass implementation
     * instead.
     */
    private WebViewClient delegate;
    /**
     * When false, onPageStarted skips the SafeWebView branch and goes straight to the delegate or
     * the base class.
     */
    private final boolean safeEnabled;

    public SafeWebViewClientWrapper(android.webkit.WebViewClient delegate, boolean enabled) {
        this.delegate = delegate;
        this.safeEnabled = enabled;
    }

    /**
     * Checks are enabled by default with this constructor.
     */
    public SafeWebViewClientWrapper(android.webkit.WebViewClient delegate) {
        this.delegate = delegate;
        this.safeEnabled = true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The URL is reported before any branch, so this happens for SafeWebView and plain WebView
        // alike.
        UrlReporterUtils.reportUrlLoad(view.getContext(), url);
        // When ι returns false for the URL, Ι is called with the view and the URL, and no
        // page-started callback runs. When it returns true, only the base class's onPageStarted
        // runs.
        if (view instanceof SafeWebView && safeEnabled) {
            SafeWebView safeWebView = (SafeWebView)view;
            if (!safeWebView.ι(url)) {
                safeWebView.Ι(safeWebView, url);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        } else if (this.delegate != null) {
            // Non-safe views, and safe views with checks disabled, reach the delegate here.
            this.delegate.onPageStarted(view, url, favicon);
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both shouldInterceptRequest overloads return the delegate's response, which may be null,
        // or the base class result when there is no delegate.
        return this.delegate != null ? this.delegate.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
    }

    @Override
    @TargetApi(11)
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return this.delegate != null ? this.delegate.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both shouldOverrideUrlLoading overloads pass the delegate's decision through unchanged;
        // without a delegate the base default decides.
        return this.delegate != null ? this.delegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return this.delegate != null ? this.delegate.shouldOverrideUrlLoading(view, request) : super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Page-finished, resource-load and commit-visible events go only to the delegate when one
        // is set; the base implementation runs only as a fallback.
        if (this.delegate != null) {
            this.delegate.onPageFinished(view, url);
        } else {
            super.onPageFinished(view, url);
        }

    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onLoadResource(view, url);
        } else {
            super.onLoadResource(view, url);
        }

    }

    @Override
    @TargetApi(23)
    public final void onPageCommitVisible(WebView view, String url) {
        if (this.delegate != null) {
            this.delegate.onPageCommitVisible(view, url);
        } else {
            super.onPageCommitVisible(view, url);
        }

    }

    @Override
    public final void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
        if (this.delegate != null) {
            this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
        } else {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
        }

    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Both onReceivedError overloads forward without logging or reporting anything here.
        if (this.delegate != null) {
            this.delegate.onReceivedError(view, errorCode, description, failingUrl);
        } else {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    @TargetApi(23)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (this.delegate != null) {
            this.delegate.onReceivedError(view, request, error);
        } else {
            super.onReceivedError(view, request, error);
        }

    }

    @Override
    @TargetApi(23)
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (this.delegate != null) {
            this.delegate.onReceivedHttpError(view, request, errorResponse);
        } else {
            super.onReceivedHttpError(view, request, errorResponse);
        }

    }

    @Override
    public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
        if (this.delegate != null) {
            this.delegate.onFormResubmission(view, dontResend, resend);
        } else {
            super.onFormResubmission(view, dontResend, resend);
        }

    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        if (this.delegate != null) {
            this.delegate.doUpdateVisitedHistory(view, url, isReload);
        } else {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

    }

    @Override
    @TargetApi(21)
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Client-certificate and HTTP-auth requests are left entirely to the delegate or the base
        // class defaults.
        if (this.delegate != null) {
            this.delegate.onReceivedClientCertRequest(view, request);
        } else {
            super.onReceivedClientCertRequest(view, request);
        }

    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        if (this.delegate != null) {
            this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
        } else {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

    }

    @Override
    public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Key handling follows the same rule: the delegate's answer is returned as is.
        return this.delegate != null ? this.delegate.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
    }

    @Override
    public final void onUnhandledKeyEvent(WebView view, KeyEvent event) {
        if (this.delegate != null) {
            this.delegate.onUnhandledKeyEvent(view, event);
        } else {
            super.onUnhandledKeyEvent(view, event);
        }

    }

    @Override
    public final void onScaleChanged(WebView view, float oldScale, float newScale) {
        if (this.delegate != null) {
            this.delegate.onScaleChanged(view, oldScale, newScale);
        } else {
            super.onScaleChanged(view, oldScale, newScale);
        }

    }

    @Override
    @TargetApi(12)
    public final void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
        if (this.delegate != null) {
            this.delegate.onReceivedLoginRequest(view, realm, account, args);
        } else {
            super.onReceivedLoginRequest(view, realm, account, args);
        }

    }

    @Override
    @TargetApi(8)
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Unlike the other callbacks, the missing-delegate case does not call the base class. The
        // handler is cancelled directly, so the load with the SSL error does not proceed.
        if (this.delegate != null) {
            this.delegate.onReceivedSslError(view, handler, error);
        } else {
            handler.cancel();
        }

    }

    // Tears the crashed WebView down and reports the crash as handled.
    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        String message = "onRenderProcessGone";
        // Logged before teardown so the event is recorded even if teardown fails.
        LogMaker.getInstance().logError("BaseSafeWebViewClientWrapper", message);
        ViewParent parent;
        ViewGroup group;
        try {
            parent = view.getParent();
            // The view is detached from its parent only on Lollipop or later, and only when it has
            // a parent. The cast assumes the parent is a ViewGroup, and a failed cast lands in the
            // catch below.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if(parent != null) {
                    group = (ViewGroup)parent;
                    group.removeView(view);
                }
            }

            // Listeners and clients are cleared first; then loading stops, and history, cache and
            // child views are removed before destroy is called.
            view.setDownloadListener(null);
            view.setWebViewClient(null);
            view.setWebChromeClient(null);
            view.stopLoading();
            view.clearHistory();
            view.clearCache(true);
            view.removeAllViews();
            view.destroy();
        } catch (Exception e) {
            // Any exception skips the remaining teardown steps, logs a fixed message without the
            // exception details, and still reaches the return below.
            message = "onRenderProcessGone removeView error";
            LogMaker.getInstance().logError("BaseSafeWebViewClientWrapper", message);
        }

        return true;
    }

    @Override
    public final void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponse response) {
        // Safe-browsing hits follow the same delegate-or-base rule, with the SafeBrowsingResponse
        // passed on unchanged.
        if (this.delegate != null) {
            this.delegate.onSafeBrowsingHit(view, request, threatType, response);
        } else {
            super.onSafeBrowsingHit(view, request, threatType, response);
        }

    }
}
