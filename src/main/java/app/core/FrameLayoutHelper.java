/*
 * Measures and places children like a frame, stacking each visible child in the same box and
 * positioning it by its gravity bits. onMeasure can first force one dimension from an aspect
 * ratio. It then measures each visible child and sizes itself from the largest child plus padding
 * and borders. Finally it measures again the children that asked to match the parent, now that its
 * own size is known. onLayout positions each visible child from its measured size and gravity, and
 * Factory and generateParams let callers create this helper and its params type.
 */
package app.core;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FrameLayoutHelper extends LayoutBase {
    /**
     * Rebuilt on each onMeasure call; it holds visible children whose match-parent size could not
     * be resolved in the first pass.
     */
    private List<LayoutChild> matchParentChildren;

    public FrameLayoutHelper(ViewContext context, LayoutConfig config) {
        super(context, config);
        this.matchParentChildren = new ArrayList();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Direction 1 derives an exact height from an exact width, and direction 2 does the
        // reverse; other values, or a non-exact source spec, leave both specs as they are.
        // Example: exact width 300 with autoDimX 4 and autoDimY 3 gives an exact height of 300 * 3
        // / 4 = 225.
        if(this.autoDimDirection > 0) {
            switch(this.autoDimDirection) {
                case 1:
                    if(View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)((float)View.MeasureSpec.getSize(widthMeasureSpec) * this.autoDimY / this.autoDimX), View.MeasureSpec.EXACTLY);
                    }
                    break;
                case 2:
                    if(View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
                        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int)((float)View.MeasureSpec.getSize(heightMeasureSpec) * this.autoDimX / this.autoDimY), View.MeasureSpec.EXACTLY);
                    }
            }
        }

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        this.matchParentChildren.clear();
        int count = this.children.size();

        for(int index = 0; index < count; ++index) {
            LayoutChild child = (LayoutChild)this.children.get(index);
            if(!child.isGone()) {
                LayoutBase.Params params = (LayoutBase.Params)child.getLayoutParams();
                // A size of -1 marks match-parent. Such a child is collected when the matching
                // parent dimension is not yet exact, because its final size depends on the size
                // this pass computes.
                if(View.MeasureSpec.EXACTLY != heightMode && -1 == params.layoutHeight || View.MeasureSpec.EXACTLY != widthMode && -1 == params.layoutWidth) {
                    this.matchParentChildren.add(child);
                }

                this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }

        // AT_MOST shrinks the width to the content: the widest visible child with margins, plus
        // both paddings, plus the border twice, capped by the spec size. Example: spec 500,
        // padding 10 and 10, border 2 and widest child 200 give min(500, 224) = 224.
        if(View.MeasureSpec.AT_MOST == widthMode) {
            count = this.children.size();
            int maxWidth = 0;

            for(int index = 0; index < count; ++index) {
                LayoutChild child = (LayoutChild)this.children.get(index);
                if(!child.isGone()) {
                    int childWidth = child.getMeasuredWidthWithMargin();
                    if(childWidth > maxWidth) {
                        maxWidth = childWidth;
                    }
                }
            }

            width = Math.min(width, this.paddingLeft + maxWidth + this.paddingRight + (this.borderWidth << 1));
        } else if(View.MeasureSpec.EXACTLY != widthMode) {
            // Reached only for an UNSPECIFIED width; the error is logged and the spec size is kept
            // as the width.
            Log.e("FrameLayout_TMTEST", "getRealWidth error mode:" + String.valueOf(widthMode));
        }

        if(View.MeasureSpec.AT_MOST == heightMode) {
            count = this.children.size();
            int maxHeight = 0;

            for(int index = 0; index < count; ++index) {
                LayoutChild child = (LayoutChild)this.children.get(index);
                if(!child.isGone()) {
                    int childHeight = child.getMeasuredHeightWithMargin();
                    if(childHeight > maxHeight) {
                        maxHeight = childHeight;
                    }
                }
            }

            height = Math.min(height, this.paddingTop + maxHeight + this.paddingBottom + (this.borderWidth << 1));
        } else if(View.MeasureSpec.EXACTLY != heightMode) {
            // An unspecified height takes the content height with no cap, unlike the AT_MOST
            // branch above.
            count = this.children.size();
            int maxHeight = 0;

            for(int index = 0; index < count; ++index) {
                LayoutChild child = (LayoutChild)this.children.get(index);
                if(!child.isGone()) {
                    int childHeight = child.getMeasuredHeightWithMargin();
                    if(childHeight > maxHeight) {
                        maxHeight = childHeight;
                    }
                }
            }

            height = maxHeight + this.paddingTop + this.paddingBottom + (this.borderWidth << 1);
        }

        // The measured size must be set before the second pass, because that pass turns
        // measuredWidth and measuredHeight into exact specs for the collected children.
        this.setMeasuredSize(width, height);
        if(this.matchParentChildren.size() > 0) {
            count = this.matchParentChildren.size();

            for(int index = 0; index < count; ++index) {
                LayoutChild child = (LayoutChild)this.matchParentChildren.get(index);
                this.measureChild(child, View.MeasureSpec.makeMeasureSpec(this.measuredWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(this.measuredHeight, View.MeasureSpec.EXACTLY));
            }
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = this.children.size();

        for(int index = 0; index < count; ++index) {
            LayoutChild child = (LayoutChild)this.children.get(index);
            if(!child.isGone()) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                FrameLayoutHelper.LayoutParams params = (FrameLayoutHelper.LayoutParams)child.getLayoutParams();
                int childLeft;
                // Bit 4 centers horizontally and bit 2 aligns right; otherwise the child aligns
                // left. The left and right cases count padding, margin and border, but the
                // centered case ignores them.
                if((params.gravity & 4) != 0) {
                    // The shift binds looser than the arithmetic, so this is (right + left -
                    // childWidth) / 2; for example left 0, right 300 and child 100 give 100.
                    childLeft = right + left - childWidth >> 1;
                } else if((params.gravity & 2) != 0) {
                    childLeft = right - this.paddingRight - params.marginRight - childWidth - this.borderWidth;
                } else {
                    childLeft = left + this.paddingLeft + params.marginLeft + this.borderWidth;
                }

                int childTop;
                // Vertical gravity follows the same rules: bit 32 centers, bit 16 aligns to the
                // bottom, and otherwise the child aligns to the top.
                if((params.gravity & 32) != 0) {
                    childTop = bottom + top - childHeight >> 1;
                } else if((params.gravity & 16) != 0) {
                    childTop = bottom - childHeight - this.paddingBottom - params.marginBottom - this.borderWidth;
                } else {
                    childTop = top + this.paddingTop + params.marginTop + this.borderWidth;
                }

                // The computed left edge is passed, with the RTL flag, the left edge, the width
                // and the child width, to GravityUtils.mirrorOffset, whose result replaces
                // childLeft before layout.
                childLeft = GravityUtils.mirrorOffset(this.isRtl(), left, this.getWidth(), childLeft, childWidth);
                int childBottom = childTop + childHeight;
                child.layout(childLeft, childTop, childLeft + childWidth, childBottom);
            }
        }

    }

    @Override
    public final LayoutBase.Params generateParams() {
        return new FrameLayoutHelper.LayoutParams();
    }

    public static final class Factory implements LayoutChild.Factory {
        @Override
        public final LayoutChild build(ViewContext context, LayoutConfig config) {
            return new FrameLayoutHelper(context, config);
        }
    }

    public static final class LayoutParams extends LayoutBase.Params {
        public int gravity;

        @Override
        public final boolean setAttribute(int key, int value) {
            // The base Params handle the key first, and only keys they reject are tried here. The
            // one key recognised here stores the value as gravity and returns true; any other key
            // returns false.
            if(!super.setAttribute(key, value)) {
                boolean handled;
                resolve:
                {
                    boolean matched = true;
                    switch(key) {
                        default:
                            handled = false;
                            break resolve;
                        case 516361156:
                            this.gravity = value;
                    }

                    handled = matched;
                }

                return handled;
            } else {
                return true;
            }
        }

        public LayoutParams() {
        }
    }
}
