/*
 * Lays out one item of a three-product row. measureContent measures the product layout with the
 * parent's specs and derives every image size from that width. With a width of 310, imageLayout,
 * sceneImage and buyIcon become 310 × 263. productImage becomes a 206-pixel square (310 × 0.666…
 * truncated).
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jallevio.uikit.R;

public class ThreeProductView extends BaseProductView {
    public ThreeProductView(Context context) {
        super(context);
    }

    public ThreeProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThreeProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.item_three_product_vertical_view, this);
    }

    @Override
    protected final void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
        // The product layout is measured first, because its measured width is the base for every
        // size set below.
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int width = productLayout.getMeasuredWidth();
        // The product is truncated to whole pixels; this height is shared by the three views that
        // follow.
        int height = (int) (width * 0.8486842105263158);
        ViewGroup.LayoutParams vllay = imageLayout.getLayoutParams();
        vllay.width = width;
        vllay.height = height;
        imageLayout.setLayoutParams(vllay);

        vllay = sceneImage.getLayoutParams();
        vllay.width = width;
        vllay.height = height;
        sceneImage.setLayoutParams(vllay);

        vllay = buyIcon.getLayoutParams();
        vllay.width = width;
        vllay.height = height;
        buyIcon.setLayoutParams(vllay);
        ViewGroup.LayoutParams lp = productImage.getLayoutParams();
        // The variable is reused for the product image side, which only gets a width two-thirds of
        // the item's.
        height = (int) (width * 0.6666666666666666);
        lp.width = height;
        lp.height = height;
        productImage.setLayoutParams(lp);
    }
}
