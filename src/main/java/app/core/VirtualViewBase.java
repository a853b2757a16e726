/*
 * Lays out children in a single row or column with weights, for a virtual view tree built through
 * RatioLayoutFactory. onMeasure may first force one dimension from the other using ratio fields
 * inherited from LayoutBase, then measures children in order while summing unweighted space in
 * usedSize, resolves its own size, and measures weighted or stretched children again once its size
 * is exact. onLayout places children one after another along the axis, aligns each across it by
 * gravity, and mirrors positions for right-to-left. Every child's params are cast to
 * RatioLayoutParams.
 */
package app.core;

import android.util.Log;
import android.view.View;

public class VirtualViewBase extends LayoutBase {
    /**
     * Builds a new VirtualViewBase on each call from the given context and config.
     */
    public static final class RatioLayoutFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild createLayout(ViewContext viewContext, LayoutConfig layoutConfig) {
            return new VirtualViewBase(viewContext, layoutConfig);
        }
    }

    // 1 lays the children out horizontally, 0 vertically
    protected int orientation = 1;
    /**
     * Sum of the weights of non-gone children: 1.5 + 1.5 gives 3.
     */
    protected float totalWeight;
    /**
     * Main-axis space claimed during the current measure: width or height with margins for
     * unweighted children, only margins for weighted ones. It grows as children are measured, so
     * weightedChildSpec sees a running total in the first pass and the full total in the remeasure
     * pass.
     */
    protected int usedSize;
    /**
     * Widest child including margins, recorded only when a vertical layout resolves its width
     * under AT_MOST.
     */
    protected int maxChildWidth = 0;
    /**
     * Tallest child including margins, recorded only when a horizontal layout resolves its height
     * in a non-exact mode.
     */
    protected int maxChildHeight = 0;
    /**
     * Per-child params: gravity picks cross-axis alignment in onLayout, and weight shares leftover
     * main-axis space in proportion to the other weights.
     */
    public static final class RatioLayoutParams extends LayoutParams {
        public int gravity;
        public float weight = 0;
        @Override
        public final boolean setIntAttribute(int key, int value) {
            // The superclass gets each key first; only keys it rejects are checked here. A match
            // stores the value and the continue ends the loop with bool true, while any other key
            // returns false. An int weight is widened to float, so 2 becomes 2.0f.
            boolean bool = super.setIntAttribute(key, value);
            while (!bool)
            {
                bool = true;
                if (key == 516361156)
                {
                    gravity = value;
                    continue;
                }
                if (key == 1999032065)
                {
                    weight = value;
                    continue;
                }
                return false;
            }
            return bool;
        }

        @Override
        public final boolean setFloatAttribute(int key, float value)
        {
            // Same pattern as setIntAttribute, but only the weight key is accepted for float
            // values.
            boolean bool = super.setFloatAttribute(key, value);
            while (!bool)
            {
                bool = true;
                if (key == 1999032065)
                {
                    weight = value;
                    continue;
                }
                return false;
            }
            return bool;
        }
    }
    @Override
    public final boolean setAttribute(int key, int value)
    {
        // Keys the superclass rejects are checked against the orientation key; the value is stored
        // unchecked, and only 1 and 0 match a branch in onMeasure and onLayout.
        boolean bool = super.setAttribute(key, value);
        while (!bool)
        {
            bool = true;
            if (key == -1439500848)
            {
                orientation = value;
                continue;
            }
            return false;
        }
        return bool;
    }

    @Override
    public final LayoutParams createParams() {
        // Children get RatioLayoutParams from here, which the casts in measuring and layout depend
        // on.
        return new RatioLayoutParams();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive ratioDirection turns one dimension into an exact size derived from the other,
        // but only when that other dimension is itself exact. In case 1, an exact width of 300
        // with ratioWidth 3 and ratioHeight 2 makes the height spec exactly 200; case 2 does the
        // reverse.
        if (ratioDirection > 0) {
            switch (ratioDirection) {
                case 1: {
                    // height follows the exact width
                    if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratioHeight / ratioWidth), View.MeasureSpec.EXACTLY);
                    }
                    break;
                }
                case 2: {
                    // width follows the exact height
                    if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
                        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) * ratioWidth / ratioHeight), View.MeasureSpec.EXACTLY);
                    }
                    break;
                }
            }
        }

        if (orientation == 1) {
            int widthSpec = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpec = View.MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            boolean needRemeasure = false;
            usedSize = 0;
            // totalWeight must be complete before the loop because weightedChildSpec divides by it
            // for each weighted child.
            computeTotalWeight();
            int count = children.size();
            for (int i = 0; i < count; i++)
            {
                LayoutChild child = children.get(i);
                if (child.isGone()) {
                    continue;
                }
                RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                // A second pass is needed for weighted children, whose share depends on usedSize
                // from all children, and for children with layoutHeight -1 under a non-exact
                // height, since the final height is known only after setMeasuredDimension. &&
                // binds tighter than ||, so any positive weight alone triggers it.
                if ((View.MeasureSpec.EXACTLY != heightMode) && (-1 == lp.layoutHeight) || (lp.weight > 0)) {
                    needRemeasure = true;
                }
                measureChildHorizontal(child, widthMeasureSpec, heightMeasureSpec);
                // Weighted children's margins still count toward usedSize, so weightedChildSpec
                // splits only the space left after margins.
                if (lp.weight <= 0) {
                    usedSize += child.getWidthWithMargin();
                } else {
                    usedSize += lp.marginLeft + lp.marginRight;
                }
            }
            // Under AT_MOST a horizontal layout keeps the full spec width but shrinks its height
            // to the tallest child.
            int realWidth = resolveRealWidth(widthMode, widthSpec);
            int realHeight = resolveRealHeight(heightMode, heightSpec);
            setMeasuredDimension(realWidth, realHeight);
            // The remeasure uses this layout's own measured size as exact specs and revisits only
            // children that depend on it; usedSize now covers every child. Example: exact width
            // 400, no padding or border, one unweighted child 100 wide and two weight-1 children
            // without margins give each weighted child exactly (400 - 100) / 2 = 150.
            if (needRemeasure) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
                count = children.size();
                for (int i = 0; i < count; i++)
                {
                    LayoutChild child = children.get(i);
                    if (child.isGone()) {
                        continue;
                    }
                    RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                    if ((-1 == lp.layoutHeight) || (lp.weight > 0)) {
                        measureChildHorizontal(child, widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        } else if (orientation == 0) {

            // Mirrors the horizontal branch with axes swapped: heights accumulate in usedSize,
            // weight splits the leftover height, and a layoutWidth of -1 under a non-exact width
            // triggers the second pass.
            int widthSpec = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpec = View.MeasureSpec.getSize(heightMeasureSpec);
            int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
            boolean needRemeasure = false;
            usedSize = 0;
            computeTotalWeight();
            int count = children.size();
            for (int i = 0; i < count; i++)
            {
                LayoutChild child = children.get(i);
                if (child.isGone()) {
                    continue;
                }
                RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                if ((View.MeasureSpec.EXACTLY != widthMode) && (-1 == lp.layoutWidth) || (lp.weight > 0)) {
                    needRemeasure = true;
                }
                measureChildVertical(child, widthMeasureSpec, heightMeasureSpec);
                if (lp.weight <= 0) {
                    usedSize += child.getHeightWithMargin();
                } else {
                    usedSize += lp.marginTop + lp.marginBottom;
                }
            }
            int realWidth = resolveRealWidth(widthMode, widthSpec);
            int realHeight = resolveRealHeight(heightMode, heightSpec);
            setMeasuredDimension(realWidth, realHeight);
            if (needRemeasure) {
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
                count = children.size();
                for (int i = 0; i < count; i++)
                {
                    LayoutChild child = children.get(i);
                    if (child.isGone()) {
                        continue;
                    }
                    RatioLayoutParams lp = (RatioLayoutParams)child.getLayoutParams();
                    if ((-1 == lp.layoutWidth) || (lp.weight > 0)) {
                        measureChildVertical(child, widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }

    /**
     * The cross-axis height removes padding, both borders and the child's vertical margins from
     * the parent spec. On the main axis a weighted child gets its share from weightedChildSpec
     * with only padding and borders removed, because its horizontal margins are already in
     * usedSize; an unweighted child also has its margins removed.
     */
    private void measureChildHorizontal(LayoutChild child, int widthSpec, int heightSpec) {
        RatioLayoutParams ratioLayoutParams = (RatioLayoutParams) child.getLayoutParams();
        // borderWidth << 1 is twice the border width, one for each side.
        int totalHeight = paddingTop + paddingBottom + (borderWidth << 1);
        totalHeight += ratioLayoutParams.marginTop + ratioLayoutParams.marginBottom;
        int childHeightMeasureSpec = getChildMeasureSpec(heightSpec, totalHeight, ratioLayoutParams.layoutHeight);
        int newSpecWidth;
        int targetPaddingWidth = paddingLeft + paddingRight + (borderWidth << 1);
        if (ratioLayoutParams.weight > 0) {
            newSpecWidth = weightedChildSpec(widthSpec, targetPaddingWidth, ratioLayoutParams.layoutWidth, ratioLayoutParams.weight);
        } else {
            targetPaddingWidth += ratioLayoutParams.marginLeft + ratioLayoutParams.marginRight;
            newSpecWidth = getChildMeasureSpec(widthSpec, targetPaddingWidth, ratioLayoutParams.layoutWidth);
        }
        child.measure(newSpecWidth, childHeightMeasureSpec);
    }

    /**
     * Same as measureChildHorizontal with axes swapped: width is the cross axis and weight divides
     * height.
     */
    private void measureChildVertical(LayoutChild child, int widthSpec, int heightSpec) {
        RatioLayoutParams ratioLayoutParams = (RatioLayoutParams) child.getLayoutParams();
        int newSpecWidth;
        int targetWidth = paddingLeft + paddingRight + (borderWidth << 1);

        targetWidth += ratioLayoutParams.marginLeft + ratioLayoutParams.marginRight;
        newSpecWidth = getChildMeasureSpec(widthSpec, targetWidth, ratioLayoutParams.layoutWidth);

        int childHeightMeasureSpec;
        int paddingHeight = paddingTop + paddingBottom + (borderWidth << 1);
        if (ratioLayoutParams.weight > 0) {
            childHeightMeasureSpec = weightedChildSpec(heightSpec, paddingHeight, ratioLayoutParams.layoutHeight, ratioLayoutParams.weight);
        } else {
            paddingHeight += ratioLayoutParams.marginTop + ratioLayoutParams.marginBottom;
            childHeightMeasureSpec = getChildMeasureSpec(heightSpec, paddingHeight, ratioLayoutParams.layoutHeight);
        }
        child.measure(newSpecWidth, childHeightMeasureSpec);
    }

    /**
     * Turns the parent's main-axis spec into a weighted child's spec. Available space is the
     * parent size minus padding, borders and usedSize, floored at 0; under EXACTLY the child gets
     * exactly weight * available / totalWeight, truncated, so weight 1.5 of 3 over 301 px gives
     * 150. In any other parent mode the child gets size 0 with mode 0, MeasureSpec.UNSPECIFIED,
     * until the exact remeasure.
     */
    private int weightedChildSpec(int selfSpec, int margin, int size, float weight) {
        int result;
        int newSize;
        int selfSpecMode = View.MeasureSpec.getMode(selfSpec);
        int selfSpecSize = View.MeasureSpec.getSize(selfSpec);
        selfSpecSize = Math.max(0, selfSpecSize - margin - usedSize);
        if (selfSpecMode == View.MeasureSpec.EXACTLY) {
            result = View.MeasureSpec.EXACTLY;
            if (weight > 0) {
                newSize = (int) ((weight * selfSpecSize) / totalWeight);
                newSize = newSize < 0 ? 0 : newSize;
            } else if (size >= 0) {
                newSize = size;
            } else {
                newSize = 0;
                result = 0;
            }
        } else {
            newSize = 0;
            result = 0;
        }
        return View.MeasureSpec.makeMeasureSpec(newSize, result);
    }

    /**
     * Sums the weights of non-gone children only, so hiding a child redistributes its share among
     * the rest.
     */
    private void computeTotalWeight() {
        totalWeight = 0;
        int count = children.size();
        for (int i = 0; i < count; i++) {
            LayoutChild child = children.get(i);
            if (child.isGone()) {
                continue;
            }
            RatioLayoutParams ratioLayoutParams = (RatioLayoutParams) child.getLayoutParams();
            totalWeight += ratioLayoutParams.weight;
        }
    }

    /**
     * An exact width is kept. Under AT_MOST only a vertical layout shrinks, to its widest child
     * plus horizontal padding and both borders, capped at the spec size; a horizontal layout keeps
     * the spec size. Any other mode logs an error and returns the spec size.
     */
    private int resolveRealWidth(int widthMode, int measureWidth) {
        int realWidth = measureWidth;
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                break;
            case View.MeasureSpec.AT_MOST: {
                switch (orientation) {
                    case 0:
                        int maxWidth = 0;
                        int count = children.size();
                        for (int i = 0; i < count; i++) {
                            LayoutChild child = children.get(i);
                            if (child.isGone()) {
                                continue;
                            }
                            int childWidth = child.getWidthWithMargin();
                            if (childWidth > maxWidth) {
                                maxWidth = childWidth;
                            }
                        }
                        maxChildWidth = maxWidth;
                        realWidth = Math.min(measureWidth, maxWidth + (paddingLeft + paddingRight + (borderWidth << 1)));
                        break;
                }
                break;
            }
            default: {
                Log.e("RatioLayout_TMTEST", "getRealWidth error mode:" + widthMode);
                break;
            }
        }
        return realWidth;
    }

    /**
     * An exact height is kept. Under AT_MOST a horizontal layout uses the tallest child plus
     * vertical padding and both borders, capped at the spec: children of 80 and 120 with 10 px
     * padding each side and a 2 px border give min(spec, 144). A vertical layout keeps the spec.
     */
    private int resolveRealHeight(int heightMode, int heightSize) {
        int result = heightSize;
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY: {
                break;
            }
            case View.MeasureSpec.AT_MOST: {
                switch (orientation) {
                    case 1: {
                        int maxHeight = 0;
                        int count = children.size();
                        for (int i = 0; i < count; i++) {
                            LayoutChild child = children.get(i);
                            if (child.isGone()) {
                                continue;
                            }
                            int childHeight = child.getHeightWithMargin();
                            if (childHeight > maxHeight) {
                                maxHeight = childHeight;
                            }
                        }
                        maxChildHeight = maxHeight;
                        result = Math.min(heightSize, maxHeight + (paddingTop + paddingBottom + (borderWidth << 1)));
                        break;
                    }
                }
                break;
            }
            // In other modes nothing is capped: a horizontal layout uses the tallest child, a
            // vertical one the sum of all children, each plus padding and both borders.
            default: {
                switch (orientation) {
                    case 1: {
                        int maxHeight = 0;
                        int count = children.size();
                        for (int i = 0; i < count; i++) {
                            LayoutChild child = children.get(i);
                            if (child.isGone()) {
                                continue;
                            }
                            int childHeight = child.getHeightWithMargin();
                            if (childHeight > maxHeight) {
                                maxHeight = childHeight;
                            }
                        }
                        maxChildHeight = maxHeight;
                        result = maxHeight + (paddingTop + paddingBottom + (borderWidth << 1));
                        break;
                    }
                    case 0: {
                        int totalHeight = 0;
                        int count = children.size();
                        for (int i = 0; i < count; i++) {
                            LayoutChild child = children.get(i);
                            if (child.isGone()) {
                                continue;
                            }
                            totalHeight += child.getHeightWithMargin();
                        }
                        result = totalHeight + (paddingTop + paddingBottom + (borderWidth << 1));
                        break;
                    }
                }
                break;
            }
        }
        return result;
    }

    public VirtualViewBase(ViewContext viewContext, LayoutConfig layoutConfig)
    {
        super(viewContext, layoutConfig);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Positions are computed from left and top, so children are placed in the same coordinate
        // space as this layout's own bounds.
        if (orientation == 1) {
            // Children go left to right from the inner edge: each starts at the running edge plus
            // its left margin, and the running edge then moves past its width and right margin.
            int nextLeft = paddingLeft + left + borderWidth;
            int count = children.size();
            for (int i = 0; i < count; i++) {
                LayoutChild child = children.get(i);
                if (child.isGone()) {
                    continue;
                }
                RatioLayoutParams ratioLayoutParams = (RatioLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childLeft = nextLeft + ratioLayoutParams.marginLeft;
                int childTop;
                // Gravity bits are tested in order, so centring wins over bottom alignment when
                // both are set. Centring uses the full top and bottom, ignoring padding and
                // margins: top 0, bottom 100 and a 40 px child give a top of 30.
                if ((ratioLayoutParams.gravity & 0x20) != 0) {
                    // centered vertically
                    childTop = (bottom + top - childHeight) >> 1;
                } else if ((ratioLayoutParams.gravity & 0x10) != 0) {
                    // aligned to the bottom
                    childTop = bottom - childHeight - paddingBottom - borderWidth - ratioLayoutParams.marginBottom;
                } else {
                    childTop = paddingTop + top + borderWidth + ratioLayoutParams.marginTop;
                }
                // Mirroring changes only where the child is drawn; nextLeft advances from the
                // unmirrored childLeft, so spacing is computed left to right and then reflected by
                // GravityUtils.mirrorOffset using isRtl() and the layout width.
                int realLeft = GravityUtils.mirrorOffset(isRtl(), left, getLayoutWidth(), childLeft, childWidth);
                child.layout(realLeft, childTop, realLeft + childWidth, childHeight + childTop);
                nextLeft = childLeft + (childWidth + ratioLayoutParams.marginRight);
            }
        } else if (orientation == 0) {
            // The vertical branch stacks children downward the same way, with gravity choosing the
            // horizontal position.
            int nextTop = top + paddingTop + borderWidth;
            int count = children.size();
            for (int i = 0; i < count; i++) {
                LayoutChild child = children.get(i);
                if (child.isGone()) {
                    continue;
                }
                RatioLayoutParams ratioLayoutParams = (RatioLayoutParams) child.getLayoutParams();
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int childTop = nextTop + ratioLayoutParams.marginTop;
                int childLeft;
                // Centring again ignores padding and margins and uses the midpoint of left and
                // right; right alignment subtracts padding, border, right margin and width from
                // right.
                if ((ratioLayoutParams.gravity & 4) != 0) {
                    // centered horizontally
                    childLeft = (right + left - childWidth) >> 1;
                } else if ((ratioLayoutParams.gravity & 2) != 0) {
                    // aligned to the right
                    childLeft = right - paddingRight - borderWidth - ratioLayoutParams.marginRight - childWidth;
                } else {
                    childLeft = paddingLeft + left + borderWidth + ratioLayoutParams.marginLeft;
                }
                // The horizontal position is mirrored for right-to-left as in the row case;
                // vertical stacking is unaffected.
                int realLeft = GravityUtils.mirrorOffset(isRtl(), left, getLayoutWidth(), childLeft, childWidth);
                child.layout(realLeft, childTop, childWidth + realLeft, childTop + childHeight);
                nextTop = childTop + (childHeight + ratioLayoutParams.marginBottom);
            }
        }
    }
}
