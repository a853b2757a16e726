/*
 * Wraps one Material Snackbar; setAction returns the same wrapper so calls chain, as make(view,
 * text, duration).setAction(label, listener).show().
 */
package com.dorbebex.global.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * One snackbar message with an optional action.
 */
public final class SnackbarUtils {
    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    /**
     * Snackbar.make searches upward from view for a parent to attach to; duration takes Snackbar's
     * LENGTH_ values.
     */
    public static SnackbarUtils make(View view, CharSequence text, int duration) {
        return new SnackbarUtils(Snackbar.make(view, text, duration));
    }

    public SnackbarUtils setAction(CharSequence text, View.OnClickListener listener) {
        snackbar.setAction(text, listener);
        return this;
    }

    public void show() {
        snackbar.show();
    }

    public void dismiss() {
        snackbar.dismiss();
    }
}
