package app.core;

import android.content.Context;

import com.jallevio.login.manager.NativeLoginManager;

/**
 * Ends the shop session after the account has logged out; the answer goes to the login
 * manager, which clears the local account data.
 */
public final class LogoutTask extends LogoutRunnable {
    public LogoutTask(Context context) {
        super(context, NativeLoginManager.getInstance(context).loginResponseHandler);
    }
}
