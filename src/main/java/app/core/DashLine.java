/*
 * Virtual view that draws one straight line, solid or dashed, inside its box. updatePaint turns
 * the style, color and stroke width into Paint settings and, for dashed lines, prepares a reusable
 * Path and a DashPathEffect. draw then places the line from the gravity bits and the horizontal
 * flag and strokes it from the start offset to the far edge minus an inset. Measuring is handed to
 * the attached LayoutHelperState, and layout does nothing.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

public final class DashLine extends BaseLayoutHelper2 {
    /**
     * Per-instance helper that both measure methods delegate to; the constructor initializes it
     * and attaches this view.
     */
    protected VirtualView.LayoutHelperState lineHelper = new VirtualView.LayoutHelperState();
    protected Path path;

    public DashLine(AppManagers engineService, BindingState virtualLayout) {
        super(engineService, virtualLayout);
        lineHelper.init();
        lineHelper.attach(this);
        // Starting color only; updatePaint overwrites it with the configured color.
        paint.setColor(Color.BLACK);
    }

    @Override
    public final void updatePaint() {
        super.updatePaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        switch (lineStyle) {
        default:
            break;
        case 1: // solid line
            paint.setStyle(Paint.Style.FILL);
            break;
        case 2: // dashed line
            // The Path is created only here, so style-2 drawing depends on updatePaint having run
            // with that style before draw.
            if (path == null) {
                path = new Path();
            }
            path.reset();
            paint.setStyle(Paint.Style.STROKE);
            // The intervals alternate drawn and skipped lengths, and the phase of 1 shifts where
            // the pattern starts by one unit.
            DashPathEffect pathEffect = new DashPathEffect(dashIntervals, 1f);
            paint.setPathEffect(pathEffect);
            break;
        }

    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        // Truncated to int; halving by shift rounds down, so a stroke of 5 gives a half-stroke of
        // 2.
        int strokeWidth = (int) paint.getStrokeWidth();
        if (!horizontal) {
            // Bit 4 centers the line; bit 2 puts it half a stroke inside the far edge so the whole
            // stroke stays inside the box; otherwise it sits half a stroke from the near edge.
            // With width 100 and stroke 4 this gives 50, 98 or 2.
            int startX;

            //get the x coordination
            if ((gravity & 4) != 0) {
                startX = this.width >> 1;
            } else if ((gravity & 2) != 0) {
                startX = this.width - (strokeWidth >> 1);
            } else {
                startX = strokeWidth >> 1;
            }
            switch (lineStyle) {
            default:
                break;
            case 1:
                // The vertical line runs from startY down to the height minus endInsetV.
                canvas.drawLine(startX, this.startY, startX, this.height - endInsetV, this.paint);
                break;
            case 2:
                //update the path for the dash line
                path.reset();
                path.moveTo(startX, this.startY);
                path.lineTo(startX, this.height - endInsetV);
                canvas.drawPath(path, paint);
                break;
            }

        } else {
            // Same placement along the height, using bits 0x20 and 0x10 instead.
            int startY;

            //get the y coordination
            if ((gravity & 0x20) != 0) {
                startY = this.height >> 1;
            } else if ((gravity & 0x10) != 0) {
                startY = this.height - (strokeWidth >> 1);
            } else {
                startY = strokeWidth >> 1;
            }
            switch (lineStyle) {
            default:
                break;
            case 1:
                canvas.drawLine(this.startX, startY, this.width - endInsetH, startY, this.paint);
                break;
            case 2:
                //update the path for the dash line
                path.reset();
                path.moveTo(this.startX, startY);
                path.lineTo(this.width - endInsetH, startY);
                canvas.drawPath(path, paint);
                break;
            }
        }
    }

    @Override
    public void measureWidth(int parentSpec, int childSpec) {
        lineHelper.measureWidth(parentSpec, childSpec);
    }

    @Override
    public void measureHeight(int parentSpec, int childSpec) {
        lineHelper.measureHeight(parentSpec, childSpec);
    }

    /**
     * Left empty: nothing is positioned at layout time.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    /**
     * Lets the engine create DashLine instances without knowing the class.
     */
    public static final class Factory implements VirtualView.LayoutHelperFactory {
        @Override
        public VirtualView create(AppManagers engineService, BindingState virtualLayout) {
            return new DashLine(engineService, virtualLayout);
        }
    }
}
