/*
 * Arranges child views left to right in rows, wrapping to a new row when the next child would
 * exceed maxWidth minus horizontal padding. Children are measured and positioned inside onMeasure,
 * and onLayout only records the bounds it receives. With limitLines set, children that would start
 * a row beyond maxLines are removed from the layout.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.LogMaker;

public class AutoWrapLinearLayout extends LinearLayout {

    /**
     * Wrap width, padding included, and the width requested in onMeasure; it must be set before
     * measuring.
     */
    public int maxWidth;
    public int maxLines;

    private int itemMarginLeft = 0;

    public int horizontalSpacing = 0;

    public int marginTop = 0;

    public int marginBottom = 0;

    private int layoutRight;

    private int totalHeight;

    private int lineCount;

    /**
     * Each row's height is taken from the last child of the previous row, not from its tallest
     * child.
     */
    private int previousChildHeight;

    private int layoutLeft;

    public boolean limitLines = false;

    public AutoWrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children were already placed in onMeasure, so only the bounds are stored here.
        layoutRight = r;
        layoutLeft = l;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured at their natural size, whatever width this layout has.
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child != null)
                child.measure(childWidthSpec, childHeightSpec);
        }
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int viewWidth = maxWidth - paddingLeft - paddingRight; // 去掉左右Padding
        int x = 0;
        int y = 0;
        lineCount = 0; //当前行数
        count = getChildCount();
        int lineWidth = 0; //当前行累计宽度
        int height = 0;
        for (int index = 0; index < count; index++) {
            final View child = getChildAt(index);
            int width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
            // For example, with viewWidth 100, 40-wide children, margin 0 and spacing 10,
            // lineWidth runs 50, 100, 150.
            lineWidth += width + itemMarginLeft + horizontalSpacing;
            //换行
            if (lineWidth - horizontalSpacing > viewWidth) {
                if (limitLines) {
                    //限制行数
                    if (index > 0)
                        lineCount++;
                    // With maxLines 1, the first wrap makes lineCount 1 and stops here.
                    if (lineCount >= maxLines) {
                        count--;
                        // The total height then uses the last kept child rather than the first
                        // removed one.
                        height = index > 0 ? getChildAt(index - 1).getMeasuredHeight() : 0;
                        //删除之后的子View
                        for (int j = count; j >= index; j--) {
                            try {
                                removeView(getChildAt(j));
                            } catch (Exception e) {
                                LogMaker.getInstance().logError("AutoWrapLinearLayout", "exception");
                            }
                        }
                        break;
                    }
                }
                // The first child never wraps, even when it alone is wider than the row.
                if (index > 0) {
                    previousChildHeight = getChildAt(index - 1).getMeasuredHeight();
                    //换到下一行
                    x = 0;
                    width = child.getMeasuredWidth();
                    height = child.getMeasuredHeight();
                    //累计每一行的高度
                    y += previousChildHeight + marginTop + marginBottom;
                    lineWidth = width + itemMarginLeft + horizontalSpacing;
                }
            }
            int l = x + itemMarginLeft + paddingLeft;
            int t = y + marginTop + paddingTop;
            int r = l + width;
            int b = t + height;
            //放置view
            child.layout(l, t, r, b);
            x += width + itemMarginLeft + horizontalSpacing;
        }
        // The final row adds the height of the last placed child.
        totalHeight = paddingTop + y + marginTop + height + marginBottom + paddingBottom;
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec));
    }
}
