/*
 * Reports the soft keyboard showing or hiding by watching a view's global layout passes. The first
 * pass records the bottom edge of the view's visible rectangle as a baseline. Each later pass
 * compares against that baseline and makes exactly one callback call, so hiding is reported even
 * when nothing changed. The listener is added in the constructor and stays until
 * removeGlobalLayoutListener is called with the same view.
 */
package com.jallevio.product.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {


    private static final String TAG = "KeyboardUtils";

    /**
     * MIN_VALUE means no baseline has been taken yet.
     */
    private int rootBottom = Integer.MIN_VALUE;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private KeyboardChangeCallback keyboardChangeCallback;

    public KeyboardUtils(View view, KeyboardChangeCallback keyboardChangeCallback) {
        setGlobalLayoutListener(view);
        this.keyboardChangeCallback = keyboardChangeCallback;
    }

    private void setGlobalLayoutListener(final View view) {

        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                if (rootBottom == Integer.MIN_VALUE) {
                    rootBottom = rect.bottom;
                } else if (keyboardChangeCallback != null) {
                    // A visible bottom above the baseline, e.g. 1100 against 1920, counts as the
                    // keyboard covering the view.
                    if (rect.bottom < rootBottom) {
                        keyboardChangeCallback.onKeyboardShowing();
                    } else {
                        keyboardChangeCallback.onKeyboardHiding();
                    }
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public void removeGlobalLayoutListener(View view) {
        if (onGlobalLayoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public interface KeyboardChangeCallback {
        void onKeyboardShowing();

        void onKeyboardHiding();
    }
}
