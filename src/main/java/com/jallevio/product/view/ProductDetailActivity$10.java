package com.jallevio.product.view;

import android.view.View;

import app.core.ProductDetailPopWindow;

final class ProductDetailActivity$10 implements View.OnClickListener {

    final ProductDetailActivity activity;

    final ProductDetailPopWindow.ResultCallback listener;

    ProductDetailActivity$10(ProductDetailActivity outer, ProductDetailPopWindow.ResultCallback callback) {
        activity = outer;
        listener = callback;
    }

    @Override
    public final void onClick(View v) {
        if (listener != null) {
            // The callback gets false before dismissCouponDialog runs. A null callback is skipped, but
            // dismissCouponDialog still runs.
            listener.onResult(false);
        }
        activity.dismissCouponDialog();
    }
}
