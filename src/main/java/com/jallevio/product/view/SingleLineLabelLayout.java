/*
 * Lays out label views in one row at their natural size and puts a foot view right after the last
 * label that fits. A label is left out if the row is already at maxShowNum labels, or if it would
 * not fit in the width that remains once the foot's width is set aside. onMeasure computes a
 * rectangle for each shown label, plus footRect and footIndex. onLayout then applies those
 * rectangles to the non-gone labels in order, places the foot view, and reports totalNum -
 * footIndex - 1 to the listener as the number of hidden labels. setFootView must be called before
 * the first measure, because measuring reads the foot view and its margins.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SingleLineLabelLayout extends ViewGroup {

    /**
     * Labels in the order they were added. The foot view is added through super.addView, so it
     * never appears here and stays out of the label loop.
     */
    public List<View> childViews = new ArrayList<>();
    private int availableWidth = 0;
    /**
     * Running right edge of each accepted label, margins included, measured from the start of the
     * row. When a later label overflows, these values decide where the foot goes.
     */
    public List<Integer> itemRights = new ArrayList<>();

    /**
     * Foot view width plus its horizontal margins. It is measured on the first onMeasure and
     * cached while nonzero, then subtracted from the available width before any label is placed.
     */
    private int footWidth = 0;
    private View footView;
    private MarginLayoutParams footLayoutParams;

    /**
     * Index of the last label shown before the foot. It is -1 when maxShowNum is 0, because the
     * count-limit branch then runs before any label is recorded.
     */
    public int footIndex;
    private LabelRect footRect;
    private boolean footAdded = false;
    /**
     * Maximum number of labels shown. With the default of 1, only the first label is placed unless
     * setMaxShowNum raises it.
     */
    private int maxShowNum = 1;

    public int totalNum = 0;

    public List<LabelRect> itemRects = new ArrayList<>();//存放所有子View的位置
    private ShowNumListener showNumListener;

    public SingleLineLabelLayout(Context context) {
        super(context);
    }

    public SingleLineLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The index is forced to -1 so each label is appended. This keeps the ViewGroup's child
        // order the same as childViews.
        super.addView(child, -1, params);
        childViews.add(child);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Params are wrapped as MarginLayoutParams because onMeasure casts each label's params to
        // that type to read its margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    // 计算子View及footView的位置,在onLayout中定位
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        itemRects.clear();
        itemRights.clear();

        // Removing and re-adding the foot view on each measure pass keeps it as the last child,
        // after any labels added since the previous pass.
        footAdded = false;
        removeView(footView);

        if (!footAdded) {
            // 将footView重新添加到最后
            super.addView(footView, -1, footLayoutParams);
            footAdded = true;
        }

        // 可用区域
        availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        if (footWidth == 0) {
            // 测量footView宽度
            footView.measure(0, 0);
            footWidth = footView.getMeasuredWidth() + footLayoutParams.leftMargin + footLayoutParams.rightMargin;
        }

        // usedWidth为下一个子View的左坐标, totalWidth为累计宽度(含未放下的子View)
        int usedWidth = 0;
        int usedHeight = 0;
        int totalWidth = 0;

        // 可用区域先减去footView的宽度
        availableWidth = availableWidth - footWidth;

        for (int i = 0; i < childViews.size(); i++) {
            View child = childViews.get(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // 测量子View(转成单行显示)宽度
            child.measure(0, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            usedHeight = Math.max(child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin, usedHeight);

            // The width comes from measure(0, 0), which uses UNSPECIFIED specs, so it is the
            // label's full unconstrained width. Overflow is handled further down by dropping
            // labels or cutting one short.
            int childWidth = child.getMeasuredWidth();

            int l = usedWidth + lp.leftMargin;
            int t = lp.topMargin;
            int r = l + childWidth;
            int b = t + child.getMeasuredHeight();

            // The count limit is checked before the width. With maxShowNum 0, the first label
            // lands here while itemRights is still empty, so the foot sits at its own left margin
            // and footIndex becomes -1.
            if (i >= maxShowNum) {
                // 显示个数限制
                int lastRight = itemRights.isEmpty() ? 0 : itemRights.get(itemRights.size() - 1);
                footRect = new LabelRect(lastRight + footLayoutParams.leftMargin, t, lastRight + footLayoutParams.leftMargin + footView.getMeasuredWidth(), b);
                footIndex = itemRights.size() - 1;
                break;
            }

            // 屏幕宽度限制
            totalWidth = totalWidth + childWidth + lp.leftMargin + lp.rightMargin;
            // Example: 300 px available after the foot, and labels 100 wide with 10 px margins on
            // each side. The running totals are 120, 240 and 360, so the third label overflows and
            // the foot goes at 240 plus its left margin, with footIndex 1.
            if (totalWidth > availableWidth) {
                // A first label wider than the row is cut to end at availableWidth minus its right
                // margin, so the foot still fits directly after it.
                if (i == 0) {
                    int childRight = availableWidth - lp.rightMargin;
                    itemRects.add(new LabelRect(l, t, childRight, b));

                    footRect = new LabelRect(childRight + lp.rightMargin + footLayoutParams.leftMargin, t, childRight + lp.rightMargin + footLayoutParams.leftMargin + footView.getMeasuredWidth(), b);
                    footIndex = i;

                    break;
                }

                // 把所有childView个数+"..."个数放进屏幕
                for (int n = itemRights.size() - 1; n >= 0; n--) {
                    int right = itemRights.get(n);
                    if (right <= availableWidth) {
                        footRect = new LabelRect(right + footLayoutParams.leftMargin, t, right + footLayoutParams.leftMargin + footView.getMeasuredWidth(), b);
                        footIndex = n;
                        break;
                    } else {
                        itemRects.remove(n);
                        if (n == 0) {
                            // 第一个元素也放不下时,截短该元素使footView紧随其后
                            int childRight = availableWidth - lp.rightMargin;
                            itemRects.add(new LabelRect(lp.leftMargin, t, childRight, b));
                            footRect = new LabelRect(lp.leftMargin + childRight + footLayoutParams.leftMargin, t, lp.leftMargin + childRight + footLayoutParams.leftMargin + footView.getMeasuredWidth(), b);
                            break;
                        }
                    }
                }
                // totalWidth only grows, so each later label either hits the count limit or
                // overflows again, and the foot stays after the last label that fit.
                continue;
            }

            // 正常
            usedWidth += childWidth + lp.rightMargin + lp.leftMargin;

            itemRights.add(totalWidth);// 记录每个子View的右边界
            itemRects.add(new LabelRect(l, t, r, b));

            // The foot is placed provisionally after each accepted label, so when every label fits
            // it ends up right after the last one.
            footRect = new LabelRect(usedWidth + footLayoutParams.leftMargin, t, usedWidth + footLayoutParams.leftMargin + footView.getMeasuredWidth(), b);
            footIndex = i;
        }

        setMeasuredDimension(widthMeasureSpec, Math.max(usedHeight, heightMeasureSpec));
    }

    // 子View重新定位
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // itemRects entries are applied in order to the labels that are not gone.
        int rectIndex = 0;
        for (int i = 0; i < childViews.size() && rectIndex < itemRects.size(); i++) {
            View child = childViews.get(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LabelRect rect = itemRects.get(rectIndex++);
            child.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

        if (!footAdded || footView == null || footRect == null) {
            return;
        }
        footView.layout(footRect.left, footRect.top, footRect.right, footRect.bottom);

        if (showNumListener != null) {
            // Example: totalNum 5 and footIndex 1 report 3 hidden labels. totalNum is set only by
            // setTotalNum and is not derived from the child count.
            showNumListener.onShowNum(totalNum - footIndex - 1);
        }
    }

    /**
     * Only stores the view. It is added as a child on the next onMeasure, and its margins both
     * position it and widen the reserved footWidth.
     */
    public void setFootView(View expandView, MarginLayoutParams lp) {
        this.footView = expandView;
        this.footLayoutParams = lp;
    }

    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setOnShowNumListener(ShowNumListener showNumListener) {
        this.showNumListener = showNumListener;
    }

    /**
     * 存储子View的left,top,right,bottom
     */
    static final class LabelRect {
        /**
         * These edges are passed straight to View.layout, so they are in this layout's own
         * coordinates.
         */
        int left, top, right, bottom;

        public LabelRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * 回调未显示的标签个数
     */
    public interface ShowNumListener {
        void onShowNum(int num);
    }
}
