/*
 * Supplies the login token to the provider registry by reading LoginManager's current user token
 * afresh on every getToken call.
 */
package app.core;

import com.jallevio.login.LoginManager;

/**
 * Gives the modules the signed-in user's token.
 */
public final class UserTokenSupplier implements ProviderRegistry.LoginTokenSupplier {
    final JallevioModuleManager manager;

    public UserTokenSupplier(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public String getToken() {
        return LoginManager.getUserToken();
    }
}
