/*
 * A layout helper for the vlayout VirtualLayoutManager that arranges its range as one block. An
 * optional header (first position) and footer (last position) are laid out one per call, each at
 * full available width. All body items are laid out together in a single call, and only once every
 * one of them has been collected. One item is sized from the aspect ratio and columnRatios[0]. Two
 * items share the cross axis by percentage ratios. Three or more items, in vertical layouts only,
 * put a tall first view beside smaller cells. checkAnchorInfo sets mLayoutWithAnchor, which
 * changes where moveViewLayout places the header and footer, and computeAlignOffset reports the
 * helper's outer margins at the ends.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.OrientationHelperEx;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.AbstractFullFillLayoutHelper;
import com.alibaba.android.vlayout.layout.LayoutChunkResult;
import com.jallevio.uikit.utils.LayoutUtils;

import java.util.Arrays;

/**
 * The hasHeader, hasFooter, mMargin*, mPadding* and mLayoutWithAnchor fields read throughout come
 * from AbstractFullFillLayoutHelper; this class only reads them, except mLayoutWithAnchor, which
 * it sets in checkAnchorInfo.
 */
public final class RatioRowLayoutHelper extends AbstractFullFillLayoutHelper {
    /**
     * Reusable buffer for the body views of one pass, sized to the body count. It is filled by
     * getAllChildren and nulled out again after every completed row, so it holds no views between
     * passes.
     */
    private View[] cachedViews;
    /**
     * Scratch rectangle that calculateRect fills with the row bounds. Every branch shares it, so
     * its values are only meaningful right after the calculateRect call in the same pass.
     */
    private Rect tempRect = new Rect();

    /**
     * Cross-axis sizes per body item, read at different scales. A single item uses entry 0 as a
     * fraction of the available width (0.5 is half). Two items use entries 0 and 1 as percentages
     * (50 is half). A missing entry is treated as NaN.
     */
    public float[] columnRatios;
    /**
     * Initialised to NaN. layoutViews itself takes its ratio from getAspectRatio(), where NaN
     * means wrap content rather than sizing from the available width or height.
     */
    public float aspectRatio;


    /**
     * Starts with an empty ratio array, a NaN aspect ratio and an item count of zero.
     */
    public RatioRowLayoutHelper() {
        columnRatios = new float[0];
        aspectRatio = Float.NaN;
        setItemCount(0);
    }


    /**
     * Each call produces one chunk: either the header alone, the footer alone, or the whole body
     * row. result.mConsumed reports the main-axis space used, and is left unchanged when the body
     * views are not all available yet.
     */
    @Override
    public final void layoutViews(RecyclerView.Recycler recycler, RecyclerView.State state, VirtualLayoutManager.LayoutStateWrapper layoutState, LayoutChunkResult result, LayoutManagerHelper helper) {
        // Positions outside this helper's range return at once, leaving result untouched.
        if (isOutOfRange(layoutState.getCurrentPosition())) {
            return;
        }

        OrientationHelperEx orientationHelper = helper.getMainOrientationHelper();
        // Orientation 1 is RecyclerView's VERTICAL. Direction -1 means filling toward the start,
        // so moveViewLayout then places views ending at the offset instead of starting there.
        boolean isVertical = helper.getOrientation() == 1;
        boolean layoutInVerse = layoutState.getLayoutDirection() == -1;
        // Full content sizes. The inset totals below are subtracted from them wherever an
        // available size is needed.
        int contentWidth = helper.getContentWidth();
        int contentHeight = helper.getContentHeight();
        // horizontalInsets sums every horizontal inset and verticalInsets every vertical one. Both are subtracted
        // from the content size before anything is measured.
        int horizontalInsets = helper.getPaddingLeft() + helper.getPaddingRight() + getHorizontalMargin() + getHorizontalPadding();
        int verticalInsets = helper.getPaddingTop() + helper.getPaddingBottom() + getVerticalMargin() + getVerticalPadding();

        // The header is the lower bound of the range. It is measured and placed by itself, and it
        // consumes exactly its decorated main-axis size, or 0 when nextView returns null.
        if (hasHeader && layoutState.getCurrentPosition() == getRange().getLower().intValue()) {
            View fixedView = nextView(recycler, layoutState, helper, result);
            int measurement = fixedView == null ? 0 : setupFixedView(fixedView, helper, isVertical, contentWidth, contentHeight, horizontalInsets, verticalInsets);
            if (fixedView != null) {
                moveViewLayout(fixedView, helper, orientationHelper, isVertical, layoutInVerse, layoutState, measurement, false);
            }
            result.mConsumed = measurement;
            handleStateOnResult(result, fixedView);
            return;

        } else if (hasFooter && layoutState.getCurrentPosition() == getRange().getUpper().intValue()) {
            // The footer is the upper bound of the range. Passing isFooter=true makes
            // moveViewLayout apply the trailing margin when filling toward the start, instead of
            // the leading margin.
            View fixedView = nextView(recycler, layoutState, helper, result);
            int measurement = fixedView == null ? 0 : setupFixedView(fixedView, helper, isVertical, contentWidth, contentHeight, horizontalInsets, verticalInsets);
            if (fixedView != null) {
                moveViewLayout(fixedView, helper, orientationHelper, isVertical, layoutInVerse, layoutState, measurement, true);
            }
            result.mConsumed = measurement;
            handleStateOnResult(result, fixedView);
            return;
        } else {

            // Body size excludes the header and footer; for example, 7 items with both give 5 body
            // views.
            int count = (getItemCount() - (hasHeader ? 1 : 0)) - (hasFooter ? 1 : 0);

            // The array is reallocated only when the body count changes, so repeated passes reuse
            // it.
            if (cachedViews == null || cachedViews.length != count) {
                cachedViews = new View[count];
            }
            // The returned number of collected views is compared with count below. A partial
            // collection lays out nothing in this call.
            int validateAndCollectViewToCache = getAllChildren(cachedViews, recycler, layoutState, result, helper);
            // The row is laid out only once every item view is collected. Otherwise
            // result.mConsumed is left as it was.
            if (validateAndCollectViewToCache != 0 && validateAndCollectViewToCache >= count) {
                // Set by each branch and then written to result.mConsumed, so it carries the
                // main-axis space for the whole row.
                int consumed;
                // Single body view. Its main-axis size comes from the aspect ratio or wraps
                // content, and its cross size from columnRatios[0].
                if (count == 1) {
                    float floatValue;
                    float ratio = getAspectRatio();
                    OrientationHelperEx rowOrientationHelper = helper.getMainOrientationHelper();
                    View view = cachedViews[0];
                    VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
                    if (!Float.isNaN(ratio)) {
                        if (isVertical) {
                            // Example: content width 1080, horizontal insets 40 and ratio 2 give a
                            // height of (1080-40)/2 = 520. The cast truncates any fraction.
                            layoutParams.height = (int) ((contentWidth - horizontalInsets) / ratio);
                        } else {
                            // Horizontal case: width = available height × ratio, e.g. 600 × 1.5 =
                            // 900.
                            layoutParams.width = (int) ((contentHeight - verticalInsets) * ratio);
                        }

                    } else {
                        if (isVertical) {
                            // Without an aspect ratio the view's own height or width decides.
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                    }


                    // An empty columnRatios array yields NaN, which offers the full available
                    // width.
                    if (columnRatios.length > 0) {
                        floatValue = columnRatios[0];
                    } else {
                        floatValue = Float.NaN;
                    }

                    boolean isNaN = Float.isNaN(floatValue);
                    int availableWidth = contentWidth - horizontalInsets;
                    // Width limit: with columnRatios[0] = 0.5 and 1040 px available it is
                    // (int)(0.5 × 1040) = 520. The axis that scrolls receives the params size set
                    // above, while the other axis asks for MATCH_PARENT.
                    helper.measureChildWithMargins(view, helper.getChildMeasureSpec(isNaN ? availableWidth : (int) (floatValue * availableWidth), isVertical ? ViewGroup.LayoutParams.MATCH_PARENT : layoutParams.width, !isVertical), helper.getChildMeasureSpec(contentHeight - verticalInsets, isVertical ? layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT, isVertical));
                    // Decorated main-axis size, which calculateRect turns into tempRect at the
                    // current layout offset.
                    int measurement = rowOrientationHelper.getDecoratedMeasurement(view) + 0;
                    calculateRect(measurement, tempRect, layoutState, helper);
                    layoutChildWithMargin(view, tempRect.left, tempRect.top, tempRect.right, tempRect.bottom, helper);
                    handleStateOnResult(result, view);
                    // The helper's own leading margin and padding count only when there is no
                    // header, and the trailing ones only when there is no footer.
                    consumed = isVertical ? ((!hasHeader ? mMarginTop + mPaddingTop : 0) + (tempRect.bottom - tempRect.top)) + (!hasFooter ? mMarginBottom + mPaddingBottom : 0) : ((!hasHeader ? mMarginLeft + mPaddingLeft : 0) + (tempRect.right - tempRect.left)) + (!hasFooter ? mMarginRight + mPaddingRight : 0);
                } else if (count == 2) {
                    // Two body views. They sit side by side in vertical layouts and stacked in
                    // horizontal ones, sharing one main-axis extent.
                    View firstView = cachedViews[0];
                    VirtualLayoutManager.LayoutParams firstParams = (VirtualLayoutManager.LayoutParams) firstView.getLayoutParams();
                    View secondView = cachedViews[1];
                    VirtualLayoutManager.LayoutParams secondParams = (VirtualLayoutManager.LayoutParams) secondView.getLayoutParams();
                    OrientationHelperEx rowOrientationHelper = helper.getMainOrientationHelper();

                    // A missing ratio is NaN: the first view then takes half, and the second takes
                    // whatever the first left over.
                    float firstRatio = columnRatios.length > 0 ? columnRatios[0] : Float.NaN;
                    float secondRatio = columnRatios.length > 1 ? columnRatios[1] : Float.NaN;
                    float ratio = getAspectRatio();
                    if (isVertical) {
                        int firstEnd;
                        int secondEnd;
                        int secondSize;
                        if (!Float.isNaN(ratio)) {
                            // Both views get the same ratio-derived height, so the row is as tall
                            // as either one.
                            firstParams.height = (int) ((contentWidth - horizontalInsets) / ratio);
                            secondParams.height = (int) ((contentWidth - horizontalInsets) / ratio);
                        } else {
                            secondParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            firstParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        // The first view's vertical margins are copied to the second, so both sit
                        // on the same top and bottom lines.
                        secondParams.topMargin = firstParams.topMargin;
                        secondParams.bottomMargin = firstParams.bottomMargin;
                        // Width left for the two views after the insets and all four horizontal
                        // margins.
                        int available = ((((contentWidth - horizontalInsets) - firstParams.leftMargin) - firstParams.rightMargin) - secondParams.leftMargin) - secondParams.rightMargin;

                        int firstSize;
                        if (Float.isNaN(firstRatio)) {
                            // Rounds half up: 1000 available gives 500; 1001 gives (int)(500.5 +
                            // 0.5) = 501, leaving 500 for the second view.
                            firstSize = (int) ((available / 2.0f) + 0.5f);
                        } else {
                            // Percentage of available: 40 of 1000 gives (int)(400 + 0.5) = 400.
                            // The second view gets 600 if its own ratio is NaN. Two set ratios are
                            // computed independently, so 30 and 30 fill only 600 of the 1000.
                            firstSize = (int) (((firstRatio * available) / 100.0f) + 0.5f);
                        }

                        if (Float.isNaN(secondRatio)) {
                            secondSize = available - firstSize;
                        } else {
                            secondSize = (int) (((secondRatio * available) / 100.0f) + 0.5f);
                        }
                        // 1073741824 is View.MeasureSpec.EXACTLY (1 << 30), so each width is fixed
                        // at its share plus its margins. Heights follow the params height within
                        // the full content height.
                        helper.measureChildWithMargins(firstView, View.MeasureSpec.makeMeasureSpec(firstParams.leftMargin + firstSize + firstParams.rightMargin, 1073741824), helper.getChildMeasureSpec(helper.getContentHeight(), firstParams.height, true));
                        helper.measureChildWithMargins(secondView, View.MeasureSpec.makeMeasureSpec(secondParams.leftMargin + secondSize + secondParams.rightMargin, 1073741824), helper.getChildMeasureSpec(helper.getContentHeight(), secondParams.height, true));

                        // The row is as tall as the taller decorated view. Both views are then
                        // laid out across the full tempRect height.
                        int rowSize = 0 + Math.max(rowOrientationHelper.getDecoratedMeasurement(firstView), rowOrientationHelper.getDecoratedMeasurement(secondView));
                        calculateRect(rowSize, tempRect, layoutState, helper);
                        // The first view starts at the row's left edge; the second starts where
                        // the first's decorated width ends.
                        firstEnd = tempRect.left + rowOrientationHelper.getDecoratedMeasurementInOther(firstView);
                        secondEnd = firstEnd + rowOrientationHelper.getDecoratedMeasurementInOther(secondView);
                        layoutChildWithMargin(firstView, tempRect.left, tempRect.top, firstEnd, tempRect.bottom, helper);
                        layoutChildWithMargin(secondView, firstEnd, tempRect.top, secondEnd, tempRect.bottom, helper);
                        // Leading margin and padding count only when there is no header; trailing
                        // ones only when there is no footer.
                        consumed = ((!hasHeader ? mMarginTop + mPaddingTop : 0) + (tempRect.bottom - tempRect.top)) + (!hasFooter ? mMarginBottom + mPaddingBottom : 0);
                    } else {
                        // Horizontal mirror of the vertical case: the widths come from the ratio,
                        // and the two heights split the available height.
                        int ratioWidth;
                        int firstSize;
                        int secondSize;
                        if (!Float.isNaN(ratio)) {
                            ratioWidth = (int) ((contentHeight - verticalInsets) * ratio);
                            firstParams.width = ratioWidth;
                            secondParams.width = ratioWidth;
                        } else {
                            secondParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                            firstParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        }
                        // Height left after the vertical insets and both views' top and bottom
                        // margins.
                        int available = ((((contentHeight - verticalInsets) - firstParams.topMargin) - firstParams.bottomMargin) - secondParams.topMargin) - secondParams.bottomMargin;
                        if (Float.isNaN(firstRatio)) {
                            firstSize = (int) ((available / 2.0f) + 0.5f);
                        } else {
                            firstSize = (int) (((firstRatio * available) / 100.0f) + 0.5f);
                        }
                        if (Float.isNaN(secondRatio)) {
                            secondSize = available - firstSize;
                        } else {
                            secondSize = (int) (((secondRatio * available) / 100.0f) + 0.5f);
                        }
                        // The first view's width follows its params width within the content
                        // width; its height is fixed exactly to its share plus its margins.
                        helper.measureChildWithMargins(firstView, helper.getChildMeasureSpec(helper.getContentWidth(), firstParams.width, true), View.MeasureSpec.makeMeasureSpec(firstParams.topMargin + firstSize + firstParams.bottomMargin, 1073741824));
                        // The second view is forced to exactly the first view's measured width, so
                        // both stacked views line up.
                        helper.measureChildWithMargins(secondView, View.MeasureSpec.makeMeasureSpec(firstView.getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(secondParams.topMargin + secondSize + secondParams.bottomMargin, 1073741824));

                        // The row is as wide as the wider decorated view.
                        int rowSize = 0 + Math.max(rowOrientationHelper.getDecoratedMeasurement(firstView), rowOrientationHelper.getDecoratedMeasurement(secondView));
                        calculateRect(rowSize, tempRect, layoutState, helper);

                        // The second view starts directly below the first view's decorated height.
                        int firstEnd = tempRect.top + rowOrientationHelper.getDecoratedMeasurementInOther(firstView);
                        int secondEnd = firstEnd + rowOrientationHelper.getDecoratedMeasurementInOther(secondView);
                        layoutChildWithMargin(firstView, tempRect.left, tempRect.top, tempRect.right, firstEnd, helper);
                        layoutChildWithMargin(secondView, tempRect.left, firstEnd, tempRect.right, secondEnd, helper);
                        // Same header/footer rule as the vertical case, applied to the left and
                        // right margins and padding.
                        consumed = ((!hasHeader ? mMarginLeft + mPaddingLeft : 0) + (tempRect.right - tempRect.left)) + (!hasFooter ? mMarginRight + mPaddingRight : 0);
                    }
                    // All collected views are reported together, since they form one chunk.
                    handleStateOnResult(result, cachedViews);
                } else if (count >= 3) {
                    // Item 0 always stays first. With reverse layout the remaining items are read
                    // back to front, e.g. [A,B,C,D,E] becomes [A,E,D,C,B].
                    View[] orderedViews = new View[cachedViews.length];
                    orderedViews[0] = cachedViews[0];
                    int index = 1;
                    while (index < cachedViews.length) {
                        orderedViews[index] = helper.getReverseLayout() ? cachedViews[cachedViews.length - index] : cachedViews[index];
                        index++;
                    }
                    OrientationHelperEx rowOrientationHelper = helper.getMainOrientationHelper();
                    // Indexes 0 to 2 exist because count is at least 3 here.
                    VirtualLayoutManager.LayoutParams firstParams = (VirtualLayoutManager.LayoutParams) orderedViews[0].getLayoutParams();
                    VirtualLayoutManager.LayoutParams secondParams = (VirtualLayoutManager.LayoutParams) orderedViews[1].getLayoutParams();
                    VirtualLayoutManager.LayoutParams thirdParams = (VirtualLayoutManager.LayoutParams) orderedViews[2].getLayoutParams();
                    if (isVertical) {
                        // The second and third views wrap their height. The second view's measured
                        // height then becomes the height of every small cell.
                        secondParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        thirdParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // The value returned by LayoutUtils.getShowViewMultiple picks the
                        // arrangement. Above 1, small views are stacked in pairs, and each pair
                        // forms a column to the right of the first view. Otherwise two small views
                        // stack beside the first view, and the rest follow below in rows of two.
                        int showViewMultiple = LayoutUtils.getShowViewMultiple(orderedViews[0].getContext());
                        int available = ((contentWidth - horizontalInsets) - firstParams.leftMargin) - firstParams.rightMargin;
                        float columnSpace;
                        float columns;
                        // Column mode subtracts the horizontal margins of each odd-indexed view
                        // (one per column). For 5 views that gives 5/2 + 1 = 3 columns, counting
                        // the first view's column.
                        if (showViewMultiple > 1) {
                            for (int i = 1; i < orderedViews.length; i += 2) {
                                VirtualLayoutManager.LayoutParams columnParams = (VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams();
                                available -= columnParams.leftMargin + columnParams.rightMargin;
                            }
                            columnSpace = available * 1.0f;
                            columns = (orderedViews.length / 2) + 1;
                        } else {
                            // Grid mode always splits the width into 2 columns: the first view,
                            // and the small cells beside it.
                            columnSpace = (available - ((VirtualLayoutManager.LayoutParams) orderedViews[1].getLayoutParams()).leftMargin) - ((VirtualLayoutManager.LayoutParams) orderedViews[1].getLayoutParams()).rightMargin;
                            columns = 2.0f;
                        }
                        // Rounded to the nearest pixel; e.g. 1000 of column space over 3 columns
                        // gives (int)(333.33 + 0.5) = 333.
                        int columnWidth = (int) ((columnSpace / columns) + 0.5f);
                        for (int i = 1; i < orderedViews.length; i++) {
                            // Each small view gets an exact width of columnWidth plus its margins.
                            // A negative params height (MATCH_PARENT or WRAP_CONTENT) is passed as
                            // is; a fixed height has the vertical margins added first.
                            helper.measureChildWithMargins(orderedViews[i], View.MeasureSpec.makeMeasureSpec(((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).leftMargin + columnWidth + ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).rightMargin, 1073741824), helper.getChildMeasureSpec(helper.getContentHeight(), ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).height < 0 ? ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).height : ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).height + ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).bottomMargin + ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).topMargin, true));
                        }
                        // the first view spans the height of two rows of the other views
                        int measuredHeight = orderedViews[1].getMeasuredHeight();
                        // The margins of the two stacked cells are added and the first view's own
                        // margins are subtracted, so its decorated height equals both cells.
                        // Example: cell height 200, second and third views with 8 px top and
                        // bottom margins each, first view with none: 400 + 32 = 432.
                        int firstHeight = (measuredHeight * 2) + thirdParams.topMargin + thirdParams.bottomMargin + secondParams.bottomMargin + secondParams.topMargin - firstParams.topMargin - firstParams.bottomMargin;
                        // The first view is measured exactly at one column width and the combined
                        // two-cell height.
                        helper.measureChildWithMargins(orderedViews[0], View.MeasureSpec.makeMeasureSpec(firstParams.leftMargin + columnWidth + firstParams.rightMargin, 1073741824), View.MeasureSpec.makeMeasureSpec(firstHeight, 1073741824));

                        // The block height is the larger of the first view's decorated height and
                        // the two stacked cells beside it.
                        int max = Math.max(firstParams.bottomMargin + firstParams.topMargin + firstHeight, secondParams.topMargin + secondParams.bottomMargin + measuredHeight + measuredHeight + thirdParams.topMargin + thirdParams.bottomMargin) + 0;
                        if (showViewMultiple == 1) {
                            // Grid mode adds one row for each later pair; for example 7 views add
                            // rows for the pairs starting at indexes 3 and 5. Every row uses the
                            // second view's height.
                            for (int i = 3; i < orderedViews.length; i += 2) {
                                max += ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).bottomMargin + measuredHeight + ((VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams()).topMargin;
                            }
                        }

                        calculateRect(max, tempRect, layoutState, helper);
                        int top = tempRect.top;
                        int left = tempRect.left;
                        int x = left;
                        // Walks the views in order, moving the x and top cursors. Every small view
                        // is placed with the second view's measured height, whatever its own
                        // measured height is.
                        for (int i = 0; i < orderedViews.length; i++) {
                            VirtualLayoutManager.LayoutParams itemParams = (VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams();
                            if (i == 0) {
                                layoutChildAt(x, top, firstHeight, orderedViews[i], itemParams, rowOrientationHelper, helper);
                                // After the first view, x moves to the column just right of it.
                                x += rowOrientationHelper.getDecoratedMeasurementInOther(orderedViews[i]);
                            } else {
                                layoutChildAt(x, top, measuredHeight, orderedViews[i], (VirtualLayoutManager.LayoutParams) orderedViews[i].getLayoutParams(), rowOrientationHelper, helper);
                                if (showViewMultiple > 1) {
                                    // Odd indexes take the top cell of a column, and even indexes
                                    // the bottom cell. x moves right only after a bottom cell, and
                                    // top resets to the row top before a pair starts.
                                    x += i % 2 == 0 ? rowOrientationHelper.getDecoratedMeasurementInOther(orderedViews[i]) : 0;
                                    top = tempRect.top;
                                    if (i % 2 != 0) {
                                        top = top + measuredHeight + itemParams.topMargin + itemParams.bottomMargin;
                                    }
                                } else {
                                    // Grid mode: views 1 and 2 stack beside the first view. After
                                    // view 2, x returns to the left edge for the rows below.
                                    if (i == 1) {
                                        top += itemParams.topMargin + itemParams.bottomMargin + measuredHeight;
                                    } else if (i == 2) {
                                        top += itemParams.topMargin + itemParams.bottomMargin + measuredHeight;
                                        x = left;
                                    } else {
                                        // From index 3 on, odd views go at the left edge. An even
                                        // view goes right of its partner, whose width equals its
                                        // own measured width, and after it top moves down one row.
                                        x = i % 2 == 0 ? left : left + rowOrientationHelper.getDecoratedMeasurementInOther(orderedViews[i]);
                                        if (i % 2 == 0) {
                                            top += itemParams.topMargin + itemParams.bottomMargin + measuredHeight;
                                        }
                                    }
                                }
                            }
                        }
                        // Same header/footer rule as the other vertical branches.
                        consumed = ((!hasHeader ? mMarginTop + mPaddingTop : 0) + (tempRect.bottom - tempRect.top)) + (!hasFooter ? mMarginBottom + mPaddingBottom : 0);
                    } else {
                        consumed = 0;

                    }
                    handleStateOnResult(result, cachedViews);
                } else {
                    consumed = 0;
                }

                // Written only when the whole body was laid out, so a partial pass leaves the
                // previous value.
                result.mConsumed = consumed;
                // Clearing the buffer drops the view references until the next pass refills it.
                Arrays.fill(cachedViews, null);
            }
        }
    }

    /**
     * Measures a header or footer across the full available cross size (MATCH_PARENT) and returns
     * its decorated main-axis size, which the caller uses both as the chunk's consumed space and
     * as the span it is placed in.
     */
    private int setupFixedView(View view, LayoutManagerHelper helper, boolean isVertical, int contentWidth, int contentHeight, int horizontalInsets, int verticalInsets) {
        OrientationHelperEx orientationHelper = helper.getMainOrientationHelper();
        VirtualLayoutManager.LayoutParams layoutParams = (VirtualLayoutManager.LayoutParams) view.getLayoutParams();
        helper.measureChildWithMargins(view, helper.getChildMeasureSpec(contentWidth - horizontalInsets, isVertical ? ViewGroup.LayoutParams.MATCH_PARENT : layoutParams.width, !isVertical), helper.getChildMeasureSpec(contentHeight - verticalInsets, isVertical ? layoutParams.height : ViewGroup.LayoutParams.MATCH_PARENT, isVertical));
        return orientationHelper.getDecoratedMeasurement(view);
    }

    // Places a fixed header or footer view at the current layout offset.
    private void moveViewLayout(View view, LayoutManagerHelper helper, OrientationHelperEx orientationHelper, boolean isVertical, boolean layoutInVerse, VirtualLayoutManager.LayoutStateWrapper layoutState, int measurement, boolean isFooter) {
        int left;
        int top;
        int right;
        int bottom;
        if (isVertical) {
            if (layoutInVerse) {
                // Outer margin and padding are added only while mLayoutWithAnchor is false. Once
                // checkAnchorInfo has run they are left out.
                bottom = layoutState.getOffset() - (isFooter && !mLayoutWithAnchor ? mMarginBottom + mPaddingBottom : 0);
                top = bottom - measurement;
            } else {
                // Filling forward, a header starts after the leading margin and padding, while a
                // footer starts right at the offset.
                top = layoutState.getOffset() + (!isFooter && !mLayoutWithAnchor ? mMarginTop + mPaddingTop : 0);
                bottom = top + measurement;
            }
            // The cross-axis start is the layout manager's left padding plus this helper's left
            // margin and padding; the end adds the view's decorated width.
            left = helper.getPaddingLeft() + mMarginLeft + mPaddingLeft;
            right = orientationHelper.getDecoratedMeasurementInOther(view) + left;
        } else {
            if (layoutInVerse) {
                // Horizontal mirror: the right edge is pulled in by the trailing margin only for a
                // footer filled toward the start.
                right = layoutState.getOffset() - (isFooter && !mLayoutWithAnchor ? mMarginRight + mPaddingRight : 0);
                left = right - measurement;
            } else {
                left = layoutState.getOffset() + (!isFooter && !mLayoutWithAnchor ? mMarginLeft + mPaddingLeft : 0);
                right = left + measurement;
            }
            // The top edge is the layout manager's top padding plus this helper's top margin and
            // padding, mirroring the vertical case.
            top = helper.getPaddingTop() + mMarginTop + mPaddingTop;
            bottom = orientationHelper.getDecoratedMeasurementInOther(view) + top;
        }
        layoutChildWithMargin(view, left, top, right, bottom, helper);
    }

    // Lays out a child at (left, top) with the given content height plus its vertical margins.
    private void layoutChildAt(int left, int top, int height, View view, VirtualLayoutManager.LayoutParams layoutParams, OrientationHelperEx orientationHelper, LayoutManagerHelper layoutManagerHelper) {
        // Example: top 100, height 200 and margins 8 + 8 give a bottom of 316. The right edge is
        // left plus the view's decorated width.
        layoutChildWithMargin(view, left, top, left + orientationHelper.getDecoratedMeasurementInOther(view), height + top + layoutParams.topMargin + layoutParams.bottomMargin, layoutManagerHelper);
    }

    @Override
    public final void onClear(LayoutManagerHelper layoutManagerHelper) {
        // Only delegates; no state of this class is reset here.
        super.onClear(layoutManagerHelper);
    }

    @Override
    public final void checkAnchorInfo(RecyclerView.State state, VirtualLayoutManager.AnchorInfoWrapper If, LayoutManagerHelper layoutManagerHelper) {
        super.checkAnchorInfo(state, If, layoutManagerHelper);
        // Set after super runs, and this class only ever sets it to true. From then on
        // moveViewLayout leaves out the outer margin and padding.
        mLayoutWithAnchor = true;
    }

    @Override
    public final void onRangeChange(int start, int end) {
    }

    @Override
    public final int computeAlignOffset(int position, boolean isLayoutEnd, boolean isFirst, LayoutManagerHelper layoutManagerHelper) {

        // The first item of a layout pass gets no offset. Otherwise, laying out toward the end at
        // the last position adds the trailing margin and padding, and laying out toward the start
        // at position 0 subtracts the leading ones. Example: vertical, mMarginTop 10, mPaddingTop
        // 6 at position 0 gives -16.
        boolean isVertical = layoutManagerHelper.getOrientation() == 1;
        if (isFirst) {
            return 0;
        }
        if (isLayoutEnd) {
            if (position == getItemCount() - 1) {
                return isVertical ? mMarginBottom + mPaddingBottom : mMarginRight + mPaddingRight;
            }
        } else if (position == 0) {
            return isVertical ? -mMarginTop - mPaddingTop : -mMarginLeft - mPaddingLeft;
        }
        return 0;
    }
}
