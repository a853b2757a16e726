/*
 * Changes how a spanned text view is measured by reaching, through reflection, into a static
 * StaticLayout held by DynamicLayout and temporarily setting its private visible-line limit. Every
 * reflection failure is only logged, and measuring then goes ahead as it would in
 * AppCompatTextView.
 */
package com.android.order.view;

import android.content.Context;
import android.text.DynamicLayout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.lang.reflect.Field;

import app.core.LogMaker;

public class FixSpannableTextView extends androidx.appcompat.widget.AppCompatTextView
{
    public FixSpannableTextView(final Context context)
    {
        super(context);
    }

    public FixSpannableTextView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // Limits DynamicLayout's shared StaticLayout to maxLines while measuring, then resets it
        Field field = null;
        StaticLayout staticLayout = null;
        try
        {
            // The field is static, so the object passed to get is ignored and the shared instance
            // is returned.
            final Field f = DynamicLayout.class.getDeclaredField("sStaticLayout"); //NoSuchFieldException
            f.setAccessible(true);
            staticLayout = (StaticLayout) f.get(DynamicLayout.class); //IllegalAccessException
        }
        catch (NoSuchFieldException e)
        {
            LogMaker.getInstance().logError("FixSpannableTextView", "exception");
        }
        catch (IllegalAccessException e)
        {
            LogMaker.getInstance().logError("FixSpannableTextView", "exception");
        }
        if (staticLayout != null)
        {
            try
            {
                field = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                field.setAccessible(true);
                // The cap comes from this view's maxLines, so it holds only for the
                // super.onMeasure call below.
                field.setInt(staticLayout, getMaxLines());
            }
            catch (NoSuchFieldException e)
            {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            }
            catch (IllegalAccessException e)
            {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The reset runs only when both the layout and the field were found, so a failed lookup
        // leaves nothing to reset.
        if (field != null && staticLayout != null)
        {
            try
            {
                // Integer.MAX_VALUE caps no lines, so other users of the shared layout are not
                // limited to this view's maxLines.
                field.setInt(staticLayout, Integer.MAX_VALUE);
            }
            catch (IllegalAccessException e)
            {
                LogMaker.getInstance().logError("FixSpannableTextView", "exception");
            }
        }
    }
}
