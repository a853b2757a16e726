/*
 * Makes a Gallery step exactly one item per fling, and lets callers block drag scrolling and
 * listen for press and release. Each constructor uses reflection to make sure Gallery's private
 * gesture detector exists and sends its callbacks to this view, so the overridden onFling is
 * reached. onFling does not scroll by velocity. It sends a single left or right D-pad key to
 * Gallery's own key handling. onTouchEvent reports press changes to touchListener, then passes
 * every event it does not swallow on to Gallery.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.lang.reflect.Field;

import app.core.LogMaker;

public class AdsGallery extends Gallery {
    public AdsGallery(Context context) {
        super(context);
        initGestureDetector();
    }

    public AdsGallery(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initGestureDetector();
    }

    public AdsGallery(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initGestureDetector();
    }
    /**
     * Field initializers run right after the superclass constructor returns, so the tag is already
     * set when initGestureDetector runs in the constructor body.
     */
    private final String tag = getClass().getName();
    // Make sure the private gesture detector of Gallery exists, creating it via reflection if needed.
    private void initGestureDetector() {
        try {
            // The lookup starts from the runtime class. It reaches Gallery's field only when the
            // instance is exactly AdsGallery; from a subclass it throws NoSuchFieldException,
            // which is only logged.
            Field gestureDetector =
                    getClass().getSuperclass().getDeclaredField("mGestureDetector");
            gestureDetector.setAccessible(true);
            // A detector that already exists is kept. A new one is given this view as its
            // listener, which Gallery itself can act as.
            if (gestureDetector.get(this) == null) {
                gestureDetector.set(this, new GestureDetector(getContext(), this));
            }
        } catch (NoSuchFieldException e) {
            // Each reflection failure is logged and swallowed, so the view carries on with
            // whatever detector Gallery already has.
            LogMaker.getInstance().logInfo(tag!=null?tag:"", "exception");
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logInfo(tag!=null?tag:"", "exception");
        } catch (IllegalArgumentException e) {
            LogMaker.getInstance().logInfo(tag!=null?tag:"", "exception");
        }
    }
    private boolean attached = false;
    public TouchListener touchListener;

    private static boolean isMovingRight(MotionEvent e1, MotionEvent e2) {
        // Equal x coordinates count as not moving right, so they step forward.
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        int len = getCount();
        // With zero or one item there is nothing to step to, but the fling is still consumed.
        if (len > 1) {
            if (isMovingRight(e1, e2)) {
                // A finger moving right brings in the previous item, so this maps to the left
                // D-pad key, sent with a null KeyEvent.
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
            } else {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
            }
        }
        return true;
    }
    public void setIsMoveEnabled(boolean moveEnabled) {
        this.moveEnabled = moveEnabled;
    }
    private boolean moveEnabled = false;
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // When enabled, move events are consumed before Gallery sees them, so dragging does not
        // scroll. Down, up and cancel still pass through.
        if (moveEnabled && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            if (touchListener != null) {
                touchListener.onPressChanged(true);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            if (touchListener != null) {
                touchListener.onPressChanged(false);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            if (touchListener != null) {
                touchListener.onPressChanged(false);
            }
        }
        return super.onTouchEvent(motionEvent);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }
    public interface TouchListener {
        void onPressChanged(boolean pressed);
    }
}
