/*
 * Hands each module login request on to LoginManager.INSTANCE, passing the activity and the from
 * value through unchanged.
 */
package app.core;

import android.app.Activity;

import com.jallevio.login.LoginManager;

/**
 * Starts the login for the modules.
 */
public final class ModuleLoginLauncher implements ProviderRegistry.LoginLauncher {
    final JallevioModuleManager manager;

    public ModuleLoginLauncher(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void startLogin(Activity activity, String from) {
        LoginManager.INSTANCE.startLogin(activity, from);
    }
}
