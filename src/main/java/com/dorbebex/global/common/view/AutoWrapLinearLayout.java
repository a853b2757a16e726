/*
 * Lays children out left to right and starts a new row when the next child would pass maxWidth
 * minus horizontal padding. All the real work happens in onMeasure. It measures every child at its
 * natural size, positions each one by calling layout directly, and adds up row heights to get its
 * own height. onLayout only records the bounds it was given. maxWidth has to be set before
 * measuring, because it is the only width used. When wrapEnabled is set, children that would start
 * row maxLines or later are removed from the layout.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.core.LogMaker;

public class AutoWrapLinearLayout extends LinearLayout {
    private int totalHeight;

    public int maxWidth;

    private int layoutLeft;

    private int layoutRight;

    private int lineCount;

    private int prevChildHeight;

    // 自动换行，是否启用标记
    public boolean wrapEnabled = false;

    // 自动换时候的最大行数
    public int maxLines;

    // 自动换行时，默认布局为水平方向，故有 水平方向间距
    public int horizontalSpacing = 0;

    public int marginTop = 0, marginBottom = 0;

    private int marginLeft = 0;

    private boolean isWrapEnabled() {
        return wrapEnabled;
    }

    public AutoWrapLinearLayout(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are not positioned here; onMeasure has already placed them.
        layoutRight = right;
        layoutLeft = left;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED specs let each child report its natural size, which the row-breaking below
        // depends on.
        int inWidth = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int inHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // 先以不受限的尺寸测量所有子 View
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            if (view != null) {
                view.measure(inWidth, inHeight);
            }
        }

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int totalLength = 0;
        int childLeft = 0;
        int childTop = 0;
        int childWidth = 0;
        int childHeight = 0;
        int rowHeight = 0;
        // For example, maxWidth 300 with 10 px padding on each side leaves 280 px for a row.
        int availableSpace = maxWidth - paddingLeft - paddingRight;
        lineCount = 0;
        View child = null;
        count = getChildCount();
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            childWidth = child.getMeasuredWidth();
            childHeight = child.getMeasuredHeight();

            totalLength += childWidth + marginLeft + horizontalSpacing;
            // The trailing spacing is subtracted so a row's last child is not charged for a gap
            // after it. With 100 px children, 20 px spacing and 280 px space: two children give
            // 240 - 20 = 220, which fits; a third gives 360 - 20 = 340, so it wraps.
            if (totalLength - horizontalSpacing > availableSpace) {
                // 是否自动换行
                if (isWrapEnabled()) {
                    // lineCount is the index of the row this child would start. An oversized first
                    // child never counts.
                    if (i > 0) lineCount++;// 实时更新行数
                    // With maxLines 2, the second wrap raises lineCount to 2, so this child and
                    // every child after it are removed, leaving two rows.
                    if (lineCount >= maxLines) {
                        int j = count - 1;
                        // Views are removed from the end back to this child so the indexes still
                        // to be removed do not shift. The loop then stops, because count is now
                        // stale.
                        while (j >= i) {
                            try {
                                removeView(getChildAt(j));
                            } catch (Exception e) {
                                LogMaker.getInstance().logInfo("AutoWrapLinearLayout", "exception");
                            }
                            j--;
                        }
                        break;
                    }
                }
                // 换行，只处理非首行的情况
                if (i > 0) {
                    prevChildHeight = rowHeight;
                    childWidth = child.getMeasuredWidth();
                    childHeight = child.getMeasuredHeight();
                    childLeft = 0;
                    // The row height is taken from the tallest child in that row.
                    childTop += prevChildHeight + marginTop + marginBottom;
                    rowHeight = 0;
                    // The new row's running length starts with just this child.
                    totalLength = childLeft + childWidth + marginLeft + horizontalSpacing;
                }
            }

            // Layout is applied during measurement, offset by padding and the fixed top and left
            // margins.
            child.layout(childLeft + marginLeft + paddingLeft, childTop + marginTop + paddingTop,
                    childLeft + marginLeft + paddingLeft + childWidth,
                    childTop + marginTop + paddingTop + childHeight);
            childLeft += childWidth + marginLeft + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // Example: two rows of 40 px, with marginTop 5, marginBottom 5 and padding 0, give
        // childTop 50 and a total height of 50 + 5 + 40 + 5 = 100.
        totalHeight =
                childTop + paddingTop + marginTop + rowHeight + marginBottom + paddingBottom;
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(totalHeight, heightMeasureSpec));
    }

}
