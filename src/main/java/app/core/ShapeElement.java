/*
 * Draws a single circle, rectangle or oval with the element's paint. setIntAttribute and
 * setFloatAttribute store the shape, size, fill color, stroke width and paint style, converting
 * sizes to pixels. updatePaint copies the fill color onto the paint and, for a circle, sets the
 * height to the width; draw then places the shape inside its parent from the gravity bits and the
 * margins.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ShapeElement extends BaseElement {
    protected RectF bounds;
    protected int fillColor;
    protected int height;
    // 1 circle, 2 rectangle, 3 oval
    protected int shape = 1;
    protected int width;

    public ShapeElement(AppManagers appManagers, BindingState bindingState) {
        super(appManagers, bindingState);
        this.styles.apply();
    }

    public static final class Factory implements VirtualView.LayoutHelperFactory {
        @Override
        public final VirtualView create(AppManagers appManagers, BindingState bindingState) {
            return new ShapeElement(appManagers, bindingState);
        }
    }

    @Override
    public final void updateBounds() {
        Rect rect = this.drawBounds;
        if (rect == null) {
            // An existing drawBounds is reused so repeated updates do not allocate; it covers only
            // width by height at the origin.
            this.drawBounds = new Rect(0, 0, this.width, this.height);
        } else {
            rect.set(0, 0, this.width, this.height);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        int left = this.left;
        int width = this.width;
        int height = this.height;
        // A positive width allows the gravity bits to move the shape: bit 2 aligns it to the right
        // margin and bit 4 centres it. A width of zero or less stretches it from left to the
        // parent's right margin. With parentWidth 300, width 100 and marginRight 10, left is 190
        // for bit 2 and 100 for bit 4.
        if (width > 0) {
            if ((this.gravity & 2) != 0) {
                left = (this.parentWidth - this.marginRight) - this.width;
            } else if ((this.gravity & 4) != 0) {
                left = (this.parentWidth - this.width) >> 1;
            }
        } else {
            width = (this.parentWidth - this.left) - this.marginRight;
        }
        int top = this.top;
        // The same rule applies vertically with bits 16 and 32: parentHeight 200, height 50 and
        // marginBottom 10 give top 140 or 75.
        if (this.height > 0) {
            if ((this.gravity & 16) != 0) {
                top = (this.parentHeight - this.marginBottom) - this.height;
            } else if ((this.gravity & 32) != 0) {
                top = (this.parentHeight - this.height) >> 1;
            }
        } else {
            height = (this.parentHeight - this.top) - this.marginBottom;
        }
        int shape = this.shape;
        if (shape == 1) {
            // The circle uses only the width and takes half of it as the radius, so width 80 draws
            // radius 40 centred at (left + 40, top + 40).
            int radius = width >> 1;
            canvas.drawCircle(left + radius, top + radius, radius, this.paint);
        } else if (shape == 2) {
            canvas.drawRect(left, top, left + width, top + height, this.paint);
        } else if (shape == 3) {
            // The oval's RectF is created on first use and reused on later draws.
            if (this.bounds == null) {
                this.bounds = new RectF();
            }
            this.bounds.set(left, top, left + width, top + height);
            canvas.drawOval(this.bounds, this.paint);
        }
    }

    @Override
    public final void updatePaint() {
        super.updatePaint();
        // Keeps a circle's height equal to its width, so later height-based calculations see a
        // square.
        if (1 == this.shape) {
            this.height = this.width;
        }
        this.paint.setColor(this.fillColor);
    }

    @Override
    public final boolean setIntAttribute(int key, int value) {
        if (super.setIntAttribute(key, value)) {
            return true;
        }
        if (key != 94842723) {
            if (key == 789757939) {
                // Style values 1 and 2 select stroke and fill; any other value leaves the style
                // unchanged but still counts as handled.
                if (value == 1) {
                    this.paint.setStyle(Paint.Style.STROKE);
                } else if (value == 2) {
                    this.paint.setStyle(Paint.Style.FILL);
                }
                return true;
            } else if (key != 793104392) {
                if (key != 1360592235) {
                    if (key != 1360592236) {
                        if (key != 3575610) {
                            return false;
                        }
                        // The shape is stored as given; a value other than 1, 2 or 3 makes draw
                        // paint nothing.
                        this.shape = value;
                        return true;
                    }
                    // Width, height and stroke width go through DimenUtils.toPx before they are
                    // stored, so the fields hold pixels.
                    this.height = DimenUtils.toPx(value);
                    return true;
                }
                this.width = DimenUtils.toPx(value);
                return true;
            } else {
                this.paint.setStrokeWidth(DimenUtils.toPx(value));
                return true;
            }
        } else {
            this.fillColor = value;
            return true;
        }
    }

    @Override
    public final boolean setFloatAttribute(int key, float value) {
        if (super.setFloatAttribute(key, value)) {
            return true;
        }
        // The float setter accepts only stroke width, width and height; fill color, style and
        // shape can be set only as ints.
        if (key == 793104392) {
            this.paint.setStrokeWidth(DimenUtils.toPx(value));
            return true;
        } else if (key == 1360592235) {
            this.width = DimenUtils.toPx(value);
            return true;
        } else if (key != 1360592236) {
            return false;
        } else {
            this.height = DimenUtils.toPx(value);
            return true;
        }
    }
}
