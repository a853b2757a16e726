package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.example.vmallcommonkit.R;
import com.ixlavik.framework.entities.BasePageEvent;
import com.ixlavik.framework.entities.WebShowProgressEvent;
import com.ixlavik.framework.utils.ProgressDialogUtil;

/**
 * WebChromeClient showing load progress, JS alerts, custom views and a file chooser.
 *
 */
public final class ProgressWebChromeClient extends BaseWebChromeClient {
    /**
     * Callback for a single file upload
     */
    public static ValueCallback<Uri> uploadCallback;
    /**
     * Callback for file upload, Android 5.0 and later
     */
    public static ValueCallback<Uri[]> uploadCallbackArray;
    private Activity activity;
    private ProgressBar progressBar = null;
    private AlertDialog alertDialog = null;
    public CustomViewHost customViewListener;

    /**
     * constructor
     * @param act activity
     * @param pb  Progress bar
     */
    public ProgressWebChromeClient(Activity act, ProgressBar pb) {
        this.activity = act;
        this.progressBar = pb;
    }

    public interface CustomViewHost {
        /**
         * Show the custom view
         */
        void showCustomView(View view, CustomViewCallback callback);
        /**
         * Hide the custom view
         */
        void hideCustomView();
        /**
         * Get the view shown while a video loads
         * @return FrameLayout
         */
        FrameLayout createLoadingView();
    }

    /**
     * Manage webview loading progress
     * @param view view
     * @param newProgress newProgress
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A progress event is posted for every value, not only when the bar changes.
        super.onProgressChanged(view, newProgress);
        EventBus.getDefault().post(new WebShowProgressEvent(view, newProgress));
        // At 100 the bar hides; any other value shows it with the current progress.
        if (newProgress == 100) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }

        }
        // Progress dialogs close from 80 on, before the page finishes. This runs on every update
        // at or above 80.
        if (newProgress >= 80) {
            ProgressDialogUtil.dismissHomeProgress();
            ProgressDialogUtil.dismissProgress();
        }
    }

    /**
     * onJsAlert
     * @param view view
     * @param url url
     * @param message web page prompt box information
     * @param result result
     * @return true
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        boolean shown = false;
        try {
            // A dialog is built only while no earlier alert dialog is still showing. Otherwise the
            // alert shows nothing but is still confirmed below.
            if (alertDialog == null || !alertDialog.isShowing()) {
                AlertDialog.Builder bd = new AlertDialog.Builder(
                        view.getContext());
                bd.setMessage(message).setPositiveButton(
                        R.string.order_add_address_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                bd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                alertDialog = bd.create();
                if (alertDialog != null) {
                    alertDialog.show();
                    shown = true;
                }
            }
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError("BaseWebChromeClient",
                    "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("BaseWebChromeClient",
                    "exception");
        } finally {
            // When no dialog was shown the result is confirmed here; otherwise the button or
            // cancel answers it.
            if (!shown) {
                result.confirm();
            }
        }
        // Returning true tells WebView the alert is handled, so it shows no dialog of its own.
        return true;
    }

    /**
     * received title
     * @param view view
     * @param title title
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        BasePageEvent event = new BasePageEvent(1);
        event.setTitle(title);
        // Carries the title and the current URL.
        event.setCurrentURL(view.getUrl());
        EventBus.getDefault().post(event);
    }

    @Override
    public View getVideoLoadingProgressView() {
        if (customViewListener != null) {
            return customViewListener.createLoadingView();
        }
        // Without a host, WebView's default loading view is used.
        return super.getVideoLoadingProgressView();
    }

    /**
     * Show the custom view
     *
     * @param view     view
     * @param callback callback
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Without a host the custom view is not shown and the callback is never called.
        if (customViewListener != null) {
            customViewListener.showCustomView(view, callback);
        }

    }

    /**
     * Hide the custom view
     */
    @Override
    public void onHideCustomView() {
        if (customViewListener != null) {
            customViewListener.hideCustomView();
        }
    }

    /**
     * File upload for Android 5.0 and later
     *
     * @param webView           webView
     * @param filePathCallback  filePathCallback
     * @param fileChooserParams fileChooserParams
     * @return true
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returns true without ever answering the callback when there is no activity.
        if (null == activity) {
            return true;
        }
        // A pending callback gets null before it is replaced, so each chooser request is answered
        // exactly once.
        if (uploadCallbackArray != null) {
            uploadCallbackArray.onReceiveValue(null);
            uploadCallbackArray = null;
        }
        uploadCallbackArray = filePathCallback;
        // Only openable image content is offered.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        try {
            // The result comes back in the activity's onActivityResult with request code 1.
            activity.startActivityForResult(
                    Intent.createChooser(i, activity.getString(R.string.file_browser)), 1);
        } catch (ActivityNotFoundException ex) {
            // If no app can pick a file, the callback gets null and is cleared.
            LogMaker.getInstance().logDebug("BaseWebChromeClient", "ActivityNotFoundException");
            if (uploadCallbackArray != null) {
                uploadCallbackArray.onReceiveValue(null);
                uploadCallbackArray = null;
            }

        }
        return true;
    }
}
