package com.jallevio.product.view;

import android.view.View;

final class ProductDetailActivity$3 implements View.OnClickListener {

    final ProductDetailActivity jallevioDetailActivity;

    ProductDetailActivity$3(ProductDetailActivity activity) {
        jallevioDetailActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes to loadProductData; the clicked view is not used.
        jallevioDetailActivity.loadProductData();
    }
}
