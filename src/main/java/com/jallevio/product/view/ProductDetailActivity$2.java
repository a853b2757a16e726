package com.jallevio.product.view;

import android.view.MotionEvent;
import android.view.View;

final class ProductDetailActivity$2 implements View.OnTouchListener {

    final ProductDetailActivity jallevioDetailActivity;

    ProductDetailActivity$2(ProductDetailActivity activity) {
        jallevioDetailActivity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // On ACTION_DOWN it records whether morePopupWindow was showing when the touch began.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            jallevioDetailActivity.pendingRefresh = jallevioDetailActivity.morePopupWindow.isShowing();
        }
        // On ACTION_UP showMorePopupWindow runs only if the popup was not showing at press time.
        // Returning true consumes every event.
        if (event.getAction() == MotionEvent.ACTION_UP && !jallevioDetailActivity.pendingRefresh) {
            jallevioDetailActivity.showMorePopupWindow();
        }
        return true;
    }
}
