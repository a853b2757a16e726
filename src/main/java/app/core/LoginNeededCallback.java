package app.core;

import android.app.Activity;

import com.jallevio.login.LoginManager;

/**
 * Starts a login when a module's request was answered with "login needed".
 */
public final class LoginNeededCallback implements ServiceLocator.ActivityCallback {
    final JallevioModuleManager manager;

    public LoginNeededCallback(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAddressPicked(Activity activity, String from) {
        LoginManager.INSTANCE.startLogin(activity, from);
    }
}
