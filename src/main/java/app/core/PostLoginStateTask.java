package app.core;

import android.content.Context;

/**
 * Tells the shop server that the account is no longer logged in (the account was removed from the
 * device) and reports the logged-out response to the listener.
 */
public class PostLoginStateTask extends LogoutRunnable {
    public PostLoginStateTask(Context context, LoginResultListener listener) {
        super(context, listener);
    }
}
