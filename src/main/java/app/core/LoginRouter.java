/*
 * Sends a resource request into the login flow: loadResource hands an Activity, the element id and
 * the callback to the shared LoginManager. getInstance returns one lazily created instance.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import com.jallevio.login.LoginManager;

/**
 * Starts the login flow through {@link LoginManager}.
 */
public final class LoginRouter
        implements ResourceLoader {
    @Override
    public final void loadResource(Context context, String elementId, LoginResultCallback callback) {
        // The context must be an Activity, or the cast throws ClassCastException.
        LoginManager.getInstance().startLoginWithCallback((Activity) context, elementId, callback);
    }

    public static LoginRouter getInstance() {
        return SingletonHolder.instance;
    }

    public static final class SingletonHolder {
        private static LoginRouter instance = new LoginRouter();
    }
}
