package app.core;

import android.util.Log;
import android.view.View;
import android.view.View.MeasureSpec;

/**
 * Lays out children in a grid with a fixed number of columns. onMeasure gives each visible child
 * an equal cell width, and a fixed height when rowHeight is positive, then derives its own size
 * from those results. onLayout places children row by row, using the first child's measured size
 * for every cell. Spacing, column count and row height arrive through the typed property setters,
 * and each setter lets LayoutBase handle the key first. GridLayoutFactory is the
 * LayoutChildFactory that builds instances from a ViewContext and a LayoutConfig.
 */
public class GridLayoutView extends LayoutBase {
    /**
     * 横向间距
     */
    protected int horizontalSpacing = 0;
    /**
     * 竖向间距
     */
    protected int verticalSpacing = 0;
    /**
     * 列数
     */
    protected int columnCount = 1;
    /**
     * 行高
     */
    protected int rowHeight = -1;
    /**
     * Width of one cell, recomputed on each onMeasure; every visible child is measured to exactly
     * this width in that pass.
     */
    protected int cellWidth;

    /**
     * Factory that the layout system calls to create a GridLayoutView for a given ViewContext and
     * LayoutConfig.
     */
    public static final class GridLayoutFactory implements LayoutChild.LayoutChildFactory {
        @Override
        public final LayoutChild create(ViewContext viewContext, LayoutConfig layoutConfig) {
            return new GridLayoutView(viewContext, layoutConfig);
        }
    }

    public GridLayoutView(ViewContext ViewContext, LayoutConfig LayoutConfig) {
        super(ViewContext, LayoutConfig);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Direction 1 derives an exact height from an exact width, 2 the reverse, in the ratio
        // autoDimY to autoDimX; width 300 with autoDimX 3 and autoDimY 2 gives height 200.
        if (this.autoDimDirection > 0) {
            switch (this.autoDimDirection) {
                case 1:
                    if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec
                                .getSize(widthMeasureSpec) * autoDimY / autoDimX), View.MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
                        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec
                                .getSize(heightMeasureSpec) * autoDimX / autoDimY), View.MeasureSpec.EXACTLY);
                    }
                    break;
            }
        }

        int realWidthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int realHeightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int paddingSize = paddingLeft + paddingRight;
        // Width left after padding and the columnCount-1 gaps, split with integer division. A
        // width of 1000 with padding 20+20, spacing 10 and 3 columns gives (1000-60)/3 = 313,
        // leaving 1 px over. A columnCount of 0 makes this division throw ArithmeticException.
        cellWidth = (realWidthSize - (paddingSize + (horizontalSpacing * (columnCount - 1)))) / columnCount;

        int childCount = this.subViews.size();
        for (int i = 0; i < childCount; i++) {
            LayoutChild child = this.subViews.get(i);
            if (!child.isGone()) {
                // A positive rowHeight forces every visible cell to exactly cellWidth by
                // rowHeight. Otherwise the child's height spec comes from the parent spec minus
                // padding, twice the border width and the child's vertical margins, combined with
                // the child's own height request.
                if (this.rowHeight > 0) {
                    child.measure(
                            MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(this.rowHeight, MeasureSpec.EXACTLY)
                    );
                } else {
                    LayoutBase.LayoutParams childInfo = child.getLayoutParams();
                    int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
                    int childHeightSpec = LayoutBase.getChildMeasureSpec(
                            heightMeasureSpec,
                            paddingTop + paddingBottom + (borderWidth << 1) + childInfo.marginTop + childInfo.marginBottom,
                            childInfo.height
                    );
                    child.measure(childWidthSpec, childHeightSpec);
                }
            }
        }

        // Under AT_MOST the width shrinks to fit one row. It is padding plus the widths with
        // margins of the first columnCount children and the gaps between them, capped at the spec
        // size. Three children of 313 with spacing 10 and padding 40 give 999, within a cap of
        // 1000.
        if (MeasureSpec.AT_MOST == widthMode) {
            realWidthSize = paddingLeft + paddingRight;
            int childCount1 = this.subViews.size();
            int count = 0;
            for (int j = 0; j < childCount1; ++j) {
                LayoutChild child = this.subViews.get(j);
                realWidthSize += child.getMeasuredWidthWithMargin();
                ++count;
                if (count >= this.columnCount) break;
                realWidthSize += this.horizontalSpacing;
            }
            realWidthSize = Math.min(realWidthSize, View.MeasureSpec.getSize(widthMeasureSpec));
        } else if (MeasureSpec.EXACTLY != widthMode) {
            // Any mode other than AT_MOST or EXACTLY only logs an error; the spec size is kept as
            // the width.
            Log.e("GridLayout_TMTEST", "getRealWidth error mode:" + widthMode);
        }

        // Under EXACTLY the spec height is kept unchanged. In the other modes the height is built
        // from rows, and only AT_MOST caps it at the spec size.
        if (MeasureSpec.AT_MOST == heightMode || MeasureSpec.UNSPECIFIED == heightMode) {
            realHeightSize = 0;
            if (this.subViews.size() > 0) {
                int childCount2 = this.subViews.size();
                // Row count rounds up over all children, gone ones included: 7 children in 3
                // columns give 2 + 1 = 3 rows.
                int rowCount = childCount2 / this.columnCount + ((childCount2 % this.columnCount > 0) ? 1 : 0);
                // Uses rowHeight when set, else the first child's measured height for every row.
                // With rowHeight 100, 3 rows, padding 10+10 and spacing 8, the total is 300 + 20 +
                // 16 = 336.
                realHeightSize = (this.rowHeight > 0)
                        ? (this.rowHeight * rowCount)
                        : (rowCount * (this.subViews.get(0)).getMeasuredHeight());
                realHeightSize = realHeightSize + this.paddingTop + this.paddingBottom + ((rowCount - 1) * this.verticalSpacing);
            }
            if (MeasureSpec.AT_MOST == heightMode) {
                realHeightSize = Math.min(realHeightSize, View.MeasureSpec.getSize(heightMeasureSpec));
            }
        }

        setMeasuredSize(realWidthSize, realHeightSize);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every cell gets the first child's measured size. Positions start from left and top plus
        // padding.
        if (this.subViews.size() > 0) {
            int x = paddingLeft + left;
            int y = top + this.paddingTop;
            int childCount = this.subViews.size();
            LayoutChild child0 = this.subViews.get(0);
            getMeasuredWidth();
            int childWidth = child0.getMeasuredWidth();
            int childHeight = child0.getMeasuredHeight();
            int rowCount = childCount / this.columnCount + ((childCount % this.columnCount > 0) ? 1 : 0);
            int childIndex = 0;
            for (int row = 0; row < rowCount; ++row) {
                int offset = x;
                // A gone child still uses up a column slot and an index but does not advance
                // offset, so later visible children in that row move into its place.
                for (int col = 0; col < this.columnCount && childIndex < childCount; ++col) {
                    LayoutChild child = this.subViews.get(childIndex++);
                    if (!child.isGone()) {
                        // Each cell's left edge is mirrored when this layout is right-to-left.
                        int itemLeft = GravityUtils.mirrorOffset(isRtl(), left, getLayoutWidth(), offset, childWidth);
                        child.layout(itemLeft, y, itemLeft + childWidth, y + childHeight);
                        offset += childWidth + this.horizontalSpacing;
                    }
                }
                // Each row steps down by rowHeight when positive, else by the first child's
                // height, plus verticalSpacing.
                y += (this.rowHeight > 0 ? this.rowHeight : childHeight) + this.verticalSpacing;
            }
        }
    }

    @Override
    public final boolean setFloatProperty(int key, float value) {
        // LayoutBase gets the key first. Only keys it rejects reach this switch, and the returned
        // flag tells the caller whether either class handled the key.
        boolean float_prop = super.setFloatProperty(key, value);
        if (!float_prop) {
            float_prop = true;
            switch (key) {
                case 2129234981:
                    horizontalSpacing = DimenUtils.toPx(value);
                    break;
                case 196203191:
                    verticalSpacing = DimenUtils.toPx(value);
                    break;
                case 1671241242:
                    // rowHeight is rounded to an int before conversion, unlike the two spacing
                    // values.
                    rowHeight = DimenUtils.toPx(Math.round(value));
                    break;
                default:
                    float_prop = false;
            }
        }

        return float_prop;
    }

    @Override
    public final boolean setIntProperty(int key, int value) {
        boolean int_prop = super.setIntProperty(key, value);
        if (!int_prop) {
            int_prop = true;
            switch (key) {
                case -669528209:
                    // Only this int setter accepts the column count; the float setter and both Alt
                    // setters have no case for it.
                    this.columnCount = value;
                    break;
                case 2129234981:
                    horizontalSpacing = DimenUtils.toPx(value);
                    break;
                case 196203191:
                    verticalSpacing = DimenUtils.toPx(value);
                    break;
                case 1671241242:
                    rowHeight = DimenUtils.toPx(value);
                    break;
                default:
                    int_prop = false;
            }
        }

        return int_prop;
    }

    @Override
    public final boolean setStringProperty(int key, String value) {
        // The two spacing keys, when given as strings, go to propertyStore unparsed, along with
        // this view and flag 1. They are reported as handled without consulting LayoutBase; every
        // other key is passed to the base.
        switch (key) {
            case 196203191:
                propertyStore.put(this, 196203191, value, 1);
                return true;

            case 2129234981:
                propertyStore.put(this, 2129234981, value, 1);
                return true;

            default:
                return super.setStringProperty(key, value);
        }
    }

    /**
     * Handles the same keys as setFloatProperty but converts with DimenUtils.toScaledPx instead of
     * toPx, and does not round rowHeight.
     */
    @Override
    public final boolean setFloatPropertyAlt(int key, float value) {
        boolean float_prop = super.setFloatPropertyAlt(key, value);
        if (!float_prop) {
            float_prop = true;
            switch (key) {
                case 2129234981:
                    horizontalSpacing = DimenUtils.toScaledPx(value);
                    break;
                case 196203191:
                    verticalSpacing = DimenUtils.toScaledPx(value);
                    break;
                case 1671241242:
                    rowHeight = DimenUtils.toScaledPx(value);
                    break;
                default:
                    float_prop = false;
            }
        }

        return float_prop;
    }

    /**
     * Counterpart of setIntProperty that converts with toScaledPx; it has no column count case.
     */
    @Override
    public final boolean setIntPropertyAlt(int key, int value) {
        boolean int_prop = super.setIntPropertyAlt(key, value);
        if (!int_prop) {
            int_prop = true;
            switch (key) {
                case 2129234981:
                    horizontalSpacing = DimenUtils.toScaledPx(value);
                    break;
                case 196203191:
                    verticalSpacing = DimenUtils.toScaledPx(value);
                    break;
                case 1671241242:
                    rowHeight = DimenUtils.toScaledPx(value);
                    break;
                default:
                    int_prop = false;
            }
        }

        return int_prop;
    }
}
