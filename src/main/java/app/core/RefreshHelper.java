package app.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app (for example while logging in): show puts it up with a
 * message, hide takes it down. refresh (after a login ended) and pauseRefresh (when the page is
 * paused) end the loading state as well.
 */
public final class RefreshHelper {
    private static ProgressDialog dialog;

    private RefreshHelper() {
    }

    public static synchronized void show(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        hide();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static synchronized void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                LogMaker.getInstance().logError("RefreshHelper", "dismiss failed");
            }
            dialog = null;
        }
    }

    public static void showProgress(Context context, String message) {
        show(context, message);
    }

    public static void dismissProgress() {
        hide();
    }

    public static void refresh() {
        hide();
    }

    public static void pauseRefresh() {
        hide();
    }

    public static synchronized boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
