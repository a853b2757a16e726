package app.core;

import android.view.View;

/**
 * Shows the review list's progress and reloads its current page (after a login).
 */
final class VisibilityRunnable implements Runnable {

    private final UiRefreshObserver holder;

    public VisibilityRunnable(UiRefreshObserver observer) {
        this.holder = observer;
    }

    /**
     * The progress view is made visible first, then the fragment's current page is loaded again.
     */
    @Override
    public void run() {
        holder.fragment.progressBar.setVisibility(View.VISIBLE);
        holder.fragment.loadReviews(holder.fragment.pageNum);
    }
}
