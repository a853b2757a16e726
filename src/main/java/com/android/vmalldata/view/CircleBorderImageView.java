/*
 * Draws the image view's drawable clipped to a circle or a rounded rectangle, with an optional
 * stroked border and a tinted overlay while the view is pressed. init reads the XML attributes and
 * prepares pressPaint with alpha 0. onSizeChanged records the size that onDraw uses for the layer
 * and the circle. onTouchEvent raises or clears pressPaint's alpha and invalidates, so onDraw
 * repaints the overlay on top of the clipped bitmap. The setters change fields that onDraw reads
 * on its next pass.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.hw.vmalldata.R;

import app.core.LogMaker;

public class CircleBorderImageView extends AppCompatImageView {
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_4444;
    /**
     * Border stroke color; 0, the value when no attribute is given, turns the border off.
     */
    private int borderColor;
    private int borderWidth;
    /**
     * Alpha, on Paint's 0 to 255 scale, that onTouchEvent gives pressPaint on ACTION_DOWN.
     */
    private int pressAlpha;
    /**
     * Overlay color; 0 makes onDraw skip the overlay entirely.
     */
    private int pressColor;
    /**
     * Corner radius in pixels for shape 2; it stays 16 unless the radius attribute or setRadius
     * changes it.
     */
    private int radius;
    private int shapeType;
    /**
     * Set only by onSizeChanged, so both stay 0 until the first layout.
     */
    private int viewHeight;
    private int viewWidth;
    /**
     * Overlay paint whose alpha is the pressed state: 0 when idle, pressAlpha while held.
     */
    private Paint pressPaint;

    public CircleBorderImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    public CircleBorderImageView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context, attr);
    }

    /**
     * Each attribute that is absent keeps the field's current value, so border and press settings
     * default to 0 and the shape to a rounded rectangle.
     */
    private void init(Context context, AttributeSet attr) {
        this.shapeType = 2;
        this.radius = 16;
        if (attr != null) {
            TypedArray array = context.obtainStyledAttributes(attr, R.styleable.CircleBorderImageView);
            this.borderColor = array.getColor(R.styleable.CircleBorderImageView_border_color, this.borderColor);
            this.borderWidth = array.getDimensionPixelOffset(R.styleable.CircleBorderImageView_border_width, this.borderWidth);
            this.pressAlpha = array.getInteger(R.styleable.CircleBorderImageView_press_alpha, this.pressAlpha);
            this.pressColor = array.getColor(R.styleable.CircleBorderImageView_press_color, this.pressColor);
            this.radius = array.getDimensionPixelOffset(R.styleable.CircleBorderImageView_radius, this.radius);
            this.shapeType = array.getInteger(R.styleable.CircleBorderImageView_shape_type, this.shapeType);
            // The TypedArray must not be read after recycle, so every attribute is read first.
            array.recycle();
        }
        this.pressPaint = new Paint();
        this.pressPaint.setAntiAlias(true);
        this.pressPaint.setStyle(Paint.Style.FILL);
        // setColor also sets the alpha from the color, so setAlpha(0) must come after it to hide
        // the overlay until a press.
        this.pressPaint.setColor(this.pressColor);
        this.pressPaint.setAlpha(0);
        this.pressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A clickable view's onTouchEvent consumes ACTION_DOWN, which is what lets the later move,
        // up and cancel events arrive and clear the overlay.
        setClickable(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
    }

    // Shape type: 0 draws as a plain image, 1 clips to a circle, 2 clips to a rounded rectangle.
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable;
        int shape = this.shapeType;
        // Shape 0 leaves drawing to ImageView. Every other shape draws nothing when there is no
        // drawable, the view has zero size or the drawable reports no intrinsic size.
        if (shape == 0) {
            super.onDraw(canvas);
        } else if ((drawable = getDrawable()) != null && getWidth() != 0 && getHeight() != 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap rawBitmap = drawableToBitmap(drawable);
            // drawableToBitmap returns null after running out of memory, and then the frame is
            // left empty.
            if (rawBitmap == null) {
                return;
            }
            Paint paint = new Paint();
            // This paint draws the mask, so only its alpha matters to SRC_IN.
            paint.setColor(Color.WHITE);
            paint.setAntiAlias(true);
            PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
            // The mask and the bitmap are composited in their own layer, so SRC_IN keeps only the
            // bitmap pixels under the mask. The layer size comes from onSizeChanged.
            canvas.saveLayer(0.0f, 0.0f, (float) this.viewWidth, (float) this.viewHeight, null, Canvas.ALL_SAVE_FLAG);
            int maskShape = this.shapeType;
            if (maskShape == 1) {
                int width = this.viewWidth;
                // The radius comes from the width alone. A 100x80 view gets centre (50, 40) and
                // radius 49, so its top and bottom are cut off.
                canvas.drawCircle((float) (width / 2), (float) (this.viewHeight / 2), (float) ((width / 2) - 1), paint);
            } else if (maskShape == 2) {
                // The mask is inset by one pixel and its corners are one pixel larger; radius 16
                // gives corners of 17.
                RectF rFeat = new RectF(1.0f, 1.0f, (float) (getWidth() - 1), (float) (getHeight() - 1));
                int cornerRadius = this.radius;
                canvas.drawRoundRect(rFeat, (float) (cornerRadius + 1), (float) (cornerRadius + 1), paint);
            }
            // The xfermode is set only after the mask is drawn, so the mask paints normally and
            // the bitmap then keeps only the pixels that fall on it.
            paint.setXfermode(xfermode);
            // The bitmap is stretched to the view on each axis without keeping its aspect ratio. A
            // 200x100 bitmap in a 100x100 view scales by 0.5 and 1.0.
            float scaleWidth = ((float) getWidth()) / ((float) rawBitmap.getWidth());
            float scaleHeight = ((float) getHeight()) / ((float) rawBitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            canvas.drawBitmap(Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, true), 0.0f, 0.0f, paint);
            // Restoring merges the masked layer back onto the view's canvas.
            canvas.restore();
            // The overlay is drawn outside the layer, on top of the clipped image, using the same
            // geometry as the mask.
            if (this.pressColor != 0) {
                int pressShape = this.shapeType;
                if (pressShape == 1) {
                    int width = this.viewWidth;
                    canvas.drawCircle((float) (width / 2), (float) (this.viewHeight / 2), (float) ((width / 2) - 1), this.pressPaint);
                } else if (pressShape == 2) {
                    RectF rectF = new RectF(1.0f, 1.0f, (float) (this.viewWidth - 1), (float) (this.viewHeight - 1));
                    int cornerRadius = this.radius;
                    canvas.drawRoundRect(rectF, (float) (cornerRadius + 1), (float) (cornerRadius + 1), this.pressPaint);
                }
            }
            // The border is drawn last, above the image and the overlay.
            if (this.borderColor != 0 && this.borderWidth > 0) {
                Paint borderPaint = new Paint();
                borderPaint.setStrokeWidth((float) this.borderWidth);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(this.borderColor);
                borderPaint.setAntiAlias(true);
                int borderShape = this.shapeType;
                if (borderShape == 1) {
                    int width = this.viewWidth;
                    // The stroke is centred on its path, so the radius is reduced by half the
                    // stroke. Width 100 and border 4 give radius 48, and the stroke covers 46 to
                    // 50.
                    canvas.drawCircle((float) (width / 2), (float) (this.viewHeight / 2), (float) ((width - this.borderWidth) / 2), borderPaint);
                } else if (borderShape == 2) {
                    int strokeWidth = this.borderWidth;
                    // The rectangle is inset by half the stroke, so border 4 gives (2, 2, w-2,
                    // h-2) and the stroke ends at the view edge.
                    RectF borderRect = new RectF((float) (strokeWidth / 2), (float) (strokeWidth / 2), (float) (getWidth() - (this.borderWidth / 2)), (float) (getHeight() - (this.borderWidth / 2)));
                    int cornerRadius = this.radius;
                    canvas.drawRoundRect(borderRect, (float) cornerRadius, (float) cornerRadius, borderPaint);
                }
            }
        }
    }


    /**
     * A BitmapDrawable yields its own bitmap. Any other drawable is rendered into a new bitmap at
     * its intrinsic size, or 1x1 for a ColorDrawable. OutOfMemoryError is logged and turned into
     * null.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, bitmapConfig);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            LogMaker.getInstance().logInfo("CircleBorderImageView", "OutOfMemoryError error");
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN shows the overlay and ACTION_MOVE keeps the current state. Every other
        // action, such as up or cancel, hides it.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                this.pressPaint.setAlpha(0);
                invalidate();
            }
        } else {
            // Pressing shows the overlay at pressAlpha, and invalidate makes onDraw repaint it.
            this.pressPaint.setAlpha(this.pressAlpha);
            invalidate();
        }
        // The superclass still handles the event, so clicks and its return value are unchanged.
        return super.onTouchEvent(event);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
    }

    public void setPressAlpha(int pressAlpha) {
        this.pressAlpha = pressAlpha;
    }

    /**
     * The current alpha is saved and restored around setColor, so changing the color during a
     * press keeps the overlay shown or hidden.
     */
    public void setPressColor(int pressColor) {
        this.pressColor = pressColor;
        int alpha = this.pressPaint.getAlpha();
        this.pressPaint.setColor(pressColor);
        this.pressPaint.setAlpha(alpha);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }
}
