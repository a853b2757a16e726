/*
 * Keeps three independent ProgressDialog slots in static fields (general, home page refresh and
 * wap login), so any screen can show or hide them without holding a reference. Each show method
 * first dismisses the dialog in its own slot, then builds, configures and shows a fresh one, so at
 * most one dialog per slot is tracked. Each dismiss method clears its slot whether or not the
 * dialog was still showing. The three slots do not affect each other.
 */
package com.ixlavik.framework.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import app.core.LogMaker;

public class ProgressDialogUtil {
    private static final String TAG = "ProgressDialogUtil";
    /**
     * The general dialog, also read by getProgress, setProgress and isProgressShow.
     */
    private static ProgressDialog progress = null;
    //首页刷新菊花
    private static ProgressDialog progressHomePage = null;

    private static ProgressDialog progressWapLogin = null;

    private ProgressDialogUtil() {
    }

    public static void showProgress(Context context, int ResId) {
        showProgress(context, ResId, true, false);
    }

    public static ProgressDialog getProgress() {
        return progress;
    }

    public static ProgressDialog showProgress(Context context, int ResId, boolean enableBack,
                                              boolean isHorizontalStyle) {
        ProgressDialog dialog = null;

        // A null context or a finishing activity returns null without touching the current dialog.
        if (null == context || ((Activity) context).isFinishing()) {
            return dialog;
        }

        // Dismissing first keeps a single tracked dialog; without it the earlier dialog would stay
        // on screen with no reference left to close it.
        dismissProgress();

        progress = new ProgressDialog(context);
        progress.setCancelable(enableBack);
        String mssg = context.getResources().getString(ResId);
        progress.setMessage(mssg);
        // Horizontal style shows a bar starting at 0 that setProgress can advance; otherwise the
        // default spinner is used.
        if (isHorizontalStyle) {
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setProgress(0);
        }
        // A failure from show is logged and swallowed, and the dialog is still kept in the field
        // and returned.
        try {
            progress.show();
        } catch (Exception e) {
            LogMaker.getInstance().logError("ProgressDialogUtils", "Exception");
        }

        return progress;
    }

    public static void setProgress(int progressNum) {
        // Updates are ignored when no general dialog exists or it is no longer showing.
        if (progress != null && progress.isShowing()) {
            progress.setProgress(progressNum);
        }
    }

    public static void dismissProgress() {
        if (progress == null) {
            return;
        }
        // A dialog that is already closed is simply forgotten, so the next show starts clean.
        if (!progress.isShowing()) {
            progress = null;
            return;
        }
        // Only IllegalArgumentException from dismiss is caught, and the field is cleared
        // afterwards either way.
        try {
            progress.dismiss();
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "dismissProgress IllegalArgumentException");
        }
        progress = null;
    }

    public static boolean isProgressShow() {
        if (progress == null || !progress.isShowing()) {
            return false;
        }
        return true;
    }

    public static void showHomeProgress(Context context, int ResId) {

        if (null == context || ((Activity) context).isFinishing()) {
            return;
        }
        dismissHomeProgress();

        progressHomePage = new ProgressDialog(context);
        // Unlike the general dialog, the home dialog is always cancelable with Back and has no
        // progress style option.
        progressHomePage.setCancelable(true);
        String mssg = context.getResources().getString(ResId);
        progressHomePage.setMessage(mssg);

        try {
            progressHomePage.show();
        } catch (Exception e) {
            LogMaker.getInstance().logError("ProgressDialogUtils", "Exception");
        }
    }

    public static void dismissHomeProgress() {
        if (progressHomePage == null) {
            return;
        }

        if (!progressHomePage.isShowing()) {
            progressHomePage = null;
            return;
        }
        try {
            progressHomePage.dismiss();
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "dismissProgress IllegalArgumentException");
        }
        progressHomePage = null;
    }

    public static ProgressDialog showWapProgress(Context context, int ResId) {

        if (null == context || ((Activity) context).isFinishing()) {
            return null;
        }
        dismissWapProgress();

        progressWapLogin = new ProgressDialog(context);
        // The wap login dialog cannot be cancelled with Back, so it stays until dismissWapProgress
        // is called.
        progressWapLogin.setCancelable(false);
        String mssg = context.getResources().getString(ResId);
        progressWapLogin.setMessage(mssg);

        try {
            progressWapLogin.show();
        } catch (Exception e) {
            LogMaker.getInstance().logError("ProgressDialogUtils", "Exception");
        }

        return progressWapLogin;
    }

    public static void dismissWapProgress() {
        if (progressWapLogin == null) {
            return;
        }
        if (!progressWapLogin.isShowing()) {
            progressWapLogin = null;
            return;
        }
        try {
            progressWapLogin.dismiss();
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logError(TAG, "dismissProgress IllegalArgumentException");
        }
        progressWapLogin = null;

    }
}
