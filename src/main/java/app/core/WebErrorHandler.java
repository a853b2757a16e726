/*
 * Turns main-frame load failures of a web view into EventBus events carrying that view. Host
 * lookup, connect and timeout errors post a FailtoConnectNetworkEvent. Any other main-frame error,
 * and any main-frame HTTP status of 500 or more, posts a ServerResponseErrorEvent. Failures of
 * sub-resources post nothing.
 */
package app.core;

import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ixlavik.framework.entities.FailtoConnectNetworkEvent;
import com.ixlavik.framework.entities.ServerResponseErrorEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WebViewClient that reports a failed main page as a ServerResponseErrorEvent of its web view.
 */
public class WebErrorHandler extends BaseWebViewClient {
    protected final Context context;

    public WebErrorHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors of images, scripts or frames inside the page are ignored, and only the main
        // document counts.
        if (request.isForMainFrame()) {
            int code = error.getErrorCode();
            if (code == ERROR_HOST_LOOKUP || code == ERROR_CONNECT || code == ERROR_TIMEOUT) {
                EventBus.getDefault().post(new FailtoConnectNetworkEvent(view));
            } else {
                EventBus.getDefault().post(new ServerResponseErrorEvent(view));
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // A 404 of the main page posts nothing here, while a 503 posts a server error.
        if (request.isForMainFrame() && errorResponse.getStatusCode() >= 500) {
            EventBus.getDefault().post(new ServerResponseErrorEvent(view));
        }
    }
}
