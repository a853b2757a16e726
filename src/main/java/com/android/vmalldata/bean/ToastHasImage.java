/*
 * Toast variant whose layout adds an ImageView to the message text and is placed at the bottom of
 * the screen. The constructor replaces the parent's view and rebinds mTextView, so the inherited
 * setText and setGravity act on the new layout. The image setters then fill or hide the ImageView.
 */
package com.android.vmalldata.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.hw.vmalldata.R;

/**
 * Toast
 */
public class ToastHasImage extends JallevioToast {
    private ImageView mImgView;

    public ToastHasImage(Context context) {
        super(context);
        // Replaces the view set by JallevioToast with a layout that also has an image.
        View v = LayoutInflater.from(context).inflate(R.layout.toast_has_img, null);
        mImgView = (ImageView) v.findViewById(R.id.toast_img);
        mTextView = (TextView) v.findViewById(R.id.message);
        toastStart.setView(v);
        // getDimension returns pixels as a float, and the int cast drops any fraction, for example
        // 48.7 becomes 48.
        toastStart.setGravity(Gravity.BOTTOM, 0, (int) context.getResources()
            .getDimension(R.dimen.toast_margin_bottom));
    }

    @Override
    public void setImageRes(int resId) {
        mImgView.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable sets the image to GONE, so it takes no space and only the text shows.
        if (drawable != null) {
            mImgView.setImageDrawable(drawable);
            mImgView.setVisibility(View.VISIBLE);
        } else {
            mImgView.setVisibility(View.GONE);
        }
    }
}
