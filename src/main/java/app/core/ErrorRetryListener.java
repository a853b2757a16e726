/*
 * Tap handler for the overview fragment's error layout. It has the host ProductDetailActivity
 * fetch product data again, then reloads the overview.
 */
package app.core;

import android.view.View;

import com.jallevio.product.view.ProductDetailActivity;

/**
 * 错误页的点击监听：重新请求商品数据并重新加载总览。
 */
final class ErrorRetryListener implements View.OnClickListener {

    final ProductOverviewFragment fragment;

    ErrorRetryListener(ProductOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ((ProductDetailActivity) this.fragment.getActivity()).getProductData();
        this.fragment.loadOverview();
    }
}
