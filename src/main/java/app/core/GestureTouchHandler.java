/*
 * Turns raw touches on a host view into press and long-press calls on its virtual view. The
 * constructor installs an OnTouchListener that records the down point and posts LongPressRunnable
 * 500 ms later when that point hits the virtual view. A move step larger than the touch slop
 * cancels the long press, and on up a click press is sent unless the long press already fired. The
 * listener and the runnable share released, longPressFired and the down and last coordinates:
 * released gates the runnable, and longPressFired keeps one gesture from producing both a long
 * press and a click.
 */
package app.core;

import android.os.Handler;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

/**
 * User touch handler.
 */
public final class GestureTouchHandler {

    /**
     * Long press runnable.
     */
    final class LongPressRunnable implements Runnable {
        /** A user touched view. */
        protected View view;
        /** The virtual view notified on long press. */
        protected VirtualView listener;

        // ==============================================================
        // GETTERS AND SETTERS
        // ==============================================================

        public final void setView(final View asView) {
            this.view = asView;
        }

        public final void setListener(final VirtualView virtualView) {
            this.listener = virtualView;
        }

        // ==============================================================
        // INHERITED METHODS
        // ==============================================================

        /**
         * {@inheritDoc}
         *
         * @see Runnable#run()
         */
        @Override
        public final void run() {
            // This runs on the view's handler after the delay; if up or cancel arrived first,
            // released is true and the press is dropped.
            if (!GestureTouchHandler.this.released) {
                final VirtualView virtualView = this.listener;
                // The long press is reported at the down point, not the latest move point. Only
                // when dispatchPress returns true and a view is set is the gesture marked as fired
                // and haptic feedback given.
                if (virtualView != null && virtualView.dispatchPress(GestureTouchHandler.this.downX,
                        GestureTouchHandler.this.downY, true)) {
                    final View asView = this.view;
                    if (asView != null) {
                        GestureTouchHandler.this.longPressFired = true;
                        asView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    }
                }
            }
        }
    }

    // ==============================================================
    // FIELDS (protected)
    // ==============================================================

    /** The host of a supplied virtual view. */
    protected VirtualViewHost host;
    /** A runnable to catch long press. */
    protected LongPressRunnable longPressRunnable;
    /** A released flag. */
    protected boolean released = true;
    /** Flag to avoid firing both long press and click. */
    protected boolean longPressFired = false;
    /** Initial down point. */
    protected int downX;
    protected int downY;
    /** Latest move point. */
    protected int lastX;
    protected int lastY;

    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================

    /**
     * Constructor.
     *
     * @param asHost The host of a supplied virtual view.
     */
    public GestureTouchHandler(final VirtualViewHost asHost) {
        super();
        this.host = asHost;
        this.longPressRunnable = new LongPressRunnable();

        // The view and virtual view are read once here, whereas the long-press runnable and the up
        // branch read host.getVirtualView() at event time.
        final View asView = asHost.getView();
        final VirtualView virtualView = asHost.getVirtualView();
        asView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                final int action = event.getAction();
                boolean result = false;
                switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // Store a position in the event.
                    GestureTouchHandler.this.released = false;
                    GestureTouchHandler.this.longPressFired = false;
                    GestureTouchHandler.this.downX = (int) event.getX();
                    GestureTouchHandler.this.downY = (int) event.getY();
                    GestureTouchHandler.this.lastX = GestureTouchHandler.this.downX;
                    GestureTouchHandler.this.lastY = GestureTouchHandler.this.downY;

                    // Check hit test.
                    // Dispatch events only in case first point is placed in.
                    if (virtualView.hitTest(GestureTouchHandler.this.downX, GestureTouchHandler.this.downY)) {
                        // Post the runnable to catch long press.
                        final Handler asHandler = asView.getHandler();
                        // Any runnable left from an earlier gesture is removed before the 500 ms
                        // repost, so at most one long-press check is pending.
                        asHandler.removeCallbacks(GestureTouchHandler.this.longPressRunnable);
                        GestureTouchHandler.this.longPressRunnable.setListener(
                                GestureTouchHandler.this.host.getVirtualView());
                        GestureTouchHandler.this.longPressRunnable.setView(asView);
                        asHandler.postDelayed(GestureTouchHandler.this.longPressRunnable,
                                500L);

                        // Dispatch the event to the virtual view.
                        virtualView.dispatchTouch(v, event);

                        result = true;
                    } else {
                        // A down outside the virtual view posts no runnable and returns false;
                        // later events that still reach this listener are forwarded anyway.
                        result = false;
                    }
                    break;

                case MotionEvent.ACTION_MOVE:
                    final int x = (int) event.getX();
                    final int y = (int) event.getY();

                    // Math.pow(a, 2) == a ** 2
                    double delta = Math.sqrt(Math.pow(x - GestureTouchHandler.this.lastX, 2)
                            + Math.pow(y - GestureTouchHandler.this.lastY, 2));
                    if (delta > ViewContext.touchSlop) {
                        asView.removeCallbacks(GestureTouchHandler.this.longPressRunnable);
                    }
                    GestureTouchHandler.this.lastX = x;
                    GestureTouchHandler.this.lastY = y;

                    virtualView.dispatchTouch(v, event);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    virtualView.dispatchTouch(v, event);
                    // Cancel sends no press but marks released, so a pending long-press runnable
                    // becomes a no-op.
                    GestureTouchHandler.this.released = true;
                    break;

                case MotionEvent.ACTION_UP:
                    final VirtualView asVirtualView = GestureTouchHandler.this.host.getVirtualView();
                    // A click press goes out only if no long press fired in this gesture; result
                    // is true only when dispatchPress accepts it, otherwise up returns false.
                    if (asVirtualView != null && !GestureTouchHandler.this.longPressFired) {
                        if (asVirtualView.dispatchPress(GestureTouchHandler.this.downX,
                                GestureTouchHandler.this.downY, false)) {
                            // Play click sound.
                            asView.playSoundEffect(SoundEffectConstants.CLICK);
                            result = true;
                        }
                    }
                    virtualView.dispatchTouch(v, event);
                    // The long-press runnable is not removed on up; setting released is what keeps
                    // it from firing.
                    GestureTouchHandler.this.released = true;
                    break;
                default:
                    break;
                }

                return result;
            }
        });
    }
}
