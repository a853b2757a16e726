/*
 * Each callback becomes one analytics event named "login", whose bundle carries an action text and
 * the place the login was asked from; start and success differ only in that text.
 */
package app.core;

import android.os.Bundle;

/**
 * Reports the start and the success of each login to analytics.
 */
public final class LoginReportCallback implements LoginCallback {
    final JallevioModuleManager manager;

    public LoginReportCallback(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStart(String from) {
        report("Login or register start", from);
    }

    @Override
    public void onResult(String from) {
        report("Login success", from);
    }

    /**
     * A new bundle is built for every event, so no values carry over between reports.
     */
    private static void report(String action, String from) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("from", from);
        EcommerceTracker.Holder.getInstance().logEvent("login", bundle);
    }
}
