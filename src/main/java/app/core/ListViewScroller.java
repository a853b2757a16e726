/*
 * Adapts a ListView to AutoScroller, scrolling through ListViewCompat; an empty list or a zero
 * direction reports no scroll.
 */
package app.core;

import android.widget.ListView;

public class ListViewScroller extends AutoScroller {

	private final ListView listView;

	public ListViewScroller(ListView listView) {
		super(listView);
		this.listView = listView;
	}

	@Override
	public final void scrollBy(int pixel) {
		ListViewCompat.scrollListBy(listView, pixel);
	}

	@Override
	public final boolean canTargetScroll(int direction) {
		final int itemCount = listView.getCount();
		if (itemCount == 0) {
			return false;
		}

		boolean can;
		final int childCount = listView.getChildCount();
		final int firstChild = listView.getFirstVisiblePosition();
		final int lastChild = firstChild + childCount;
		if (direction > 0) {
			// True if items lie past the last visible one, or if the last child's bottom sits
			// below the list. For example, 20 items, first visible 15 and 5 children give 20, so
			// only the bottom check decides.
			can = lastChild < itemCount || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight();
		} else if (direction < 0) {
			can = firstChild > 0 || listView.getChildAt(0).getTop() < 0;
		} else {
			can = false;
		}
		return can;
	}
}
