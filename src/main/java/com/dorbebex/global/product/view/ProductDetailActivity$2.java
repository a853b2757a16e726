/*
 * Click listener that reports true to the ActionSheet callback, if one was given, and then always
 * calls ProductDetailActivity.access$5600 on the stored activity.
 */
package com.dorbebex.global.product.view;

import android.view.View;

import o.ActionSheet;

final class ProductDetailActivity$2 implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ActionSheet.ActionSheetCallback callback;

    ProductDetailActivity$2(ProductDetailActivity activity, ActionSheet.ActionSheetCallback actionSheetCallback) {
        this.activity = activity;
        this.callback = actionSheetCallback;
    }

    public final void onClick(View view) {
        if(callback != null){
            callback.onResult(true);
        }
        ProductDetailActivity.access$5600(activity);
    }
}
