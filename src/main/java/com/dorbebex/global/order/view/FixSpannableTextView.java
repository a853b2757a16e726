/*
 * Surrounds super.onMeasure with reflective writes to private platform fields. Before measuring,
 * it gives the layout object held in DynamicLayout's static field this view's maxLines; afterwards
 * it sets that limit back to Integer.MAX_VALUE. If either field lookup fails, the error is logged
 * and measuring goes ahead without the change.
 */
package com.dorbebex.global.order.view;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

import app.core.LogMaker;

/**
 * 测量时通过反射把 DynamicLayout 共享的静态变量 sStaticLayout
 * 的 mMaximumVisibleLineCount 设为当前最大行数，测量后恢复
 *
 */
public class FixSpannableTextView extends androidx.appcompat.widget.AppCompatTextView {


    public FixSpannableTextView(Context context) {
        super(context);
    }

    public FixSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        Field mFieldStaticLayout = null;
        StaticLayout mStaticLayout = null;
        try {
            mFieldStaticLayout = DynamicLayout.class.
                    getDeclaredField("sStaticLayout");
            mFieldStaticLayout.setAccessible(true);
            // The field is static, so the value read is the single object shared by every
            // DynamicLayout in the process, and the argument to get is not used as an instance.
            mStaticLayout = (StaticLayout) mFieldStaticLayout.get(DynamicLayout.class);
        } catch (final NoSuchFieldException e) {
            LogMaker.getInstance().logError("FixSpannableTextView", "exception");
        } catch (final IllegalAccessException e) {
            LogMaker.getInstance().logError("FixSpannableTextView", "exception");
        }

        Field mFieldMaximumVisibleLineCount = null;
        if (mStaticLayout != null) {
            try {
                mFieldMaximumVisibleLineCount = StaticLayout.class.
                        getDeclaredField("mMaximumVisibleLineCount");
                mFieldMaximumVisibleLineCount.setAccessible(true);
                mFieldMaximumVisibleLineCount.setInt(mStaticLayout, this.getMaxLines());
            } catch (final NoSuchFieldException e) {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            } catch (final IllegalAccessException e) {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resets only when both fields were found, so a failed lookup never writes to the shared
        // object; Integer.MAX_VALUE lifts the line limit for other users of that object.
        if (mFieldMaximumVisibleLineCount != null && mStaticLayout != null) {
            try {
                mFieldMaximumVisibleLineCount.setInt(mStaticLayout, Integer.MAX_VALUE);
            } catch (final IllegalAccessException e) {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            }
        }
    }
}
