package app.core;

import android.app.Activity;

/**
 * Runs on the UI thread after a logout: the review list of the account that left is closed, as the
 * fragment does for a logout login event (4098).
 */
final class CouponBusyToastRunnable implements Runnable {
    private final UiRefreshObserver observer;

    CouponBusyToastRunnable(UiRefreshObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        Activity activity = observer.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
