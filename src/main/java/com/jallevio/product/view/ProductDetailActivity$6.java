package com.jallevio.product.view;

import android.view.View;

import app.core.ProductDetailPopWindow;

final class ProductDetailActivity$6 implements View.OnClickListener {

    final ProductDetailActivity activity;

    final ProductDetailPopWindow.ResultCallback listener;

    ProductDetailActivity$6(ProductDetailActivity outer, ProductDetailPopWindow.ResultCallback callback) {
        activity = outer;
        listener = callback;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            // The callback gets true before dismissCouponDialog runs. A null callback is skipped, but
            // dismissCouponDialog still runs.
            listener.onResult(true);
        }
        activity.dismissCouponDialog();
    }
}
