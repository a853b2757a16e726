/*
 * Image gallery that adds pinch zoom, panning, double-tap zoom and tap-to-close to the
 * ZoomImageView that is currently selected. Each touch reaches the OnTouchListener first, which
 * handles two-finger scaling and returns false, so the event still goes to onTouchEvent. That
 * method feeds the private GestureDetector (single tap, double tap, short fling) and then the
 * Gallery's own handling, which calls the overridden onScroll and onFling. onScroll chooses
 * between panning the zoomed image and scrolling the gallery, and onFling moves one item at a
 * time. The handlers that use zoomView first re-read getSelectedView() into that shared field.
 */
package com.dorbebex.global.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.UIUtils;

import com.android.vmalldata.base.activity.BaseActivity;
import app.core.ZoomImageView;

public class JallevioGallery extends Gallery {
    private Context context;
    /**
     * Selected ZoomImageView last seen by a handler; it is only valid for the current selection,
     * so each handler refreshes it before use.
     */
    private ZoomImageView zoomView;
    /**
     * Pixel value from UIUtils.dpToPx for 30; the listener's onFling uses it as the bound on
     * finger offset and four times it as the bound on velocity.
     */
    private int flingThreshold;
    private GestureDetector gestureDetector;

    public JallevioGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public JallevioGallery(Context context) {
        super(context);
        this.context = context;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    public JallevioGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        flingThreshold = UIUtils.dpToPx(this.context, 30.0F);

        // Separate from Gallery's built-in detector; it sees events only because onTouchEvent
        // passes each one to it.
        gestureDetector = new GestureDetector(new JallevioGestureListener());

        // Pinch zoom of the selected image
        setOnTouchListener(new OnTouchListener() {
            // Per-gesture state: the scale at ACTION_DOWN and the pointer distance at the first
            // two-finger move, which later moves are compared against.
            float startScale;
            float startDistance;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View selectView = getSelectedView();
                if (selectView instanceof ZoomImageView) {
                    zoomView = (ZoomImageView) selectView;
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        startDistance = 0f;
                        startScale = zoomView.getScale();
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 2) {
                        float tempX = event.getX(0) - event.getX(1);
                        float tempY = event.getY(0) - event.getY(1);
                        float endDistance = (float) Math.sqrt(tempX * tempX + tempY * tempY);
                        // The first two-finger move only records the baseline, so the ratio starts
                        // at 1 and the image does not jump.
                        if (startDistance == 0f) {
                            startDistance = endDistance;
                        } else {
                            // Scale is relative to the gesture start. For example, fingers going
                            // from 100px to 200px apart at startScale 1 give scale 2. The zoom is
                            // anchored at the midpoint between the two pointers.
                            float mulScale = endDistance / startDistance;
                            zoomView.zoomTo((startScale * mulScale), tempX / 2 + event.getX(1), tempY / 2 + event.getY(1));
                        }
                    }
                }
                // Returning false lets the event continue to onTouchEvent, so the gallery and the
                // gesture detector still see pinch events.
                return false;
            }
        });
    }

    /**
     * distanceX is positive when the finger moves left. An image that fits the screen lets the
     * gallery scroll; a larger one is panned until its edge reaches the screen edge, then the
     * gallery takes over. For example, with screen width 1080 and scaled width 2160, a left drag
     * pans until MTRANS_X reaches -1080, where right equals 1080 and the gallery scrolls on.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        View selectView = getSelectedView();
        if (selectView instanceof ZoomImageView) {
            zoomView = (ZoomImageView) selectView;

            float[] values = new float[9];
            Matrix m = zoomView.getImageMatrix();
            m.getValues(values);

            // Displayed size is the current scale times the image size, compared in whole pixels
            // against the screen.
            float scaleWidth = zoomView.getScale() * zoomView.imageWidth;
            float scaleHeight = zoomView.getScale() * zoomView.imageHeight;
            if ((int) scaleWidth <= Constants.getScreenWidth() && (int) scaleHeight <= Constants.getScreenHeight()) {
                super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                float left = values[Matrix.MTRANS_X];
                float right = left + scaleWidth;
                Rect r = new Rect();
                zoomView.getGlobalVisibleRect(r);
                // A purely vertical drag on a zoomed image (distanceX of 0) matches neither branch
                // and does nothing here.
                if (distanceX > 0) {
                    // A visible rect starting right of x 0 means the selected view is already
                    // shifted, so the gallery keeps scrolling instead of panning.
                    if (r.left > 0) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else if (right <= Constants.getScreenWidth()) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        // The distances are negated because the scroll distance runs opposite to
                        // the finger's motion.
                        zoomView.translateBy(-distanceX, -distanceY);
                    }
                } else if (distanceX < 0) {
                    // A visible right edge of 0 or a positive left translation (image's left edge
                    // already inside the screen) hands the drag to the gallery.
                    if (r.right == 0 || left > 0) {
                        super.onScroll(e1, e2, distanceX, distanceY);
                    } else {
                        zoomView.translateBy(-distanceX, -distanceY);
                    }
                }
            }
        } else {
            super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }

    final class JallevioGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A confirmed single tap, one not followed by a second tap, closes the hosting
            // activity when it is a BaseActivity.
            if (context != null && context instanceof BaseActivity) {
                ((BaseActivity) context).finish();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            View selectView = getSelectedView();
            if (selectView instanceof ZoomImageView) {
                zoomView = (ZoomImageView) selectView;
                // Scales are rounded to two decimals before comparing, so 1.004 and 1.0 both count
                // as the base scale; at base it zooms to 4, otherwise back to baseScale, both
                // around the screen centre.
                float scale = Math.round(zoomView.getScale() * 100) / 100f;
                float orginalScale = Math.round(zoomView.baseScale * 100) / 100f;
                if (scale != orginalScale) {
                    zoomView.zoomTo(zoomView.baseScale, Constants.getScreenWidth() / 2.0F, Constants.getScreenHeight() / 2.0F);
                } else {
                    zoomView.zoomTo(4f, Constants.getScreenWidth() / 2.0F, Constants.getScreenHeight() / 2.0F);
                }
            }
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float tempX = e1.getX() - e2.getX();
            float tempY = e1.getY() - e2.getY();
            // Only a short, slow fling closes the activity: if dpToPx gives 90, both offsets must
            // be under 90 and both velocities under 360.
            if (Math.abs(tempX) < flingThreshold && Math.abs(tempY) < flingThreshold &&
                    Math.abs(velocityX) < flingThreshold * 4 && Math.abs(velocityY) < flingThreshold * 4) {
                if (context != null && context instanceof BaseActivity) {
                    ((BaseActivity) context).finish();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * True when the finger ended to the right of where it started; equal positions count as not
     * forward.
     */
    private static boolean isForwardFling(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }

    /**
     * Velocity is ignored: a rightward fling selects the previous item through DPAD_LEFT key
     * handling and any other fling the next, so one fling moves at most one position.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (isForwardFling(e1, e2)) {
            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the private detector first, whatever the later branches do.
        gestureDetector.onTouchEvent(event);
        // On release of an image larger than the screen in either dimension, vertical gaps are
        // closed before Gallery handles the up event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View selectView = getSelectedView();
            if (selectView instanceof ZoomImageView) {
                zoomView = (ZoomImageView) selectView;
                float scaleWidth = zoomView.getScale() * zoomView.imageWidth;
                float scaleHeight = zoomView.getScale() * zoomView.imageHeight;
                if ((int) scaleWidth <= Constants.getScreenWidth() && (int) scaleHeight <= Constants.getScreenHeight()) {
                    return super.onTouchEvent(event);
                } else {
                    float[] values = new float[9];
                    Matrix m = zoomView.getImageMatrix();
                    m.getValues(values);

                    float top = values[Matrix.MTRANS_Y];
                    float bottom = scaleHeight + top;
                    // Snap the zoomed image back so it covers the screen vertically
                    if (top > 0) {
                        zoomView.animateScrollY(-top);
                    }
                    // Gap below: for example, screen height 1920, top -500 and scaled height 2200
                    // give bottom 1700, so it scrolls by 220.
                    if (bottom < Constants.getScreenHeight()) {
                        zoomView.animateScrollY(Constants.getScreenHeight() - bottom);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
