/*
 * Turns raw pager scroll callbacks into per-page offset, prepare, select and deselect
 * notifications for a Listener. onScrolled computes a fractional position from page and offset and
 * compares it with the last one to get the direction. It reports offsets for the page in view and
 * its neighbour, and pushes all other pages to offset 1. When scrollState is 0, every page is
 * settled around currentPosition. setCurrentPosition records the previous page and sends onPrepare
 * to pages not yet prepared. The dispatched and offsets maps are the state these paths share.
 */
package app.core;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.ixlavik.framework.utils.BaseUtils;

public final class SlideTracker {
    private Listener listener;
    private float lastOffset;
    private int previousPosition;
    int currentPosition;
    int itemCount;
    int scrollState;
    private boolean alwaysPreload;
    /**
     * True for a position once onPrepare was sent to it; cleared when that position is deselected,
     * so onPrepare fires again later.
     */
    SparseBooleanArray dispatched = new SparseBooleanArray();
    /**
     * Last offset reported per position, read as 0 when absent; a stored 1 makes the loops skip
     * re-sending offset 1.
     */
    SparseArray<Float> offsets = new SparseArray<>();

    public interface Listener {
        void onPrepare(int position);
        void onOffsetChanged(int position, float offset, boolean downward, boolean preparedOnly);
        void onSelected(int position);
        void onDeselected(int position);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    public final void onScrolled(int p, float o) {
        float x = p + o;
        // Direction from the fractional position: going from 2.1 to 2.3 gives down=true, and equal
        // values return early below.
        boolean down = lastOffset <= x;
        if (scrollState == 0) {
            settleAll();
        } else {
            boolean adj = true;
            if (BaseUtils.isEqual(x, lastOffset)) return;
            boolean tiny = o <= 0.001f && o >= -0.001f;
            int tgt;
            // offset near zero while moving down: pair with the previous position instead of the next
            if (tiny && down) { tgt = p - 1; adj = false; }
            else tgt = p + 1;
            // Every page other than the pair in view is forced to offset 1 with preparedOnly=true,
            // which always passes notifyOffset's filter.
            for (int i = 0; i < itemCount; i++) {
                if (i == p || i == tgt) continue;
                if (offsets.get(i, 0f) != 1f)
                    notifyOffset(i, 1f, down, true);
            }
            if (adj) {
                // Example moving down with p=2 and o=0.3: page 2 is reported at 0.3, and page 3
                // gets onSelected with 0.7 stored, since setOffset stores 1 minus the offset.
                if (down) { notifyOffset(p, o, true, false); setOffset(tgt, o, false); }
                else { float ro = 1f - o; notifyOffset(tgt, ro, false, false); setOffset(p, ro, false); }
            } else {
                float ro = 1f - o;
                notifyOffset(tgt, ro, true, false);
                setOffset(p, ro, false);
            }
        }
        lastOffset = x;
    }

    private void settleAll() {
        for (int i = 0; i < itemCount; i++) {
            // The current page is skipped here and handled after the loop.
            if (i == currentPosition) continue;
            if (!BaseUtils.getValueFromSparseBooleanArray(dispatched, i, false)) {
                if (listener != null) listener.onPrepare(i);
                dispatched.put(i, true);
            }
            if (offsets.get(i, 0f) != 1f) notifyOffset(i, 1f, false, true);
        }
        // showToast=true forces the store, so the current page's offset becomes 0 and it gets
        // onSelected before the onDeselected call below.
        setOffset(currentPosition, 1f, true);
        int pos = currentPosition;
        if (listener != null) listener.onDeselected(pos);
        dispatched.put(pos, false);
    }

    private void setOffset(int pos, float offset, boolean showToast) {
        // Outside the forced cases, only the current page, or any page while scrollState is 1,
        // gets onSelected and a stored offset.
        if (alwaysPreload || pos == currentPosition || scrollState == 1 || showToast) {
            if (listener != null) listener.onSelected(pos);
            offsets.put(pos, 1f - offset);
        }
    }

    private void notifyOffset(int pos, float offset, boolean scrollToPrevious, boolean preparedOnly) {
        // Offsets are reported only for the previous page, pages next to the current one that are
        // not at 1, any page while scrollState is 1, or preparedOnly calls.
        if (alwaysPreload || pos == previousPosition || scrollState == 1 || isAdjacent(pos) || preparedOnly) {
            if (listener != null) listener.onOffsetChanged(pos, offset, scrollToPrevious, preparedOnly);
            offsets.put(pos, offset);
        }
    }

    private boolean isAdjacent(int pos) {
        int cp = currentPosition;
        return (pos == cp + 1 || pos == cp - 1) && offsets.get(pos, 0f) != 1f;
    }

    public final void setCurrentPosition(int position) {
        previousPosition = currentPosition;
        currentPosition = position;
        int pos = currentPosition;
        // The new current page gets onDeselected and its prepared flag cleared, and every other
        // page not yet prepared gets onPrepare once.
        if (listener != null) listener.onDeselected(pos);
        dispatched.put(pos, false);
        for (int i = 0; i < itemCount; i++) {
            if (i == currentPosition || BaseUtils.getValueFromSparseBooleanArray(dispatched, i, false)) continue;
            if (listener != null) listener.onPrepare(i);
            dispatched.put(i, true);
        }
    }
}
