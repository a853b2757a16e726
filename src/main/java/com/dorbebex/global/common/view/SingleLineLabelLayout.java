/*
 * A ViewGroup that lays out label children on one row and puts a foot view right after the last
 * label it shows. onMeasure walks childViews from left to right. It builds a rect per fitted label
 * in itemRects and each label's right end in lineEnds, and it stops at maxShowNum or at the width
 * left after the foot is reserved. onLayout then applies those rects and the foot rect. It also
 * tells the listener how many labels are hidden, using visibleIndex and totalNum. setFootView must
 * be called before the first measure pass.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SingleLineLabelLayout extends ViewGroup {

    /**
     * Holds only the labels added through addView. The foot view is attached with super.addView,
     * so it never appears here.
     */
    public List<View> childViews = new ArrayList<>();

    public SingleLineLabelLayout(Context context) {
        super(context);
    }

    public SingleLineLabelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleLineLabelLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The index is forced to -1 so children always append, in childViews order.
        super.addView(child, -1, params);
        childViews.add(child);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Every child gets MarginLayoutParams, because onMeasure casts each label's params to that
        // type to read its margins.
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

    /**
     * A child's box in this layout's own coordinates, as passed to View.layout.
     */
    final class LabelRect {
        int left;
        int top;
        int right;
        int bottom;

        public LabelRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    private int maxLineWidth = 0;
    /**
     * Cumulative right edge, including right margin, of each label that fit, in the same order as
     * itemRects; for widths 100 and 80 with margins included it holds [100, 180].
     */
    public List<Integer> lineEnds = new ArrayList<>();
    private LabelRect footRect;
    public List<LabelRect> itemRects = new ArrayList<>();
    private View footView;
    private MarginLayoutParams footLayoutParams;
    /**
     * Cached after the first measure, so a foot whose size changes later keeps its old width
     * reservation.
     */
    private int footWidth = 0;
    private boolean footAdded = false;
    /**
     * Compared against the child index in onMeasure, so the default of 1 shows at most the first
     * child.
     */
    private int maxShowNum = 1;
    /**
     * Index into lineEnds of the last label shown; onLayout turns it into a hidden count.
     */
    public int visibleIndex;
    public int totalNum = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 每次重新计算先清空
        itemRects.clear();
        lineEnds.clear();
        footAdded = false;
        // Removing and re-adding keeps the foot attached once and as the last child on every pass.
        removeView(footView);

        if(!footAdded) {
            super.addView(footView, -1, footLayoutParams);
            footAdded = true;
        }

        // 1)计算总控件宽度以及总宽高度
        // 一行所有的控件的宽
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if(footWidth == 0) {
            // A spec of 0 is UNSPECIFIED with size 0, so the foot reports its natural width;
            // labels are measured the same way below.
            footView.measure(0,0);
            footWidth = footLayoutParams.leftMargin + footView.getMeasuredWidth() + footLayoutParams.rightMargin;
        }
        // Space for labels is what is left after reserving the foot and its margins, e.g. 300 - 40
        // = 260.
        maxLineWidth = viewWidth - footWidth;
        // 总的高度
        int viewHeight = 0;
        int accumWidth = 0, lineWidth = 0;

        int childCount = childViews.size();
        for (int cptr = 0; cptr < childCount; cptr++) {
            View child = childViews.get(cptr);
            if(child.getVisibility() != GONE) {
                child.measure(0, 0);
                MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();
                viewHeight = Math.max(child.getMeasuredHeight() + childParams.topMargin + childParams.bottomMargin, viewHeight);
                int itemLeft = lineWidth + childParams.leftMargin;
                int itemTop = childParams.topMargin;
                int itemRight = itemLeft + child.getMeasuredWidth();
                int itemBottom = itemTop + child.getMeasuredHeight();

                // cptr also counts GONE children. With no fitted item yet the foot starts at 0.
                if(cptr >= maxShowNum) {
                    // 如果已经超出了设置的展示个数限制，后边的view就不展示了
                    int footViewLeft = (lineEnds.isEmpty() ? 0 : lineEnds.get(lineEnds.size() - 1)) + footLayoutParams.leftMargin;
                    int footViewRight = footViewLeft + footView.getMeasuredWidth();

                    footRect = new LabelRect(footViewLeft, itemTop, footViewRight, itemBottom);
                    // The foot sits after the last fitted label, e.g. lineEnds [100, 200] puts it
                    // at 200 plus its left margin with visibleIndex 1.
                    visibleIndex = lineEnds.size() - 1;
                    break;
                }else {
                    accumWidth += childParams.leftMargin + child.getMeasuredWidth() + childParams.rightMargin;
                    // Trace with maxLineWidth 260 and label widths 100, 100, 100: the sums 100 and
                    // 200 fit, but 300 does not, so the third label takes the overflow path.
                    if(accumWidth > maxLineWidth) {
                        if(cptr == 0) {
                            // 第一个都超过最大宽度了，按最大宽度进行处理
                            int childWidth = maxLineWidth - childParams.rightMargin;
                            itemRects.add(new LabelRect(itemLeft, itemTop, childWidth, itemBottom));
                            int footViewLeft = childWidth + childParams.rightMargin + footLayoutParams.leftMargin;
                            int footViewRight = childWidth + childParams.rightMargin + footLayoutParams.leftMargin + footView.getMeasuredWidth();
                            footRect = new LabelRect(footViewLeft, itemTop, footViewRight, itemBottom);
                            visibleIndex = cptr;
                            break;
                        }else {
                            // 此时是到了末尾，需要把最后一个或多个剔除
                            for(int i = lineEnds.size() - 1; i >= 0; i--) {
                                // Walks back from the last fitted end to one within maxLineWidth
                                // and places the foot there. The outer loop keeps going, and since
                                // accumWidth only grows, each later label lands in this path again
                                // or in the maxShowNum branch.
                                int itemWidth = lineEnds.get(i);
                                if(itemWidth <= maxLineWidth) {
                                    // 只要小于或等于最大限制宽度 + 长度=宽度，也就是前一个的right
                                    int footViewLeft = itemWidth + footLayoutParams.leftMargin;
                                    int footViewRight = itemWidth + footLayoutParams.leftMargin + footView.getMeasuredWidth();
                                    footRect = new LabelRect(footViewLeft, itemTop, footViewRight, itemBottom);
                                    visibleIndex = i;
                                    break;
                                }else {
                                    // 直接剔除
                                    itemRects.remove(i);
                                    if(i == 0) {
                                        // 收尾，连第一个值也超过了，直接以最大限制宽度进行展示
                                        int clippedRight = maxLineWidth - childParams.rightMargin;
                                        itemRects.add(new LabelRect(childParams.leftMargin, itemTop, clippedRight, itemBottom));
                                        int footViewLeft = clippedRight + childParams.leftMargin + footLayoutParams.leftMargin;
                                        int footViewRight = clippedRight + childParams.leftMargin + footLayoutParams.leftMargin + footView.getMeasuredWidth();
                                        footRect = new LabelRect(footViewLeft, itemTop, footViewRight, itemBottom);
                                        break;
                                    }
                                }
                            }
                        }
                    }else {
                        // accumWidth and lineWidth are still equal here, because nothing has
                        // overflowed yet, so lineEnds gets this label's right end.
                        lineWidth += child.getMeasuredWidth() + childParams.rightMargin + childParams.leftMargin;
                        lineEnds.add(accumWidth);  // 保存尾部位置
                        // The foot is moved after each label that fits, so it ends up following
                        // the last one.
                        itemRects.add(new LabelRect(itemLeft, itemTop, itemRight, itemBottom));

                        visibleIndex = cptr;

                        int footViewLeft = lineWidth + footLayoutParams.leftMargin;
                        int footViewRight = lineWidth + footLayoutParams.leftMargin + footView.getMeasuredWidth();
                        footRect = new LabelRect(footViewLeft, itemTop, footViewRight, itemBottom);
                    }
                }
            }
        }
        setMeasuredDimension(widthMeasureSpec, Math.max(viewHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // itemRects entries are applied in order to the labels that are not gone.
        int rectIndex = 0;
        // Labels without a rect, the ones cut off in onMeasure, get no layout call here.
        for(int i = 0; i < childViews.size() && rectIndex < itemRects.size(); i++) {
            View childView = childViews.get(i);
            if(childView.getVisibility() == GONE) {
                continue;
            }
            LabelRect labelRect = itemRects.get(rectIndex++);
            childView.layout(labelRect.left, labelRect.top, labelRect.right, labelRect.bottom);
        }
        if(footAdded && footView != null && footRect != null) {
            footView.layout(footRect.left, footRect.top, footRect.right, footRect.bottom);
            if(onShowNumListener != null) {
                // Called on every layout pass. With totalNum 5 and visibleIndex 1, two labels show
                // and 3 is reported. totalNum comes from setTotalNum, not from counting children.
                onShowNumListener.onShowNum(totalNum - visibleIndex - 1);
            }
        }

    }

    /**
     * The params supply the foot's margins for width reservation and placement. They must be set
     * before measuring, because onMeasure attaches and measures this view.
     */
    public void setFootView(View footView, MarginLayoutParams params) {
        this.footView = footView;
        this.footLayoutParams = params;
    }

    /**
     * Counts children by position, GONE ones included.
     */
    public void setMaxShowNum(int num) {
        this.maxShowNum = num;
    }

    /**
     * Used only to compute the hidden count passed to the listener.
     */
    public void setTotalNum(int num) {
        this.totalNum = num;
    }

    public interface OnShowNumListener {
        void onShowNum(int num);
    }


    private OnShowNumListener onShowNumListener;

    public void setOnShowNumListener(OnShowNumListener listener) {
        this.onShowNumListener = listener;
    }

}
