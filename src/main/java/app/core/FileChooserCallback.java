package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * WebChromeClient that passes the load progress to its listener and lets a page pick files: the
 * chooser is started with request code 1 and the host hands the result to the callback.
 */
public class FileChooserCallback extends WebChromeClient {
    public static final int REQUEST_CODE = 1;
    /** Callback of the running file choice, for hosts that read it under this name. */
    public static ValueCallback<Uri[]> filePathCallback;
    /** The same callback as filePathCallback. */
    public static ValueCallback<Uri[]> callback;

    private final Activity activity;
    private final Listener listener;

    public interface Listener {
        void onProgressChanged(int newProgress);
    }

    public FileChooserCallback(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (listener != null) {
            listener.onProgressChanged(newProgress);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
            FileChooserParams fileChooserParams) {
        filePathCallback = valueCallback;
        callback = valueCallback;
        try {
            activity.startActivityForResult(fileChooserParams.createIntent(), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            filePathCallback = null;
            callback = null;
            valueCallback.onReceiveValue(null);
            LogMaker.getInstance().logError("FileChooserCallback", "no file chooser");
        }
        return true;
    }
}
