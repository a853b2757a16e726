/*
 * Adapts a single Android View to the LayoutChild contract so a layout engine can measure, lay
 * out, size and recolor it. measure and onMeasure first apply an optional fixed aspect ratio to
 * the incoming specs. If the view is a LayoutHost, calls go to its own measuring and layout
 * methods; otherwise they go to the plain View. Content size comes from the host's page size or
 * the view's measured size. Every method dereferences view, so it must be set before use.
 */
package app.core;

import android.os.Build;
import android.view.View;

public class ViewWrapper extends LayoutChild {

	protected View view;

	public ViewWrapper(ViewContext view, LayoutConfig layoutConfig) {
		super(view, layoutConfig);
	}

	@Override
	public void clearBackground() {
		super.clearBackground();
		// setBackground exists from API 16; older releases only offer setBackgroundDrawable, which
		// clears the background the same way.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			this.view.setBackground(null);
		} else {
			this.view.setBackgroundDrawable(null);
		}
	}

	@Override
	public void onReset() {
		super.onReset();
	}

	@Override
	protected final void setBackgroundColor(int color) {
		this.view.setBackgroundColor(color);
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Mode 1 derives height from an exact width, mode 2 derives width from an exact height,
		// and any other value leaves both specs untouched.
		if (aspectMode > 0) {
			if (aspectMode == 1) {
				// Only an EXACTLY width is scaled; an AT_MOST or UNSPECIFIED width passes both
				// specs through unchanged. Example: width 300 with aspectWidth 4 and aspectHeight
				// 3 gives an exact height of 225.
				if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
					heightMeasureSpec = View.MeasureSpec
							.makeMeasureSpec(
									(int) ((View.MeasureSpec
											.getSize(widthMeasureSpec) * this.aspectHeight) / this.aspectWidth),
									View.MeasureSpec.EXACTLY);
				}
			} else if (aspectMode == 2) {
				// Example: an exact height of 200 with aspectWidth 16 and aspectHeight 9 gives
				// 3200 divided by 9, truncated to an exact width of 355.
				if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
					widthMeasureSpec = View.MeasureSpec
							.makeMeasureSpec(
									(int) ((View.MeasureSpec
											.getSize(heightMeasureSpec) * this.aspectWidth) / this.aspectHeight),
									View.MeasureSpec.EXACTLY);
				}
			}
		}
		// Plain views get no call here; only a LayoutHost receives the adjusted specs, through
		// scrollToPosition.
		if (this.view instanceof LayoutHost) {
			((LayoutHost) this.view).scrollToPosition(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if (this.view instanceof LayoutHost) {
			((LayoutHost) this.view).layoutChild(changed, left, top, right, bottom);
		}
	}

	@Override
	public final int getContentWidth() {
		// A LayoutHost reports its page width instead of the View's measured width.
		if (this.view instanceof LayoutHost) {
			return ((LayoutHost) this.view).getPageWidth();
		} else {
			// Measured sizes are valid only after measure has run.
			return this.view.getMeasuredWidth();
		}
	}

	@Override
	public final int getContentHeight() {
		if (this.view instanceof LayoutHost) {
			return ((LayoutHost) this.view).getPageHeight();
		} else {
			return this.view.getMeasuredHeight();
		}
	}

	@Override
	public final void measure(int widthMeasureSpec, int heightMeasureSpec) {
		// Same aspect adjustment as onMeasure, so the specs passed on to the view match.
		if (aspectMode > 0) {
			if (aspectMode == 1) {
				if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
					heightMeasureSpec = View.MeasureSpec
							.makeMeasureSpec(
									(int) ((View.MeasureSpec
											.getSize(widthMeasureSpec) * this.aspectHeight) / this.aspectWidth),
									View.MeasureSpec.EXACTLY);
				}
			} else if (aspectMode == 2) {
				if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
					widthMeasureSpec = View.MeasureSpec
							.makeMeasureSpec(
									(int) ((View.MeasureSpec
											.getSize(heightMeasureSpec) * this.aspectWidth) / this.aspectHeight),
									View.MeasureSpec.EXACTLY);
				}
			}
		}
		// A LayoutHost measures through measureChild; any other view uses the normal View.measure.
		if (this.view instanceof LayoutHost) {
			((LayoutHost) this.view).measureChild(widthMeasureSpec, heightMeasureSpec);
		} else {
			this.view.measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public final void layout(int left, int top, int right, int bottom) {
		// The superclass records the bounds first, and only then does the view receive them.
		super.layout(left, top, right, bottom);
		if (this.view instanceof LayoutHost) {
			((LayoutHost) this.view).setChildBounds(left, top, right, bottom);
		} else {
			this.view.layout(left, top, right, bottom);
		}
	}

	@Override
	public final View getView() {
		return this.view;
	}
}
