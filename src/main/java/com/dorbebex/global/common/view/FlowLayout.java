/*
 * Places children left to right and wraps to a new line when the next child would pass the width,
 * like words in a paragraph. onMeasure walks the visible children and adds up line heights plus
 * verticalSpacing to get the height. onLayout repeats the same wrapping with the final width,
 * places each child, and records in lineCounts how many children landed on each line. Both passes
 * skip GONE children and include margins when a child has MarginLayoutParams. The layout-params
 * overrides produce MarginLayoutParams, and any other params count as zero margins.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    List<View> views = new ArrayList<View>();
    // 行与行之间的垂直间距
    private int verticalSpacing = 0;

    /**
     * Number of children on each line, rebuilt on every onLayout.
     */
    List<Integer> lineCounts = new ArrayList<Integer>();
    private Context context;
    /**
     * Set only in onLayout: the width minus left and right padding.
     */
    private int availableWidth;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Reads index 1 of the FlowLayout styleable as the vertical gap between lines in pixels,
        // defaulting to 0.
        verticalSpacing = a.getDimensionPixelSize(1, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // 获得容器的 paddingLeft,paddingRight
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // The width comes straight from the spec whatever its mode, and it is the width reported
        // in setMeasuredDimension.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Lines start with both paddings already counted, so each line is tested against the full
        // widthSize.
        int horizontalPadding = paddingLeft + paddingRight;
        /**
         * 当前行已占用的宽度
         */
        int lineWidth = horizontalPadding;
        /**
         * 当前行的高度
         */
        int lineHeight = 0;
        // 当前行的顶部位置
        int lineTop = paddingTop;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            // 测量每一个child的宽和高
            ViewGroup.LayoutParams lp;

            int cWidth;
            int cHeight;
            lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {
                // Passing lineTop as the used height shrinks the height offered to a child by the
                // lines above it.
                this.measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, lineTop);
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                cWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
                cHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            } else {
                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                cWidth = child.getMeasuredWidth();
                cHeight = child.getMeasuredHeight();
            }

            // 如果需要换行
            if (lineWidth + cWidth > widthSize) {
                // Example: widthSize 300, padding 20, children 120, 120 and 100 wide: 20+120=140
                // and 140+120=260 fit, but 260+100=360 is over 300, so the third child starts a
                // second line whose top is the first line's height plus verticalSpacing.
                lineTop += lineHeight + verticalSpacing;

                // 重新开启新行,开始记录
                lineWidth = horizontalPadding;
                lineHeight = 0;
            }
            lineHeight = Math.max(lineHeight, cHeight);
            // 叠加行宽
            lineWidth += cWidth;

        }

        // Unless the height is EXACTLY, it is the last line's top plus its height plus bottom
        // padding, and it is not clamped to heightSize.
        int realHeight = heightMode != MeasureSpec.EXACTLY ? lineTop + lineHeight + paddingBottom : heightSize;
        setMeasuredDimension(widthSize, realHeight);

    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting params to MarginLayoutParams lets both passes read margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Lets margin attributes set on children in XML be read.
        return new MarginLayoutParams(getContext(), attrs);

    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();

        // This width still includes padding, matching the test against widthSize in onMeasure, so
        // children land on the lines that were measured.
        int width = r - l;
        // 除去左右padding后可用的宽度
        availableWidth = width - paddingLeft - paddingRight;
        int horizontalPadding = paddingRight + paddingLeft;
        // 计算每行的行高
        int lineHeight = 0;
        // 每行的宽相加的结果
        int lineWidth = horizontalPadding;

        // Cleared so each layout pass records the counts afresh.
        lineCounts.clear();
        //每行的子View个数
        int count = 0;

        // 下一个子View摆放的起点
        int rely = paddingTop;
        int relx = paddingLeft;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();

            int lc = 0;//left margin
            int rc = 0;//right margin
            int tc = 0;//top margin
            int bc = 0;//bottom margin

            LayoutParams lp = child.getLayoutParams();

            if (lp instanceof MarginLayoutParams) {
                MarginLayoutParams mlp = (MarginLayoutParams) lp;
                lc = mlp.leftMargin;
                rc = mlp.rightMargin;
                tc = mlp.topMargin;
                bc = mlp.bottomMargin;
            }

            int cWidth = lc + rc + cw;//child's width
            int cHeight = tc + bc + ch;//child's height

            // Same wrap test as onMeasure; the finished line's count is stored before the counters
            // reset for the next line.
            if (lineWidth + cWidth > width) {
                //记录每一行包含子控件的个数
                lineCounts.add(count);
                //重开新行
                rely = rely + (lineHeight + verticalSpacing);
                relx = paddingLeft;
                lineWidth = horizontalPadding;
                lineHeight = 0;
                count=0;
            }

            //逐个摆放的左边和上边的子View位置
            int childLeft = relx + lc;
            // Margins offset the child within its slot, while relx moves on by the full width
            // including margins.
            int childTop = rely + tc;

            child.layout(childLeft,childTop,childLeft + cw,childTop + ch);
            count++;
            if (cHeight > lineHeight) {
                lineHeight = cHeight;
            }
            lineWidth += cWidth;
            relx = relx + cWidth;

        }
        // Records the last line, which the loop never adds; with no visible children this adds a
        // single zero.
        lineCounts.add(count);
    }
}
