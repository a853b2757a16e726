package app.core;

import android.app.Activity;

import com.jallevio.login.LoginManager;

/**
 * Starts the login for the modules.
 */
public final class JallevioModuleManager$9 implements ProviderRegistry.LoginLauncher {
    final JallevioModuleManager manager;

    public JallevioModuleManager$9(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void startLogin(Activity activity, String from) {
        LoginManager.INSTANCE.startLogin(activity, from);
    }
}
