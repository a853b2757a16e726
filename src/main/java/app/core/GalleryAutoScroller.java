/*
 * Advances a banner gallery one step every five seconds through a self-rescheduling handler
 * message, and pauses while a list scrolls. The scroll-state listener cancels the pending message
 * on any scroll. When scrolling settles near the top, it restarts the timer if the gallery is
 * visible and has more than one item. Each message moves the gallery only when it extends past the
 * anchor view's bottom edge, then reschedules itself unless paused. A separate offset listener
 * maps the list's scroll offset to an alpha for the indicator button.
 */
package app.core;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.common.view.AdsGallery;
import com.ixlavik.framework.HonorListview;

/**
 * Auto-advances the banner gallery while it is visible and fades a button in
 * as the list scrolls down.
 */
public final class GalleryAutoScroller {

    /**
     * The only message type used; removing it cancels the pending advance.
     */
    private static final int MSG_REFRESH_DOT = 0;
    private static final long SCROLL_DELAY_MS = 5000L;

    public AdsGallery gallery;
    public boolean resetAlpha;
    AutoScrollHandler scrollHandler;
    /**
     * A -1 sentinel, so the first alpha computed (0 to 1) always differs from it.
     */
    float lastAlpha = -1.0f;
    /**
     * Set on any scroll and cleared only when a restart is scheduled. The handler checks it before
     * advancing and before rescheduling.
     */
    boolean paused = false;
    /**
     * The window y of the anchor view's bottom, measured lazily by the handler. While it stays -1
     * the gallery never advances, though messages still reschedule.
     */
    int anchorBottom = -1;

    private HonorListview.ScrollStateListener scrollStateListener = new HonorListview.ScrollStateListener() {
        @Override
        public final void onStateChanged(final AbsListView absListView, final int newState) {
            // 0 is AbsListView.SCROLL_STATE_IDLE.
            if (newState == 0) {
                // The timer restarts only when the first visible position is 0 or 1; further down
                // the list the gallery stays paused.
                if (absListView.getFirstVisiblePosition() < 2) {
                    paused = true;
                    if (scrollHandler != null && scrollHandler.hasMessages(MSG_REFRESH_DOT)) {
                        scrollHandler.removeMessages(MSG_REFRESH_DOT);
                    }
                    if (UIUtils.checkIsVisible(gallery) && gallery != null
                            && gallery.getAdapter() != null
                            && gallery.getAdapter().getCount() > 1
                            && scrollHandler != null) {
                        paused = false;
                        scrollHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, SCROLL_DELAY_MS);
                    }
                }
            } else {
                paused = true;
                if (scrollHandler != null && scrollHandler.hasMessages(MSG_REFRESH_DOT)) {
                    scrollHandler.removeMessages(MSG_REFRESH_DOT);
                }
            }
        }
    };

    /**
     * A -1 sentinel, so an offset of 0 on the first call is still processed.
     */
    int lastScrollY = -1;

    private HonorListview.OffsetListener scrollYListener = new HonorListview.OffsetListener() {
        @Override
        public final void onOffsetChanged(final int offset) {
            if (offset == lastScrollY) {
                return;
            }
            lastScrollY = offset;
            float alpha;
            // Alpha ramps linearly over the first 500 units of offset: 250 gives 0.5, and 600
            // gives 1.0.
            if (offset == 0) {
                alpha = 0.0f;
            } else if (offset < 500.0f) {
                alpha = offset / 500.0f;
            } else {
                alpha = 1.0f;
            }
            if (dotIndicator != null) {
                dotIndicator.setAlpha(alpha);
            }
            // resetAlpha forces the recorded value to 0 once and is then cleared. Otherwise
            // lastAlpha changes only at 0, at 1 or on a move of at least 0.2; from 0.3, a new 0.45
            // is skipped and 0.55 is recorded. The indicator's alpha is set before this filter
            // either way.
            if (!resetAlpha) {
                if (lastAlpha == alpha) {
                    return;
                }
                if (alpha > 0.0f && alpha < 1.0f && Math.abs(alpha - lastAlpha) < 0.2) {
                    return;
                }
            } else {
                resetAlpha = false;
                alpha = 0.0f;
            }
            lastAlpha = alpha;
        }
    };

    ImageButton dotIndicator = null;

    public View anchorView;

    public GalleryAutoScroller(final Context context) {
        scrollHandler = new AutoScrollHandler(context,
                new AutoScrollHandler.MessageCallback() {
                    @Override
                    public final void handleMessage(final Message message) {
                        if (message.what == MSG_REFRESH_DOT) {
                            LogMaker.getInstance().logDebug(
                                    "ScrollTaskAssist",
                                    "ScrollTaskAssist MSG_REFRESH_DOT");
                            // Stays {0,0} when the gallery is null.
                            final int[] location = new int[2];
                            if (gallery != null) {
                                gallery.getLocationInWindow(location);
                            }
                            // Measured once it becomes positive, and retried on each message while
                            // it is still 0 or -1.
                            if (anchorBottom <= 0 && anchorView != null) {
                                final int[] pos = new int[2];
                                anchorView.getLocationInWindow(pos);
                                anchorBottom = pos[1] + anchorView.getHeight();
                            }
                            if (gallery != null && !paused) {
                                LogMaker.getInstance().logDebug("ScrollTaskAssist", "ScrollTaskAssist MSG_REFRESH_DOT onKeyDown");
                                // Advances when the gallery's bottom lies below the anchor's
                                // bottom. With anchorBottom 200, gallery top 100 and height 300,
                                // 100 < 300, so it moves; with top 0 and height 150, 200 < 150
                                // fails.
                                if (anchorBottom >= 0
                                        && anchorBottom - location[1] < gallery.getHeight()) {
                                    // Simulates a right D-pad key press on the gallery.
                                    gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
                                }
                                // Reschedules whether or not the gallery moved, so the loop runs
                                // until paused is set or the message is removed.
                                scrollHandler.sendEmptyMessageDelayed(MSG_REFRESH_DOT, SCROLL_DELAY_MS);
                            }
                        }
                    }
                });
    }
}
