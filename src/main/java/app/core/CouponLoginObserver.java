/*
 * Login observer for CouponsFragment that, when a token arrives, posts a MapDispatchRunnable built
 * from itself to the UI thread. Login cancellation, logout and session expiry are deliberately
 * ignored.
 */
package app.core;

import com.huawei.jallevio.network.core.ThreadModeCallback;

final class CouponLoginObserver extends LoginObserver {
    final CouponsFragment fragment;

    CouponLoginObserver(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTokenReceived(String token) {
        ThreadModeCallback.runOnUIThread(new MapDispatchRunnable(this));
    }

    @Override
    public final void onLoginCancelled() {
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final void onSessionExpired() {
    }

}
