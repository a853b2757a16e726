package com.dorbebex.global.product.view;

import android.view.MotionEvent;
import android.view.View;

final class ProductDetailActivity$1 implements View.OnTouchListener {
    final ProductDetailActivity activity;

    ProductDetailActivity$1(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Down records whether the popup was already open. Up shows it only if it was not, so
     * touching while it is open does not reopen it.
     */
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.isLoading = activity.morePopup.isShowing();
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP && !activity.isLoading) {
            activity.showMorePopup();
        }
        return true;
    }
}
