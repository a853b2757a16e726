package app.core;

import com.jallevio.login.LoginManager;

/**
 * Gives the modules the signed-in user's token.
 */
public final class JallevioModuleManager$10 implements ProviderRegistry.LoginTokenSupplier {
    final JallevioModuleManager manager;

    public JallevioModuleManager$10(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public String getToken() {
        return LoginManager.getUserToken();
    }
}
