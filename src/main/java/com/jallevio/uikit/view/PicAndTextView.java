/*
 * Vertical picture-and-text item: it only supplies the vertical layout resource, and all other
 * behaviour comes from BasePicAndTextView.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jallevio.uikit.R;

/**
 * 图文组件-竖向布局
 */
public class PicAndTextView extends BasePicAndTextView
{
    public PicAndTextView(Context context)
    {
        super(context);
    }

    public PicAndTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PicAndTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initLayout()
    {
        // Inflates the vertical item layout into this view as its content.
        inflate(getContext(), R.layout.item_pic_and_text_vertical_view, this);
    }
}
