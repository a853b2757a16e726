/*
 * Groups the measurements of one grid cell: weights, counts, columns and rows, spans, a bounding
 * box and a list of integer indices.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class GridCellSpec {
    float weightX;
    float weightY;
    int count;
    int columns;
    int rows;
    int spanX;
    int spanY;
    int minLeft;
    int minTop;
    int maxRight;
    int maxBottom;
    List<Integer> indices;

    GridCellSpec() {
        // Starts the box empty, with minimums at MAX_VALUE and maximums at MIN_VALUE, so the first
        // min or max taken with any real edge replaces them.
        this.minLeft = Integer.MAX_VALUE;
        this.minTop = Integer.MAX_VALUE;
        this.maxRight = Integer.MIN_VALUE;
        this.maxBottom = Integer.MIN_VALUE;
        this.indices = new ArrayList<>();
    }
}
