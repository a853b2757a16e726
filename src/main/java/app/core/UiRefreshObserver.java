/*
 * Login observer bound to one WriteReviewListFragment. Session-expiry and cancel callbacks do
 * nothing, while token receipt and logout each post a runnable holding this observer to the UI
 * thread.
 */
package app.core;

import com.huawei.jallevio.network.core.ThreadModeCallback;

final class UiRefreshObserver extends LoginObserver {
    final WriteReviewListFragment fragment;

    UiRefreshObserver(WriteReviewListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSessionExpired() {}

    @Override
    public final void onLoginCancelled() {}

    @Override
    public final void onTokenReceived(String token) {
        ThreadModeCallback.runOnUIThread(new VisibilityRunnable(this));
    }

    @Override
    public final void onLogout() {
        ThreadModeCallback.runOnUIThread(new CouponBusyToastRunnable(this));
    }
}
