/*
 * Vertical product item: it inflates the vertical layout and sizes the image area, scene image and
 * sold-out overlay to the product layout's measured width, with a height scaled from that width. A
 * smaller square product image sits inside them.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jallevio.uikit.R;

/**
 * 商品类组件-竖向显示
 */
public class ProductView extends BaseProductView
{
    public ProductView(Context context)
    {
        super(context);
    }

    public ProductView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProductView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayout()
    {
        inflate(getContext(), R.layout.item_product_vertical_view, this);
    }

    @Override
    protected final void measureContent(int widthMeasureSpec, int heightMeasureSpec)
    {
        productLayout.measure(widthMeasureSpec, heightMeasureSpec);
        int productLayoutWidth = productLayout.getMeasuredWidth();
        // 图片是固定宽高比
        int imageHeight = (int) (productLayoutWidth * 0.8486842105263158); // 图片的高
        ViewGroup.LayoutParams imagelayoutParams = imageLayout.getLayoutParams();
        imagelayoutParams.width = productLayoutWidth;
        imagelayoutParams.height = imageHeight;
        imageLayout.setLayoutParams(imagelayoutParams);

        ViewGroup.LayoutParams sceneImageParams = sceneImage.getLayoutParams();
        sceneImageParams.width = productLayoutWidth;
        sceneImageParams.height = imageHeight;
        sceneImage.setLayoutParams(sceneImageParams);

        ViewGroup.LayoutParams soldLayoutParams = soldOutLayout.getLayoutParams();
        soldLayoutParams.width = productLayoutWidth;
        soldLayoutParams.height = imageHeight;
        soldOutLayout.setLayoutParams(soldLayoutParams);

        // With a width of 301, the square product image is (int) 200.67 = 200 px on each side.
        int imageWidth = (int) (productLayoutWidth * 0.6666666666666666); // 商品图宽度
        ViewGroup.LayoutParams params = productImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        productImage.setLayoutParams(params);
    }
}
