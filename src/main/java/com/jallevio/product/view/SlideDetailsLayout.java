package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two panels, one above the other: the front panel (first child) shows while the layout is
 * closed, the details panel (second child) while it is open. diffHeight is kept free above the
 * details panel for the page's top bar.
 */
public class SlideDetailsLayout extends LinearLayout {

    public enum Status {
        OPEN,
        CLOSE
    }

    /**
     * Told each time the layout opens or closes.
     */
    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    private Status status = Status.CLOSE;

    private OnSlideDetailsListener listener;

    private int diffHeight;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyStatus();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public void setDiffHeight(int diffHeight) {
        this.diffHeight = diffHeight;
        applyStatus();
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Shows the details panel. smooth fades it in.
     */
    public void open(boolean smooth) {
        if (status == Status.OPEN) {
            return;
        }
        status = Status.OPEN;
        applyStatus();
        View rear = getChildCount() > 1 ? getChildAt(1) : null;
        if (smooth && rear != null) {
            rear.setAlpha(0f);
            rear.animate().alpha(1f).setDuration(250).start();
        }
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    /**
     * Shows the front panel again.
     */
    public void close() {
        if (status == Status.CLOSE) {
            return;
        }
        status = Status.CLOSE;
        applyStatus();
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }

    private void applyStatus() {
        View front = getChildCount() > 0 ? getChildAt(0) : null;
        View rear = getChildCount() > 1 ? getChildAt(1) : null;
        boolean open = status == Status.OPEN;
        if (front != null) {
            front.setVisibility(open ? GONE : VISIBLE);
        }
        if (rear != null) {
            rear.setVisibility(open ? VISIBLE : GONE);
            rear.setPadding(rear.getPaddingLeft(), open ? diffHeight : 0, rear.getPaddingRight(), rear.getPaddingBottom());
        }
    }
}
