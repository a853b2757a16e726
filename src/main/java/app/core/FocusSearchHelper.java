/*
 * Chooses which item focus should move to from a focused item, in one of the four View.FOCUS_
 * directions, over any collection. Callers adapt the collection through FocusItemSource and each
 * item's bounds through FocusRectProvider. findNextFocusIn walks every item once, keeps the best
 * match so far as a rect, and replaces it when a candidate wins the private geometry tests:
 * direction first, then overlap with the focused item's beam, then a weighted distance.
 * FocusOrderComparator gives a separate reading order, top to bottom and then by left edge. Any
 * other direction value throws IllegalArgumentException.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import java.util.Comparator;

final class FocusSearchHelper {
    /**
     * Writes an item's bounds into the given rect, which callers reuse from one item to the next.
     */
    public interface FocusRectProvider<T> {
        void fillRect(T item, Rect rect);
    }

    /**
     * Exposes a collection as indexed items, read in index order from 0 to count - 1.
     */
    public interface FocusItemSource<T, V> {
        int count(T source);

        V itemAt(T source, int index);
    }

    /**
     * Returns the best item in the given direction from focused, or null when no item lies that
     * way; focusedRect must hold focused's bounds in the same coordinates the rect provider uses.
     */
    public static <L, T> T findNextFocusIn(L source, FocusItemSource<L, T> itemSource, FocusRectProvider<T> rectProvider, T focused, Rect focusedRect, int direction) {
        // Start with a rect just outside the focused one, on the side opposite the search direction
        Rect targetRect = new Rect(focusedRect);
        // Example for FOCUS_LEFT with focused left 100 and width 50: the start rect's left becomes
        // 151, so it never counts as lying to the left and the first real candidate always
        // replaces it.
        switch (direction) {
            case View.FOCUS_LEFT: targetRect.offset(focusedRect.width() + 1, 0); break;
            case View.FOCUS_RIGHT: targetRect.offset(-(focusedRect.width() + 1), 0); break;
            case View.FOCUS_UP: targetRect.offset(0, focusedRect.height() + 1); break;
            case View.FOCUS_DOWN: targetRect.offset(0, -(focusedRect.height() + 1)); break;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        T result = null;
        int count = itemSource.count(source);
        Rect candidateRect = new Rect();
        for (int i = 0; i < count; i++) {
            T item = itemSource.itemAt(source, i);
            // Identity check, so only the focused object itself is skipped.
            if (item == focused) continue;
            rectProvider.fillRect(item, candidateRect);
            boolean isCandidate;
            // Items not in the direction are dropped. A candidate wins outright when the current
            // best is not in the direction, or when the candidate passes the beam test against it.
            // It loses when the current best passes that test against it; otherwise the weighted
            // distance decides.
            if (isInDirection(focusedRect, candidateRect, direction)) {
                if (isInDirection(focusedRect, targetRect, direction) && !isBetterCandidate(direction, focusedRect, candidateRect, targetRect)) {
                    if (isBetterCandidate(direction, focusedRect, targetRect, candidateRect)) {
                        isCandidate = false;
                    } else {
                        // Weighted distance: the gap along the direction counts 13 times as much as the center offset
                        int major = Math.max(0, gapAlongDirection(direction, focusedRect, candidateRect));
                        int minor = centerOffset(direction, focusedRect, candidateRect);
                        int currentMajor = Math.max(0, gapAlongDirection(direction, focusedRect, targetRect));
                        int currentMinor = centerOffset(direction, focusedRect, targetRect);
                        // Example: gap 10 with center offset 20 scores 13*100 + 400 = 1700, which
                        // beats gap 5 with offset 40 at 13*25 + 1600 = 1925. A negative gap, from
                        // rects overlapping along the direction, is clamped to 0.
                        isCandidate = major * 13 * major + minor * minor < currentMajor * 13 * currentMajor + currentMinor * currentMinor;
                    }
                } else {
                    isCandidate = true;
                }
            } else {
                isCandidate = false;
            }
            if (isCandidate) {
                // targetRect keeps the winner's bounds, because candidateRect is overwritten for
                // the next item.
                targetRect.set(candidateRect);
                result = item;
            }
        }
        return result;
    }

    /**
     * rect1 beats rect2 only when rect1 overlaps the source's span across the direction (its beam)
     * and rect2 does not, and rect2 is not clearly farther ahead.
     */
    private static boolean isBetterCandidate(int direction, Rect source, Rect rect1, Rect rect2) {
        boolean perp1 = overlapsPerpendicular(direction, source, rect1);
        boolean perp2 = overlapsPerpendicular(direction, source, rect2);
        if (perp2 || !perp1) {
            return false;
        } else if (!isBeyondEdge(direction, source, rect2)) {
            return true;
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return true;
        } else {
            return Math.max(0, gapAlongDirection(direction, source, rect1)) < Math.max(1, edgeOffset(direction, source, rect2));
        }
    }

    /**
     * For LEFT, rect2's left edge must be strictly left of the source's left edge and its right
     * edge left of the source's right edge; the other directions mirror this, and partial overlap
     * still qualifies.
     */
    private static boolean isInDirection(Rect source, Rect rect2, int direction) {
        switch (direction) {
            case View.FOCUS_LEFT: return (source.right > rect2.right || source.left >= rect2.right) && source.left > rect2.left;
            case View.FOCUS_RIGHT: return (source.left < rect2.left || source.right <= rect2.left) && source.right < rect2.right;
            case View.FOCUS_UP: return (source.bottom > rect2.bottom || source.top >= rect2.bottom) && source.top > rect2.top;
            case View.FOCUS_DOWN: return (source.top < rect2.top || source.bottom <= rect2.top) && source.bottom < rect2.bottom;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Inclusive overlap test on the axis across the direction, so rects sharing only an edge
     * count: vertical spans for left and right, horizontal spans for up and down.
     */
    private static boolean overlapsPerpendicular(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT:
            case View.FOCUS_RIGHT: return rect.bottom >= source.top && rect.top <= source.bottom;
            case View.FOCUS_UP:
            case View.FOCUS_DOWN: return rect.right >= source.left && rect.left <= source.right;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * True when rect lies wholly past the source's leading edge in the direction; touching edges
     * count.
     */
    private static boolean isBeyondEdge(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT: return source.left >= rect.right;
            case View.FOCUS_RIGHT: return source.right <= rect.left;
            case View.FOCUS_UP: return source.top >= rect.bottom;
            case View.FOCUS_DOWN: return source.bottom <= rect.top;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance from the source's leading edge to rect's near edge; it is negative when the two
     * overlap along the direction.
     */
    private static int gapAlongDirection(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT: return source.left - rect.right;
            case View.FOCUS_RIGHT: return rect.left - source.right;
            case View.FOCUS_UP: return source.top - rect.bottom;
            case View.FOCUS_DOWN: return rect.top - source.bottom;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance from the source's leading edge to rect's far edge.
     */
    private static int edgeOffset(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_LEFT: return source.left - rect.left;
            case View.FOCUS_RIGHT: return rect.right - source.right;
            case View.FOCUS_UP: return source.top - rect.top;
            case View.FOCUS_DOWN: return rect.bottom - source.bottom;
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Distance between the two centers across the direction, with centers found by integer
     * halving; for example, top 0 and height 5 give a center of 2.
     */
    private static int centerOffset(int direction, Rect source, Rect rect) {
        switch (direction) {
            case View.FOCUS_RIGHT:
            case View.FOCUS_LEFT: return Math.abs(source.top + (source.height() / 2) - (rect.top + (rect.height() / 2)));
            case View.FOCUS_DOWN:
            case View.FOCUS_UP: return Math.abs(source.left + (source.width() / 2) - (rect.left + (rect.width() / 2)));
            default: throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
    }

    /**
     * Sorts by smaller top first, then smaller left (larger when reversed), then smaller bottom,
     * then smaller right (larger when reversed), returning 0 only for identical rects. Example:
     * with equal tops and lefts of 10 and 50, the item at 10 comes first, or second when reversed.
     */
    final static class FocusOrderComparator<T> implements Comparator<T> {
        private final boolean reversed;
        private final FocusRectProvider<T> rectProvider;
        /**
         * Scratch rects reused on every compare, so one instance must not serve two sorts at once.
         */
        private final Rect rectA = new Rect();
        private final Rect rectB = new Rect();

        FocusOrderComparator(boolean reversed, FocusRectProvider<T> rectProvider) {
            this.reversed = reversed;
            this.rectProvider = rectProvider;
        }

        @Override
        public final int compare(T a, T b) {
            Rect rectA = this.rectA;
            Rect rectB = this.rectB;
            rectProvider.fillRect(a, rectA);
            rectProvider.fillRect(b, rectB);
            if (rectA.top < rectB.top) {
                return -1;
            }
            if (rectA.top > rectB.top) {
                return 1;
            }
            if (rectA.left < rectB.left) {
                return reversed ? 1 : -1;
            } else if (rectA.left > rectB.left) {
                return reversed ? -1 : 1;
            } else {
                if (rectA.bottom < rectB.bottom) {
                    return -1;
                }
                if (rectA.bottom > rectB.bottom) {
                    return 1;
                }
                if (rectA.right < rectB.right) {
                    return reversed ? 1 : -1;
                } else if (rectA.right > rectB.right) {
                    return reversed ? -1 : 1;
                } else {
                    return 0;
                }
            }
        }
    }
}
