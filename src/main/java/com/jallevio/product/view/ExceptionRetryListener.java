package com.jallevio.product.view;

import android.view.View;

/**
 * Tap on the product page's error layout: loads the product again.
 */
final class ExceptionRetryListener implements View.OnClickListener {
    final ProductDetailActivity activity;

    ExceptionRetryListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadProductData();
    }
}
