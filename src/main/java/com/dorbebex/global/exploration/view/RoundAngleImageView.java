/*
 * Image view that draws itself with its top-left and top-right corners rounded, leaving the bottom
 * corners square. initAttributes sets the horizontal and vertical radius and prepares two paints.
 * draw renders the normal image into an offscreen bitmap and erases the corner wedge outside each
 * quarter-oval with a DST_OUT paint. It then copies that bitmap onto the real canvas.
 */
package com.dorbebex.global.exploration.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbebex.global.R;

public class RoundAngleImageView extends AppCompatImageView {
    private Paint bitmapPaint; // bitmap的画笔
    private Paint clipPaint; // 遮罩层的画笔，用来挖空遮罩层

    private int radiusX = 10; // 圆角半径
    private int radiusY = 10; // 圆角半径


    public RoundAngleImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // With attributes, both radii are read from the styleable by index, and a missing
        // attribute keeps the raw default of 10 px. Without attributes, the 10 is scaled by
        // density, so density 3 gives 30 px.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            radiusX = a.getDimensionPixelSize(1, radiusX);
            radiusY = a.getDimensionPixelSize(0, radiusY);
            a.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            radiusX = (int) (radiusX * density);
            radiusY = (int) (radiusY * density);
        }

        clipPaint = new Paint();
        clipPaint.setColor(Color.WHITE);
        clipPaint.setAntiAlias(true);
        // DST_OUT keeps the destination only where this paint draws nothing, so filling a path
        // with it makes that area transparent; only the alpha of the white color matters.
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        bitmapPaint = new Paint();
        bitmapPaint.setXfermode(null);
    }


    @Override
    public void draw(Canvas canvas) {
        // A new ARGB_8888 bitmap the size of the view is made on every draw so the erased corners
        // can turn transparent; createBitmap throws if either size is zero.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas txtCanvas = new Canvas(bitmap);
        super.draw(txtCanvas);
        // 左上角圆角
        Path path = new Path();
        // The top-left wedge runs from (0, radiusY) up to the corner and across to (radiusX, 0).
        // The arc then sweeps 90 degrees counterclockwise back to (0, radiusY) along an oval
        // 2*radiusX by 2*radiusY, so 30 px radii remove the area between the corner and a 60 by 60
        // circle.
        path.moveTo(0, radiusY);
        path.lineTo(0, 0);
        path.lineTo(radiusX, 0);
        // 左上角圆角半径
        path.arcTo(new RectF(0, 0, radiusX * 2, radiusY * 2), -90, -90);
        // 封闭路径
        path.close();
        txtCanvas.drawPath(path, clipPaint);
        // 右上角圆角
        Path path2 = new Path();
        // The top-right wedge mirrors it: the oval's box spans the last 2*radiusX pixels of the
        // width, and the arc sweeps 90 degrees clockwise from the oval's top to (width, radiusY).
        path2.moveTo(getWidth(), radiusY);
        path2.lineTo(getWidth(), 0);
        path2.lineTo(getWidth() - radiusX, 0);
        // 右上角圆角半径
        path2.arcTo(new RectF(getWidth() - radiusX * 2, 0, getWidth(), radiusY * 2 + 0), -90, 90);
        // 封闭路径
        path2.close();
        txtCanvas.drawPath(path2, clipPaint);
        // bitmapPaint has no transfer mode, so the bitmap, cleared corners included, is drawn
        // normally; it is recycled at once because a fresh one is made on every draw.
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        bitmap.recycle();
    }
}
