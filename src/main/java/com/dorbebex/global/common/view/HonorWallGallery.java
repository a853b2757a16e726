/*
 * A gallery that intercepts every touch event, so gestures go to the gallery's own handling
 * instead of its child views.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dorbebex.global.common.view.AdsGallery;

public class HonorWallGallery extends AdsGallery {

    public HonorWallGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HonorWallGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HonorWallGallery(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }
}
