/*
 * Contract for an element that can be measured, laid out and drawn.
 */
package app.core;

import android.graphics.Canvas;

public interface Measurable {
    void measure(int widthSpec, int heightSpec);

    void layout(boolean changed, int right, int bottom);

    void draw(Canvas canvas);
}
