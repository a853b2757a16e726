/*
 * Stores margin, origin and padding values for a vlayout LayoutHelper and hands them back singly
 * or as horizontal and vertical sums, while adding no align offset of its own.
 */
package app.core;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.LayoutManagerHelper;

public abstract class AbstractBoundsHolder extends LayoutHelper {

	protected int marginStart, marginEnd;
	protected int originX, originY;
	protected int paddingStart, paddingEnd;
	protected int paddingTop, paddingBottom;

	/**
	 * Arguments land in order in marginStart, originX, marginEnd and originY, so
	 * getMarginHorizontal adds the first and third and getOriginSum the second and fourth; e.g.
	 * (4, 8, 6, 2) gives 10 and 10.
	 */
	public void setMargins(int topEnd, int topStart, int bottomEnd, int bottomStart) {
		this.marginStart = topEnd;
		this.marginEnd = bottomEnd;
		this.originX = topStart;
		this.originY = bottomStart;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		paddingStart = left;
		paddingTop = top;
		paddingEnd = right;
		paddingBottom = bottom;
	}

	/**
	 * Contributes no align offset unless a subclass overrides it.
	 */
	@Override
	public int computeAlignOffset(int minSize, boolean motionY, boolean fixedScrollRatio, LayoutManagerHelper bounds) {
		return 0;
	}

	public final int getPaddingHorizontal() {
		return paddingStart + paddingEnd;
	}

	public final int getPaddingVertical() {
		return paddingTop + paddingBottom;
	}

	public final int getMarginHorizontal() {
		return marginStart + marginEnd;
	}

	public final int getOriginSum() {
		return originX + originY;
	}

	public final int getOriginX() {
		return originX;
	}

	public final int getOriginY() {
		return originY;
	}

	public final int getPaddingTop(){
		return paddingTop;
	}

	public final int getPaddingBottom(){
		return paddingBottom;
	}
}
