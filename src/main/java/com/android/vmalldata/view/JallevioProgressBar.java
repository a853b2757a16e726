/*
 * A progress bar that swaps its indeterminate animation for one of two sizes, chosen by the
 * integer size attribute. A size of 0, which is also the default, leaves the bar exactly as the
 * superclass built it.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.android.hw.vmalldata.R;

public class JallevioProgressBar extends ProgressBar {

    public JallevioProgressBar(Context context) {
        this(context,null,0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads through defStyleAttr so a theme style can supply size as well as the XML tag.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JallevioProgressBar,
                defStyleAttr, 0);
        int size = a.getInteger(R.styleable.JallevioProgressBar_size, 0);
        a.recycle();

        if (size == 0) {
            return;
        }

        // Before replacing the drawable, a running frame animation is stopped and its callback
        // cleared, so the old drawable stops driving this view.
        Drawable indeterminateDrawable = getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            if (indeterminateDrawable instanceof AnimationDrawable) {
                ((AnimationDrawable) indeterminateDrawable).stop();
            }
            setIndeterminateDrawable(null);
            indeterminateDrawable.setCallback(null);
        }
        Drawable loading_anim = null;

        // Sizes 18 and 24 share the 18dp animation, and 40 and 50 share the 40dp one. Any other
        // nonzero size, such as 32, falls to default: the old drawable is already gone, and the
        // bar is left with none.
        switch (size) {
            case 18:
            case 24:
                loading_anim = context.getResources().getDrawable(R.drawable.loading_anim_18dp);
                break;
            case 40:
            case 50:
                loading_anim = context.getResources().getDrawable(R.drawable.loading_anim_40dp);
                break;
            default:
                break;
        }
        if (loading_anim != null) {
            setIndeterminateDrawable(loading_anim);
        }
    }

}
