/*
 * Supplies the refresh token held by LoginManager as the login token, through one shared instance.
 */
package app.core;

import com.jallevio.login.LoginManager;

public final class LoginTokenSupplier implements ProviderRegistry.LoginTokenSupplier {

    public static final LoginTokenSupplier instance = new LoginTokenSupplier();

    @Override
    public final String getToken() {
        LoginManager.getInstance();
        return LoginManager.getRefreshToken();
    }
}
