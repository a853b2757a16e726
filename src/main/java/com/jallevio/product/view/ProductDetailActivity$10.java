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
            // The callback gets false before access$5600 runs. A null callback is skipped, but
            // access$5600 still runs.
            listener.onResult(false);
        }
        ProductDetailActivity.access$5600(activity);
    }
}
