/*
 * Tracks a start/end range in three forms: the current values, a pending pair awaiting commit, and
 * a committed base pair. Integer.MIN_VALUE marks a value that was not supplied.
 */
package app.core;

public class ScrollRange {
    public int currentStart;
    public int currentEnd;
    public int pendingStart = Integer.MIN_VALUE;
    public int pendingEnd = Integer.MIN_VALUE;
    public int baseStart;
    public int baseEnd;
    public boolean reversed;
    public boolean pending;

    public ScrollRange() {
        currentStart = 0;
        currentEnd = 0;
        baseStart = 0;
        baseEnd = 0;
        reversed = false;
        pending = false;
    }

    /**
     * Stores the pending pair and updates the current values, swapping them when reversed, so (10,
     * 40) gives currentStart 40 and currentEnd 10. A MIN_VALUE argument leaves the matching
     * current value unchanged.
     */
    public final void setPendingRange(int start, int end) {
        pendingStart = start;
        pendingEnd = end;
        pending = true;
        if (reversed) {
            if (end != Integer.MIN_VALUE) {
                currentStart = end;
            }
            if (start != Integer.MIN_VALUE) {
                currentEnd = start;
            }
        } else {
            if (start != Integer.MIN_VALUE) {
                currentStart = start;
            }
            if (end != Integer.MIN_VALUE) {
                currentEnd = end;
            }
        }
    }

    /**
     * Clears the pending flag and copies each supplied value into both base and current. The
     * pending values themselves are left as they were.
     */
    public final void commitRange(int start, int end) {
        pending = false;
        if (start != Integer.MIN_VALUE) {
            baseStart = start;
            currentStart = start;
        }
        if (end != Integer.MIN_VALUE) {
            baseEnd = end;
            currentEnd = end;
        }
    }
}
