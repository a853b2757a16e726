/*
 * Draws a border with optionally rounded corners onto a Canvas. It can also fill the same outline
 * or clip a canvas to it. Every call works from a view's width and height and four per-corner
 * radii. Each of the three static methods has its own lazily built Paint, and all of them reuse
 * one static RectF and one static Path, so calls must come from one thread at a time. A radius of
 * 0 or less gives a square corner.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;

public final class BorderDrawHelper {

    /**
     * Created on the first drawBorder call and reused; only its colour and stroke width change per
     * call.
     */
    private static Paint borderPaint; //边框画笔
    /**
     * Created on the first drawFilledBorder call and left at the default fill style, so drawPath
     * paints the enclosed area.
     */
    private static Paint fillPaint; //填充画笔
    /**
     * Scratch bounds for each corner arc, overwritten before every use by all three methods.
     */
    private static RectF rect = new RectF(); //绘制矩形区域
    /**
     * Reset by drawFilledBorder and clipRoundedRect before each outline is rebuilt.
     */
    private static Path path = new Path(); //绘制路径

    /**
     * When false, every method treats all four radii as 0, and clipRoundedRect then returns
     * without clipping.
     */
    private static boolean roundCornerEnabled = true; //是否开启圆角


    /**
     * Strokes the outline as four straight edges plus one arc per rounded corner. Each edge stops
     * at the point where its neighbouring corner arc begins.
     */
    public static void drawBorder(Canvas canvas, int borderColor, int viewWidth, int viewHeight, int strokeWidth, int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        // A stroke width of 0 or less, or a colour of 0 (fully transparent), draws nothing, and
        // the paint is not created.
        if (canvas == null || strokeWidth <= 0 || borderColor == 0) {
            return;
        }
        //1.创建画笔
        if (borderPaint == null) {
            borderPaint = new Paint();
            //抗锯齿
            borderPaint.setAntiAlias(true);
            //画笔样式,无填充
            borderPaint.setStyle(Paint.Style.STROKE);
        }
        //画笔颜色
        borderPaint.setColor(borderColor);
        //画笔宽度
        borderPaint.setStrokeWidth(strokeWidth);
        //2.绘制边框
        if (!roundCornerEnabled) {
            // Square corners make every edge run its full length, from 0 to the view's width or
            // height.
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = 0;
        }
        // The stroke is centred on the line, so every edge and arc is inset by half the stroke
        // width to keep the whole stroke inside the view. Example: strokeWidth 4 gives 2, so the
        // left edge at x = 2 covers x from 0 to 4.
        float line_size = strokeWidth / 2f;
        //左边
        float startY = topLeftRadius > 0 ? topLeftRadius + line_size : 0;
        // With a corner radius, the edge stops at radius plus half the stroke from its end.
        // Example: height 100, radius 10 and stroke 4 make the left edge run from y 12 to y 88.
        float stopY = bottomLeftRadius > 0 ? viewHeight - bottomLeftRadius - line_size : viewHeight;
        canvas.drawLine(line_size, startY, line_size, stopY, borderPaint);
        //上边
        float startX = topLeftRadius > 0 ? topLeftRadius + line_size : 0;
        float stopX = topRightRadius > 0 ? viewWidth - topRightRadius - line_size : viewWidth;
        canvas.drawLine(startX, line_size, stopX, line_size, borderPaint);
        //右边
        startY = topRightRadius > 0 ? topRightRadius + line_size : 0;
        stopY = bottomRightRadius > 0 ? viewHeight - bottomRightRadius - line_size : viewHeight;
        canvas.drawLine(viewWidth - line_size, startY, viewWidth - line_size, stopY, borderPaint);
        //下边
        startX = bottomLeftRadius > 0 ? bottomLeftRadius + line_size : 0;
        stopX = bottomRightRadius > 0 ? viewWidth - bottomRightRadius - line_size : viewWidth;
        canvas.drawLine(startX, viewHeight - line_size, stopX, viewHeight - line_size, borderPaint);
        //3.绘制圆角弧线
        //top-left圆角
        if (topLeftRadius > 0) {
            // The arc box is 2r square at the corner, shifted inward by half the stroke, which
            // puts the arc ends on the edge end points. Example: r 10 and stroke 4 give a box from
            // 2 to 22, so the arc meets the left edge at (2, 12).
            rect.set(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            rect.offset(line_size, line_size);
            // Angles follow Canvas.drawArc: 0 is at three o'clock and positive angles run
            // clockwise. This quarter spans 180 to 270. Like each of the four arcs, it starts one
            // degree early and sweeps 91 degrees.
            canvas.drawArc(rect, 179, 91, false, borderPaint);
        }
        //top-right圆角
        if (topRightRadius > 0) {
            // Mirror of the top-left case: the box sits against the right side and moves left by
            // half the stroke.
            rect.set(viewWidth - topRightRadius * 2, 0, viewWidth, topRightRadius * 2);
            rect.offset(-line_size, line_size);
            canvas.drawArc(rect, 269, 91, false, borderPaint);
        }
        //bottom-right圆角
        if (bottomRightRadius > 0) {
            rect.set(viewWidth - bottomRightRadius * 2, viewHeight - bottomRightRadius * 2, viewWidth, viewHeight);
            rect.offset(-line_size, -line_size);
            // The range -1 to 90 covers the lower-right quarter.
            canvas.drawArc(rect, -1, 91, false, borderPaint);
        }
        //bottom-left圆角
        if (bottomLeftRadius > 0) {
            rect.set(0, viewHeight - bottomLeftRadius * 2, bottomLeftRadius * 2, viewHeight);
            rect.offset(line_size, -line_size);
            canvas.drawArc(rect, 89, 91, false, borderPaint);
        }
    }

    /**
     * Fills the rounded outline by tracing it clockwise from the start of the top edge, one
     * straight segment and one corner arc at a time, and ending with the top-left arc. Straight
     * segments are inset by the full stroke width, while arc boxes are offset by half of it.
     */
    public static void drawFilledBorder(Canvas canvas, int backgroundColor,
                                        int viewWidth, int viewHeight, int strokeWidth,
                                        int topLeftRadius, int topRightRadius,
                                        int bottomLeftRadius, int bottomRightRadius) {
        // Only a null canvas stops the call; any colour, including 0, and any stroke width are
        // drawn.
        if (canvas == null) {
            return;
        }
        //1.创建画笔
        if (fillPaint == null) {
            fillPaint = new Paint();
            //抗锯齿
            fillPaint.setAntiAlias(true);

        }
        //画笔颜色
        fillPaint.setColor(backgroundColor);
        //2.绘制边框
        if (!roundCornerEnabled) {
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = 0;
        }
        float line_size = strokeWidth / 2f;
        // The shared path must be cleared, or this outline would be appended to the previous
        // call's.
        path.reset();  //重置
        int startX = topLeftRadius > 0 ? topLeftRadius : 0;
        // Starts on the top edge, just right of the top-left corner.
        path.moveTo(strokeWidth + startX, strokeWidth);
        //绘制top 线
        int stopX = topRightRadius > 0 ? topRightRadius : 0;
        path.lineTo(viewWidth - strokeWidth - stopX, strokeWidth);
        //绘制top-right
        if (topRightRadius > 0) {
            rect.set(viewWidth - topRightRadius * 2, 0, viewWidth, topRightRadius * 2);
            rect.offset(-line_size, line_size);
            // Path.arcTo without forceMoveTo adds a straight line from the current point to the
            // arc start when the two differ, so the outline stays one connected contour.
            path.arcTo(rect, 270, 90);
        }
        //绘制right 线
        int stopY = bottomRightRadius > 0 ? bottomRightRadius : 0;
        path.lineTo(viewWidth - strokeWidth, viewHeight - strokeWidth - stopY);
        //绘制底部圆角边框bottom_right
        if (bottomRightRadius > 0) {
            rect.set(viewWidth - bottomRightRadius * 2, viewHeight - bottomRightRadius * 2, viewWidth, viewHeight);
            rect.offset(-line_size, -line_size);
            path.arcTo(rect, 0, 90);
        }
        //bottom 线
        startX = bottomLeftRadius > 0 ? bottomLeftRadius : 0;
        path.lineTo(strokeWidth + startX, viewHeight - strokeWidth);
        //底部圆角边框bottom_left
        if (bottomLeftRadius > 0) {
            rect.set(0, viewHeight - bottomLeftRadius * 2, bottomLeftRadius * 2, viewHeight);
            rect.offset(line_size, -line_size);
            path.arcTo(rect, 90, 90);
        }
        //左边线
        stopY = topLeftRadius > 0 ? topLeftRadius : 0;
        path.lineTo(strokeWidth, strokeWidth + stopY);
        //上圆角边框top_left
        if (topLeftRadius > 0) {
            rect.set(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            rect.offset(line_size, line_size);
            path.arcTo(rect, 180, 90);
        }
        //执行绘制
        canvas.drawPath(path, fillPaint);
    }

    /**
     * Clips the canvas to the rounded outline, traced exactly on the width and height bounds with
     * no stroke inset. The clip lasts until the caller restores the canvas.
     */
    public static void clipRoundedRect(View view, Canvas canvas, int width, int height,
                                       int topLeftRadius, int topRightRadius,
                                       int bottomLeftRadius, int bottomRightRadius) {
        if (canvas == null) {
            return;
        }
        if (!roundCornerEnabled) {
            topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = 0;
        }
        // With no rounded corner the clip would equal the full rectangle, so the method returns
        // without touching the path or the canvas.
        boolean isPathable = topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0;
        if (!isPathable) {
            return;
        }
        //重置
        path.reset();
        //开始绘制矩形
        int startX = topLeftRadius > 0 ? topLeftRadius : 0;
        // Uses the same clockwise trace as drawFilledBorder, starting just after the top-left
        // corner.
        path.moveTo(startX, 0);
        //绘制top 线
        int stopX = topRightRadius > 0 ? topRightRadius : 0;
        path.lineTo(width - stopX, 0);
        //绘制top-right
        if (topRightRadius > 0) {
            rect.set(width - topRightRadius * 2, 0, width, topRightRadius * 2);
            path.arcTo(rect, 270, 90);
        }
        //绘制right 线
        int stopY = bottomRightRadius > 0 ? bottomRightRadius : 0;
        path.lineTo(width, height - stopY);
        //绘制底部圆角边框bottom_right
        if (bottomRightRadius > 0) {
            rect.set(width - bottomRightRadius * 2, height - bottomRightRadius * 2, width, height);
            path.arcTo(rect, 0, 90);
        }
        //bottom 线
        startX = bottomLeftRadius > 0 ? bottomLeftRadius : 0;
        path.lineTo(startX, height);
        //底部圆角边框bottom_left
        if (bottomLeftRadius > 0) {
            rect.set(0, height - bottomLeftRadius * 2, bottomLeftRadius * 2, height);
            path.arcTo(rect, 90, 90);
        }
        //左边线
        stopY = topLeftRadius > 0 ? topLeftRadius : 0;
        path.lineTo(0, stopY);
        //上圆角边框top_left
        if (topLeftRadius > 0) {
            rect.set(0, 0, topLeftRadius * 2, topLeftRadius * 2);
            path.arcTo(rect, 180, 90);
        }
        //通过path修剪矩形
        if (canvas.isHardwareAccelerated()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        canvas.clipPath(path);
    }
}
