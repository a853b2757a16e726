/*
 * Judges whether the soft keyboard is open from the bottom edge of a view's visible area on each
 * global layout, and stores the result in fields of OrderCheckOutActivity. The first layout
 * records a baseline. A later bottom above that baseline counts as the keyboard shown, and a
 * bottom back at or below it counts as hidden.
 */
package com.android.order.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

final class CheckoutKeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderCheckOutActivity activity;
    final View view;

    CheckoutKeyboardLayoutListener(OrderCheckOutActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.activity.onLayoutChanged();
        Rect rect = new Rect();
        this.view.getGlobalVisibleRect(rect);
        // Integer.MIN_VALUE marks an unset baseline. Example: a first bottom of 1920 becomes the
        // baseline, a later 1100 means shown, and 1920 again means hidden.
        if (this.activity.visibleBottomBaseline == Integer.MIN_VALUE) {
            this.activity.visibleBottomBaseline = rect.bottom;
            return;
        }
        if (rect.bottom < this.activity.visibleBottomBaseline) {
            if (this.activity.keyboardShown) {
                // While the keyboard is shown, a bottom of 0 is skipped and an unchanged bottom
                // needs no update.
                if (rect.bottom == 0 || this.activity.keyboardVisibleBottom == rect.bottom) {
                    return;
                }
                this.activity.keyboardVisibleBottom = rect.bottom;
                return;
            }
            this.activity.keyboardShown = true;
            this.activity.keyboardVisibleBottom = rect.bottom;
            this.activity.onKeyboardShown();
            this.activity.adjustBottomLayout();
            return;
        }
        if (this.activity.keyboardShown) {
            this.activity.keyboardShown = false;
            if (this.activity.addressEdited) {
                this.activity.onKeyboardHidden();
            }
        }
    }
}
