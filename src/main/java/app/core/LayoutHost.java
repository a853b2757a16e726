/*
 * Contract for a host that measures, lays out and bounds a child, reports page size, and scrolls
 * by a distance.
 */
package app.core;

public interface LayoutHost {
    void layoutChild(boolean changed, int l, int t, int r, int b);

    void measureChild(int widthSize, int heightSize);

    int getPageHeight();

    int getPageWidth();

    void setChildBounds(int left, int top, int right, int bottom);

    void scrollToPosition(int currentScrollY, int distanceY);
}
