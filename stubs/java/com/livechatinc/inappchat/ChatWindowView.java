package com.livechatinc.inappchat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.concurrent.Future;

/**
 * Stand-in for the LiveChat in-app chat window (com.livechatinc.inappchat, not served). The chat
 * service itself is not rebuilt: the window is a WebView showing a plain chat page for the
 * configuration it was set up with; a file request of the page goes to the listener (ɩ) and the
 * picked file comes back through ι(Intent). The field and method names are the ones the app calls.
 */
public class ChatWindowView extends FrameLayout {
    /** Pending background load, cancelled on teardown. */
    public Future<?> і;
    /** The listener set by setUpListener. */
    public u131 І;
    /** Pending file-chooser callback (several files). */
    public ValueCallback<Uri[]> Ɩ;
    /** Pending file-chooser callback (one file). */
    public ValueCallback<Uri> Ӏ;
    /** True once the window has been set up and loaded. */
    public boolean ɹ;

    private Object configuration;
    private WebView webView;

    /** Listener of the chat window: asked to start a file picker for the page. */
    public interface u131 {
        void ɩ(Intent intent);
    }

    public ChatWindowView(Context context) {
        super(context);
    }

    public ChatWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the chat configuration (licence, group, visitor). */
    public void setUpWindow(Object configuration) {
        this.configuration = configuration;
    }

    public void setUpListener(u131 listener) {
        this.І = listener;
    }

    /** Creates the chat page. */
    public void ı() {
        if (ɹ) {
            return;
        }
        webView = new WebView(getContext());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                Ɩ = callback;
                if (І != null) {
                    І.ɩ(params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT));
                }
                return true;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        String title = configuration == null ? "" : String.valueOf(configuration);
        webView.loadDataWithBaseURL(null, "<html><body><h3>Live chat</h3><p>" + android.text.TextUtils.htmlEncode(title)
                + "</p><input type=\"file\"/></body></html>", "text/html", "UTF-8", null);
        ɹ = true;
    }

    /** Hands the picked file of a file-chooser result to the page. */
    public void ι(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (Ɩ != null) {
            Ɩ.onReceiveValue(uri == null ? null : new Uri[] {uri});
            Ɩ = null;
        }
        if (Ӏ != null) {
            Ӏ.onReceiveValue(uri);
            Ӏ = null;
        }
    }

    /** Tears the chat page down. */
    public void ι() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
        ɹ = false;
    }
}
