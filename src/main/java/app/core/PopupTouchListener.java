/*
 * Opens the tax popup when a touch is released, but only if the popup was not showing when the
 * finger went down, so a tap that closes the popup does not reopen it at once.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

/**
 * 弹出触摸监听
 */
public final class PopupTouchListener implements View.OnTouchListener {
    final PaymentSummaryView paymentSummaryView;

    /**
     * 弹出触摸监听
     * @param paymentSummaryView - 摘要视图
     */
    public PopupTouchListener(PaymentSummaryView paymentSummaryView) {
        this.paymentSummaryView = paymentSummaryView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // taxPopup is read without a null check, so it must be assigned before any touch
            // arrives.
            paymentSummaryView.popupWasShowing = paymentSummaryView.taxPopup.isShowing();
        }
        if (event.getAction() == MotionEvent.ACTION_UP &&
                !paymentSummaryView.popupWasShowing) {
            paymentSummaryView.showTaxPopup();
        }
        // Returning true consumes every touch event on this view.
        return true;
    }
}
