package com.dorbebex.global.product.view;

import android.view.MotionEvent;
import android.view.View;

final class ProductDetailActivity$1 implements View.OnTouchListener {
    final ProductDetailActivity activity;

    ProductDetailActivity$1(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Down (0) records whether the popup was already open. Up (1) shows it only if it was not, so
     * touching while it is open does not reopen it.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == 0) {
            activity.isLoading = activity.morePopup.isShowing();
        }

        if (motionEvent.getAction() == 1 && !activity.isLoading) {
            activity.showMorePopup();
        }
        return true;
    }
}
