/*
 * Observer that maps integer event codes to login callbacks: 4097 hands the login manager's tag to
 * onTokenReceived, 4098 calls onLogout, 4099 calls onLoginCancelled and 4100 calls
 * onSessionExpired. An argument that is not an Integer is ignored.
 */
package app.core;

import com.jallevio.login.LoginManager;

import java.util.Observable;
import java.util.Observer;

public abstract class LoginObserver implements Observer {
    @Override
    public void update(Observable observable, Object obj) {
        if (obj instanceof Integer) {
            if (ObjectUtils.areEqual(obj, (Integer) 4097)) {
                // The tag is read before it is cleared, so the handler receives it; the cancel and
                // expiry codes leave the tag untouched.
                onTokenReceived(LoginManager.INSTANCE.loginTag);
                LoginManager.INSTANCE.loginTag = "";
            } else if (ObjectUtils.areEqual(obj, (Integer) 4098)) {
                onLogout();
                LoginManager.INSTANCE.loginTag = "";
            } else if (ObjectUtils.areEqual(obj, (Integer) 4099)) {
                onLoginCancelled();
            } else if (ObjectUtils.areEqual(obj, (Integer) 4100)) {
                onSessionExpired();
            }
        }
    }

    public abstract void onLoginCancelled();

    public abstract void onLogout();

    public abstract void onSessionExpired();

    public abstract void onTokenReceived(String loginTag);
}
