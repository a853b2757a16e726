/*
 * On init, sets the shared RoundRectHolder shape renderer to draw a rounded rectangle using the
 * given radius for both the x and y corners.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectRenderer extends Drawer {

    @Override
    public void init() {
        RoundRectHolder.shapeRenderer = new RoundRectHolder.ShapeRenderer() {
            @Override
            public void draw(Canvas canvas, RectF drawRegion, float radius, Paint paint) {
                canvas.drawRoundRect(drawRegion, radius, radius, paint);
            }
        };
    }
}
