package com.jallevio.product.view;

import android.view.MotionEvent;
import android.view.View;

final class ProductDetailActivity$2 implements View.OnTouchListener {

    final ProductDetailActivity jallevioDetailActivity;

    ProductDetailActivity$2(ProductDetailActivity vmallproductdetailactivity) {
        jallevioDetailActivity = vmallproductdetailactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Action 0 is ACTION_DOWN: it records whether morePopupWindow was showing when the touch
        // began.
        if (motionevent.getAction() == 0) {
            jallevioDetailActivity.pendingRefresh = jallevioDetailActivity.morePopupWindow.isShowing();
        }
        // Action 1 is ACTION_UP: showMorePopupWindow runs only if the popup was not showing at press time.
        // Returning true consumes every event.
        if (motionevent.getAction() == 1 && !jallevioDetailActivity.pendingRefresh) {
            jallevioDetailActivity.showMorePopupWindow();
        }
        return true;
    }
}
