/*
 * Runnable that, when run, calls NewSplashActivity.redirectToSplashActivity with the activity
 * passed to its constructor.
 */
package app.core;

import com.dorbebex.global.splash.fragment.NewSplashActivity;

public final class SplashLaunchRunnable implements Runnable {
    private final NewSplashActivity activity;

    public SplashLaunchRunnable(NewSplashActivity newSplashActivity) {
        this.activity = newSplashActivity;
    }

    @Override
    public final void run() {
        NewSplashActivity.redirectToSplashActivity(this.activity);
    }
}
