/*
 * Horizontal product item: it inflates the horizontal layout and, once the product layout is
 * measured, sizes the image area, scene image and sold-out overlay to one width and height derived
 * from that measured height. The product image is a square scaled from that width.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jallevio.uikit.R;

/**
 * 商品类组件-横排显示
 */
public class ProductHView extends BaseProductView
{
    public ProductHView(Context context)
    {
        super(context);
    }

    public ProductHView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProductHView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayout()
    {
        inflate(getContext(), R.layout.item_product_horizontal_view, this);
    }

    @Override
    protected final void init(Context context)
    {
        super.init(context);
    }

    @Override
    protected final void measureContent(int widthMeasureSpec, int heightMeasureSpec)
    {
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);

        // The image area width is derived from the measured height: a height of 100 gives (int)
        // 109.77 = 109.
        int height = productLayout.getMeasuredHeight();
        int width = (int) (height * 1.0977443609022557);
        ViewGroup.LayoutParams imagelayoutParams = imageLayout.getLayoutParams();
        imagelayoutParams.width = width;
        imagelayoutParams.height = height;
        imageLayout.setLayoutParams(imagelayoutParams);

        ViewGroup.LayoutParams sceneImageParams = sceneImage.getLayoutParams();
        sceneImageParams.width = width;
        sceneImageParams.height = height;
        sceneImage.setLayoutParams(sceneImageParams);

        // A square product image scaled from the area width: a width of 109 gives (int) 67.19 =
        // 67.
        int imageWidth = (int) (width * 0.6164383561643836); // 商品图宽度
        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        productImage.setLayoutParams(params);

        ViewGroup.LayoutParams soldLayoutParams = soldOutLayout.getLayoutParams();
        soldLayoutParams.width = width;
        soldLayoutParams.height = height;
        soldOutLayout.setLayoutParams(soldLayoutParams);

        // Setting productLayout's own params again makes Android call requestLayout on it.
        ViewGroup.LayoutParams productLayoutParams = productLayout.getLayoutParams();
        productLayout.setLayoutParams(productLayoutParams);
    }
}
