package app.core;

import android.view.View;

/**
 * Shows the observer's view and refreshes it with the current data.
 */
final class VisibilityRunnable implements Runnable {

    private final UiRefreshObserver holder;

    public VisibilityRunnable(UiRefreshObserver observer) {
        this.holder = observer;
    }

    /**
     * The view is made visible first, then refreshed with the outer's current data.
     */
    @Override
    public void run() {
        holder.outer.contentView.setVisibility(View.VISIBLE);
        holder.outer.refresh(holder.outer.currentData);
    }
}
