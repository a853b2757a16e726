/*
 * Turns raw touch events into gesture callbacks on a GestureDetector.OnGestureListener: down,
 * show-press, single tap, double tap, long press, scroll and fling. The outer class picks an
 * implementation once at construction, and every onTouchEvent call is forwarded to it. Platforms
 * newer than JELLY_BEAN_MR1 get the framework GestureDetector; older ones get LegacyGestureImpl.
 * The legacy path keeps per-gesture state in fields and tracks speed with a VelocityTracker. It
 * also posts delayed messages to its own Handler for show-press, long press and single-tap
 * confirmation, which later events cancel or consume, so events must arrive in stream order
 * starting with ACTION_DOWN.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public final class CompatGestureDetector {
    public CompatGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        this(context, listener, null);
    }

    public CompatGestureDetector(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        // Newer platforms use the framework detector; older ones get the hand-written fallback.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.impl = new PlatformGestureImpl(context, listener, handler);
        } else {
            this.impl = new LegacyGestureImpl(context, listener, handler);
        }
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        return this.impl.handleTouchEvent(ev);
    }

    static class PlatformGestureImpl implements GestureImpl {
        private final GestureDetector detector;

        PlatformGestureImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
            this.detector = new GestureDetector(context, listener, handler);
        }

        public boolean handleTouchEvent(MotionEvent ev) {
            return this.detector.onTouchEvent(ev);
        }
    }

    static class LegacyGestureImpl implements GestureImpl {
        /**
         * Timeouts are read once from the static ViewConfiguration defaults, while slops and fling
         * limits are scaled per context in configure.
         */
        private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
        private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
        private static final int tapTimeout = ViewConfiguration.getTapTimeout();
        /**
         * True from ACTION_DOWN until the focus moves beyond touch slop; it decides between tap
         * handling and scroll or fling handling.
         */
        private boolean alwaysInTapRegion;
        MotionEvent currentDownEvent;
        private float currentX;
        private float currentY;
        GestureDetector.OnDoubleTapListener doubleTapListener;
        private int doubleTapSlopSquare;
        /**
         * Set on down and cleared on up; if message 3 fires while it is still set, confirmation is
         * postponed to ACTION_UP by setting inLongPress.
         */
        boolean deferConfirmSingleTap;
        private float downFocusX;
        private float downFocusY;
        private final Handler handler;
        private boolean inDoubleTap;
        /**
         * Besides its long-press role, it marks a single-tap confirmation that arrived while the
         * finger was still down and must be delivered on ACTION_UP.
         */
        boolean inLongPress;
        final GestureDetector.OnGestureListener listener;
        private boolean longPressEnabled;
        /**
         * Set once message 2 fires; it makes ACTION_MOVE return early and turns the next ACTION_UP
         * into plain cleanup without tap or fling callbacks.
         */
        private boolean longPressed;
        private int maximumFlingVelocity;
        private int minimumFlingVelocity;
        private MotionEvent previousUpEvent;
        private boolean stillDown;
        private int touchSlopSquare;
        private VelocityTracker velocityTracker;

        /**
         * Runs the delayed messages on the given handler's looper, or on the constructing thread's
         * looper if none was given: 1 shows press, 2 long press, 3 confirms a single tap.
         */
        class GestureHandler extends Handler {
            GestureHandler() {
            }

            GestureHandler(Handler handler) {
                super(handler.getLooper());
            }

            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        LegacyGestureImpl.this.listener.onShowPress(LegacyGestureImpl.this.currentDownEvent);
                        return;
                    case 2:
                        LegacyGestureImpl.this.dispatchLongPress();
                        return;
                    case 3:
                        if (LegacyGestureImpl.this.doubleTapListener != null) {
                            if (!LegacyGestureImpl.this.deferConfirmSingleTap) {
                                LegacyGestureImpl.this.doubleTapListener.onSingleTapConfirmed(LegacyGestureImpl.this.currentDownEvent);
                                return;
                            } else {
                                LegacyGestureImpl.this.inLongPress = true;
                                return;
                            }
                        }
                        return;
                    default:
                        // Only the three codes posted by this class are expected here.
                        throw new RuntimeException("Unknown message " + msg);
                }
            }
        }

        LegacyGestureImpl(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
            if (handler != null) {
                this.handler = new GestureHandler(handler);
            } else {
                this.handler = new GestureHandler();
            }
            this.listener = listener;
            // A listener that also implements OnDoubleTapListener turns on the double-tap path
            // without a separate setter call.
            if (listener instanceof GestureDetector.OnDoubleTapListener) {
                setDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
            }
            configure(context);
        }

        /**
         * Fails fast on a null context or listener. Slops are stored squared so distance checks
         * need no square root; for example, a touch slop of 8 px becomes 64.
         */
        private void configure(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null");
            } else if (this.listener == null) {
                throw new IllegalArgumentException("OnGestureListener must not be null");
            } else {
                this.longPressEnabled = true;
                ViewConfiguration configuration = ViewConfiguration.get(context);
                int touchSlop = configuration.getScaledTouchSlop();
                int doubleTapSlop = configuration.getScaledDoubleTapSlop();
                this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
                this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
                this.touchSlopSquare = touchSlop * touchSlop;
                this.doubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
            }
        }

        public void setDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
            this.doubleTapListener = onDoubleTapListener;
        }

        /**
         * Every event, including the first, is added to the velocity tracker, which is created
         * here when absent and released on up or cancel.
         */
        public boolean handleTouchEvent(MotionEvent ev) {
            int action = ev.getAction();
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            this.velocityTracker.addMovement(ev);
            boolean pointerUp = (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP;
            int skipIndex = pointerUp ? ev.getActionIndex() : -1;
            int count = ev.getPointerCount();
            float sumX = 0.0f;
            float sumY = 0.0f;
            for (int i = 0; i < count; i++) {
                if (skipIndex != i) {
                    sumX += ev.getX(i);
                    sumY += ev.getY(i);
                }
            }
            // On ACTION_POINTER_UP the lifting pointer is left out of both the sum and the
            // divisor. Pointers at x=100 and x=300, with the second lifting, give focusX 100
            // rather than 200.
            int div = pointerUp ? count - 1 : count;
            float focusX = sumX / ((float) div);
            float focusY = sumY / ((float) div);
            boolean handled = false;
            boolean handled2;
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (this.doubleTapListener != null) {
                        // A pending message 3 means the previous tap has not been confirmed yet,
                        // which is required before this down can count as the second tap of a
                        // double tap.
                        boolean hadTapMessage = this.handler.hasMessages(3);
                        if (hadTapMessage) {
                            this.handler.removeMessages(3);
                        }
                        if (this.currentDownEvent == null || this.previousUpEvent == null || !hadTapMessage || !isConsideredDoubleTap(this.currentDownEvent, this.previousUpEvent, ev)) {
                            // Otherwise this down starts a new possible single tap, confirmed only
                            // if no qualifying second down arrives within doubleTapTimeout.
                            this.handler.sendEmptyMessageDelayed(3, (long) doubleTapTimeout);
                            handled2 = false;
                        } else {
                            this.inDoubleTap = true;
                            handled2 = false | this.doubleTapListener.onDoubleTap(this.currentDownEvent);
                            handled2 |= this.doubleTapListener.onDoubleTapEvent(ev);
                        }
                    } else {
                        handled2 = false;
                    }
                    this.downFocusX = focusX;
                    this.currentX = focusX;
                    this.downFocusY = focusY;
                    this.currentY = focusY;
                    // The previous copy is recycled before being replaced, because obtain() hands
                    // out a pooled copy that this class owns.
                    if (this.currentDownEvent != null) {
                        this.currentDownEvent.recycle();
                    }
                    this.currentDownEvent = MotionEvent.obtain(ev);
                    this.alwaysInTapRegion = true;
                    this.stillDown = true;
                    this.deferConfirmSingleTap = true;
                    this.longPressed = false;
                    this.inLongPress = false;
                    if (this.longPressEnabled) {
                        this.handler.removeMessages(2);
                        // Long press fires at downTime + tapTimeout + longPressTimeout on the
                        // uptime clock the event times use; with 100 ms and 500 ms it fires 600 ms
                        // after the down.
                        this.handler.sendEmptyMessageAtTime(2, this.currentDownEvent.getDownTime() + ((long) tapTimeout) + ((long) longPressTimeout));
                    }
                    // Show-press is scheduled one tapTimeout after the down, earlier than the long
                    // press.
                    this.handler.sendEmptyMessageAtTime(1, (0 + this.currentDownEvent.getDownTime()) + ((long) tapTimeout));
                    return handled2 | this.listener.onDown(ev);
                case MotionEvent.ACTION_UP:
                    // Cleared first, so a message 3 that fires after this up confirms the tap
                    // directly instead of being deferred.
                    this.deferConfirmSingleTap = false;
                    MotionEvent currentUpEvent = MotionEvent.obtain(ev);
                    if (this.inDoubleTap) {
                        handled = false | this.doubleTapListener.onDoubleTapEvent(ev);
                    } else if (this.longPressed) {
                        this.handler.removeMessages(3);
                        this.longPressed = false;
                    } else if (this.alwaysInTapRegion) {
                        handled = this.listener.onSingleTapUp(ev);
                        if (this.inLongPress && this.doubleTapListener != null) {
                            this.doubleTapListener.onSingleTapConfirmed(ev);
                        }
                    } else {
                        VelocityTracker velocityTracker = this.velocityTracker;
                        int pointerId = ev.getPointerId(0);
                        // Velocities come out in pixels per second, capped at
                        // maximumFlingVelocity; a speed above minimumFlingVelocity on either axis
                        // counts as a fling.
                        velocityTracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
                        float velocityY = velocityTracker.getYVelocity(pointerId);
                        float velocityX = velocityTracker.getXVelocity(pointerId);
                        if (Math.abs(velocityY) > ((float) this.minimumFlingVelocity) || Math.abs(velocityX) > ((float) this.minimumFlingVelocity)) {
                            handled = this.listener.onFling(this.currentDownEvent, ev, velocityX, velocityY);
                        }
                    }
                    if (this.previousUpEvent != null) {
                        this.previousUpEvent.recycle();
                    }
                    // The up copy is kept for isConsideredDoubleTap on the next down.
                    this.previousUpEvent = currentUpEvent;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                    this.inDoubleTap = false;
                    this.inLongPress = false;
                    // Show-press and long-press messages are dropped, but message 3 is left
                    // pending so the single-tap confirmation can still fire.
                    this.handler.removeMessages(1);
                    this.handler.removeMessages(2);
                    return handled;
                case MotionEvent.ACTION_MOVE:
                    if (this.longPressed) {
                        return false;
                    }
                    // Scroll distance is the last focus minus the current focus, so moving the
                    // finger right gives a negative scrollX.
                    float scrollX = this.currentX - focusX;
                    float scrollY = this.currentY - focusY;
                    if (this.inDoubleTap) {
                        return false | this.doubleTapListener.onDoubleTapEvent(ev);
                    } else if (this.alwaysInTapRegion) {
                        int deltaX = (int) (focusX - this.downFocusX);
                        int deltaY = (int) (focusY - this.downFocusY);
                        // Integer squared distance from the down focus. With a slop square of 64,
                        // deltas of 6 and 5 (61) stay a tap, while 6 and 6 (72) start scrolling.
                        int distance = (deltaX * deltaX) + (deltaY * deltaY);
                        if (distance > this.touchSlopSquare) {
                            handled = this.listener.onScroll(this.currentDownEvent, ev, scrollX, scrollY);
                            this.currentX = focusX;
                            this.currentY = focusY;
                            this.alwaysInTapRegion = false;
                            this.handler.removeMessages(3);
                            this.handler.removeMessages(1);
                            this.handler.removeMessages(2);
                        }
                        if (distance > this.touchSlopSquare) {
                            this.stillDown = false;
                        }
                        return handled;
                    } else if (Math.abs(scrollX) >= 1.0f || Math.abs(scrollY) >= 1.0f) {
                        handled = this.listener.onScroll(this.currentDownEvent, ev, scrollX, scrollY);
                        this.currentX = focusX;
                        this.currentY = focusY;
                        return handled;
                    } else {
                        return false;
                    }
                case MotionEvent.ACTION_CANCEL:
                    // cancelAll recycles the tracker, which is non-null here because it was
                    // obtained at the top of this call.
                    cancelAll();
                    return false;
                case MotionEvent.ACTION_OUTSIDE:
                    return false;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.downFocusX = focusX;
                    this.currentX = focusX;
                    this.downFocusY = focusY;
                    this.currentY = focusY;
                    // A second finger ends any pending tap, double-tap or long-press detection.
                    // The focus is reset so later scrolls are measured from the new multi-finger
                    // center.
                    cancelPending();
                    return false;
                case MotionEvent.ACTION_POINTER_UP:
                    this.downFocusX = focusX;
                    this.currentX = focusX;
                    this.downFocusY = focusY;
                    this.currentY = focusY;
                    this.velocityTracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
                    int upIndex = ev.getActionIndex();
                    int upPointerId = ev.getPointerId(upIndex);
                    float upVelocityX = this.velocityTracker.getXVelocity(upPointerId);
                    float upVelocityY = this.velocityTracker.getYVelocity(upPointerId);
                    for (int i = 0; i < count; i++) {
                        if (i != upIndex) {
                            int pointerId = ev.getPointerId(i);
                            // A negative dot product means another pointer moves against the
                            // lifting one. For example, (200,0) and (-150,0) give -30000, so the
                            // tracker is cleared rather than mixing opposite motions into one
                            // velocity.
                            if (((this.velocityTracker.getXVelocity(pointerId) * upVelocityX) + (this.velocityTracker.getYVelocity(pointerId) * upVelocityY)) < 0.0f) {
                                this.velocityTracker.clear();
                                return false;
                            }
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        private void cancelAll() {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            this.velocityTracker.recycle();
            this.velocityTracker = null;
            this.inDoubleTap = false;
            this.deferConfirmSingleTap = false;
            this.alwaysInTapRegion = false;
            this.stillDown = false;
            this.inLongPress = false;
            if (this.longPressed) {
                this.longPressed = false;
            }
        }

        private void cancelPending() {
            this.handler.removeMessages(1);
            this.handler.removeMessages(2);
            this.handler.removeMessages(3);
            this.inDoubleTap = false;
            this.alwaysInTapRegion = false;
            this.stillDown = false;
            this.inLongPress = false;
            if (this.longPressed) {
                this.longPressed = false;
            }
        }

        /**
         * Requires stillDown, a gap from the first up to the second down within doubleTapTimeout,
         * and the two downs closer than doubleTapSlop. With a slop square of 10000, offsets 60 and
         * 70 give 8500 and qualify.
         */
        private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
            if (!this.stillDown) {
                return false;
            }
            if (secondDown.getEventTime() - firstUp.getEventTime() > ((long) doubleTapTimeout)) {
                return false;
            }
            int deltaX = ((int) firstDown.getX()) - ((int) secondDown.getX());
            int deltaY = ((int) firstDown.getY()) - ((int) secondDown.getY());
            return (deltaX * deltaX) + (deltaY * deltaY) < this.doubleTapSlopSquare;
        }

        /**
         * Removing message 3 stops a long press from also confirming a single tap.
         */
        void dispatchLongPress() {
            this.handler.removeMessages(3);
            this.inLongPress = false;
            this.longPressed = true;
            this.listener.onLongPress(this.currentDownEvent);
        }
    }

    /**
     * The one operation both implementations provide, letting the outer class hold either one
     * behind a single field.
     */
    interface GestureImpl {
        boolean handleTouchEvent(MotionEvent motionEvent);
    }

    private final GestureImpl impl;
}
