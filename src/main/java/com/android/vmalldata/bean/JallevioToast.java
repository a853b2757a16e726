/*
 * Wraps an Android Toast whose view is inflated from a custom layout, and passes show, cancel,
 * duration, text and gravity through to it. The constructor builds the Toast and keeps the
 * layout's message TextView, so the text and gravity setters act on that view. The two image
 * setters have empty bodies here and get behaviour only in ToastHasImage.
 */
package com.android.vmalldata.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.hw.vmalldata.R;

/**
 * 自定义Toast
 */
public class JallevioToast {
    protected Toast toastStart;

    /**
     * Protected so a subclass can rebind it to the message view of its own layout.
     */
    protected TextView mTextView;

    public JallevioToast(Context context) {
        toastStart = new Toast(context);
        // Inflated with a null parent, so the layout root's own layout parameters are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.define_toast, null);
        mTextView = (TextView) v.findViewById(R.id.message);
        toastStart.setView(v);
    }

    public void show() {
        if (toastStart != null) {
            toastStart.show();
        }
    }

    public void setDuration(int duration) {
        if (toastStart != null) {
            toastStart.setDuration(duration);
        }
    }

    public void cancel() {
        if (toastStart != null) {
            toastStart.cancel();
        }
    }

    public void setText(String s) {
        mTextView.setText(s);
    }

    public void setImageRes(int resId) {
    }

    public void setGravity(int gravity) {
        mTextView.setGravity(gravity);
    }

    public void setImageDrawable(Drawable drawable) {
    }

}
