/*
 * Login observer for ReviewManageFragment: when a token arrives it posts a ReloadRunnable built
 * with this observer to the UI thread; logout, cancel and expiry are ignored.
 */
package app.core;

import com.huawei.jallevio.network.core.ThreadModeCallback;

final class LoginStateObserver extends LoginObserver {
    final ReviewManageFragment fragment;

    LoginStateObserver(ReviewManageFragment reviewManageFragment) {
        this.fragment = reviewManageFragment;
    }

    @Override
    public final void onTokenReceived(String accessToken) {
        ThreadModeCallback.runOnUIThread(new ReloadRunnable(this));
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final void onLoginCancelled() {
    }

    @Override
    public final void onSessionExpired() {
    }
}
