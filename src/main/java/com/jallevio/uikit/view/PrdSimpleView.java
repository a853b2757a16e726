/*
 * Compact product item: it inflates the simple product layout and sizes the product image as a
 * square scaled to the product layout's measured width; the fields used come from BaseProductView.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jallevio.uikit.R;

/**
 * 商品类组件-精简版
 */
public class PrdSimpleView extends BaseProductView
{
    public PrdSimpleView(Context context)
    {
        super(context);
    }

    public PrdSimpleView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PrdSimpleView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayout()
    {
        inflate(getContext(), R.layout.item_product_simple_view, this);
    }

    @Override
    protected final void measureContent(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The layout is measured first, so its measured width is available for sizing the image.
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int productLayoutWidth = productLayout.getMeasuredWidth();
        // Truncating cast: a measured width of 301 gives (int) 194.58 = 194 px for both sides of
        // the square.
        int imageWidth = (int) (productLayoutWidth * 0.6464646464646465); // 商品图宽度
        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        productImage.setLayoutParams(params);
    }
}
