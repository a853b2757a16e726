/*
 * Draws its image clipped to a circle or rounded rectangle, then optionally a translucent press
 * overlay and a border stroke on top. Attributes or setters fill the shape, colour and size
 * fields, onSizeChanged records the size that onDraw reads, and onTouchEvent shows or hides the
 * overlay by changing the alpha of the shared paint and asking for a redraw. A shape type of 0
 * falls back to plain ImageView drawing.
 */
package com.dorbebex.global.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

import com.dorbebex.global.R;

import app.core.LogMaker;

public class CircleBorderImageView extends AppCompatImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_4444;
    private int borderColor;
    private int borderWidth;
    private int height;
    /**
     * Fill paint for the press overlay; its alpha toggles the overlay and stays 0 until a press.
     */
    private Paint paint;
    private int pressAlpha;
    private int pressColor;
    private int radius;
    private int shapeType;
    private int width;

    private void initAttributes(Context context, AttributeSet attributeSet) {
        // A 16 px corner and the rounded-rectangle shape apply without an attribute set, and are
        // the fallbacks when the attributes lack these values.
        this.radius = 16;
        this.shapeType = 2;
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CircleBorderImageView);
            // Indices 0 to 5 follow the styleable's order; each falls back to the current field
            // value, which is 0 for the colour, width and alpha fields.
            this.borderColor = obtainStyledAttributes.getColor(0, this.borderColor);
            this.borderWidth = obtainStyledAttributes.getDimensionPixelOffset(1, this.borderWidth);
            this.pressAlpha = obtainStyledAttributes.getInteger(2, this.pressAlpha);
            this.pressColor = obtainStyledAttributes.getColor(3, this.pressColor);
            this.radius = obtainStyledAttributes.getDimensionPixelOffset(4, this.radius);
            this.shapeType = obtainStyledAttributes.getInteger(5, this.shapeType);
            obtainStyledAttributes.recycle();
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // Setting the colour also sets its alpha, so alpha is forced to 0 afterwards to keep the
        // overlay hidden until pressed.
        this.paint.setColor(this.pressColor);
        this.paint.setAlpha(0);
        this.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A clickable view keeps receiving the touch events that follow the down action, which the
        // overlay needs to be cleared on release.
        setClickable(true);
        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
    }

    @Override // android.widget.ImageView
    protected void onDraw(Canvas canvas) {
        int strokeWidth;
        if (this.shapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        // Zero-sized views and drawables without an intrinsic size are skipped, and nothing at all
        // is drawn for them.
        if (drawable != null && getWidth() != 0 && getHeight() != 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            Bitmap bitmap = drawableToBitmap(drawable);
            if (bitmap == null) {
                return;
            }
            Paint maskPaint = new Paint();
            maskPaint.setColor(-1);
            maskPaint.setAntiAlias(true);
            // An offscreen layer lets the SRC_IN transfer below compose against the mask alone,
            // not against what is already on the canvas.
            canvas.saveLayer(0.0f, 0.0f, (float) this.width, (float) this.height, null, 31);
            if (this.shapeType == 1) {
                int viewWidth = this.width;
                int viewHeight = this.height;
                // The radius comes from the width only: a 100 by 60 view gets a circle of radius
                // 49 centred at 50, 30.
                canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - 1, maskPaint);
            } else if (this.shapeType == 2) {
                RectF maskRect = new RectF(1.0f, 1.0f, (float) (getWidth() - 1), (float) (getHeight() - 1));
                int cornerRadius = this.radius;
                canvas.drawRoundRect(maskRect, (float) (cornerRadius + 1), (float) (cornerRadius + 1), maskPaint);
            }
            // SRC_IN keeps bitmap pixels only where the white mask was drawn, which clips the
            // image to the shape.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // The bitmap is stretched to fill the view without keeping its aspect ratio; a 100 by
            // 50 bitmap in a 200 by 200 view scales by 2 across and 4 down.
            float scaleX = ((float) getWidth()) / ((float) bitmap.getWidth());
            float scaleY = ((float) getHeight()) / ((float) bitmap.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            canvas.drawBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true), 0.0f, 0.0f, maskPaint);
            canvas.restore();
            // The overlay's colour comes from the paint, which setPressColor keeps in step; this
            // field only decides whether it is drawn.
            if (this.pressColor != 0) {
                if (this.shapeType == 1) {
                    int viewWidth = this.width;
                    int viewHeight = this.height;
                    canvas.drawCircle(viewWidth / 2, viewHeight / 2, (viewWidth / 2) - 1, this.paint);
                } else if (this.shapeType == 2) {
                    RectF pressRect = new RectF(1.0f, 1.0f, (float) (this.width - 1), (float) (this.height - 1));
                    int cornerRadius = this.radius;
                    canvas.drawRoundRect(pressRect, (float) (cornerRadius + 1), (float) (cornerRadius + 1), this.paint);
                }
            }
            if (this.borderColor != 0 && (strokeWidth = this.borderWidth) > 0) {
                Paint borderPaint = new Paint();
                borderPaint.setStrokeWidth((float) strokeWidth);
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(this.borderColor);
                borderPaint.setAntiAlias(true);
                if (this.shapeType == 1) {
                    // The stroke is centred on the path, so the radius shrinks by half the stroke:
                    // width 100 and border 4 give radius 48, whose outer edge lands at 50.
                    canvas.drawCircle(this.width / 2, this.height / 2, (this.width - this.borderWidth) / 2, borderPaint);
                } else if (this.shapeType == 2) {
                    int stroke = this.borderWidth;
                    // Insetting by half the stroke keeps the whole border inside the view bounds.
                    RectF borderRect = new RectF((float) (stroke / 2), (float) (stroke / 2), (float) (getWidth() - (this.borderWidth / 2)), (float) (getHeight() - (this.borderWidth / 2)));
                    int cornerRadius = this.radius;
                    canvas.drawRoundRect(borderRect, (float) cornerRadius, (float) cornerRadius, borderPaint);
                }
            }
        }
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Action 0 is a down press and shows the overlay at pressAlpha; 1 (up) and every action
        // other than 2 (move) hide it, while a move leaves it unchanged.
        if (action != 0) {
            if (action == 1) {
                this.paint.setAlpha(0);
                invalidate();
            } else if (action != 2) {
                this.paint.setAlpha(0);
                invalidate();
            }
        } else {
            this.paint.setAlpha(this.pressAlpha);
            invalidate();
        }
        return super.onTouchEvent(motionEvent);
    }

    public CircleBorderImageView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleBorderImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public CircleBorderImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initAttributes(context, attributeSet);
    }

    /**
     * Returns null when allocation runs out of memory, which makes onDraw draw nothing for that
     * frame.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;
        try {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable instanceof ColorDrawable) {
                // A colour drawable is a single colour, so one pixel is enough; onDraw scales it
                // up to the view size.
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError unused) {
            LogMaker.getInstance().logError("CircleBorderImageView", "OutOfMemoryError error");
            return null;
        }
    }

    public void setBorderColor(int i) {
        this.borderColor = i;
        invalidate();
    }

    public void setBorderWidth(int i) {
        this.borderWidth = i;
    }

    public void setPressAlpha(int i) {
        this.pressAlpha = i;
    }

    public void setPressColor(int i) {
        this.pressColor = i;
        // Paint.setColor replaces the alpha too, so the current alpha is restored to keep the
        // overlay's shown or hidden state.
        int alpha = this.paint.getAlpha();
        this.paint.setColor(i);
        this.paint.setAlpha(alpha);
    }

    public void setRadius(int i) {
        this.radius = i;
        invalidate();
    }

    public void setShapeType(int i) {
        this.shapeType = i;
        invalidate();
    }
}
