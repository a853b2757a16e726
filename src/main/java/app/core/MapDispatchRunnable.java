package app.core;

/**
 * Runs on the UI thread after a login: the coupon list is asked again with the fragment's request
 * parameters, as a RefreshCouponEvent does.
 */
final class MapDispatchRunnable implements Runnable {
    private final CouponLoginObserver observer;

    MapDispatchRunnable(CouponLoginObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        CouponsFragment fragment = observer.fragment;
        if (fragment.couponLoader == null) {
            fragment.couponLoader = new ContextHolder7(fragment.getContext());
        }
        BaseHttpClient.runTask(new TaskRequest(fragment.couponLoader.context, fragment.buildRequestParams()));
    }
}
