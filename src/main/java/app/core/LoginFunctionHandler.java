package app.core;

import android.app.Activity;
import android.content.Context;

import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.manager.NativeLoginManager;
import com.jallevio.login.manager.WapNativeLoginManager;

/**
 * Picks the login manager of a login function: WAP_UP logs in through the web pages, every other
 * function through the account SDK (NativeLoginManager).
 */
public class LoginFunctionHandler {
    private Context context;
    private LoginConstants.LoginFunction function;

    public LoginFunctionHandler() {
    }

    public static LoginProvider getHandler(Context context, LoginConstants.LoginFunction function) {
        if (function == LoginConstants.LoginFunction.WAP_UP) {
            return WapNativeLoginManager.getInstance(context);
        }
        return NativeLoginManager.getInstance(context);
    }

    public static LoginProvider getHandler(Activity activity, LoginConstants.LoginFunction function) {
        return getHandler((Context) activity, function);
    }

    public static LoginProvider obtain(Activity activity, LoginConstants.LoginFunction function) {
        return getHandler((Context) activity, function);
    }

    /**
     * A handler bound to one function, for the calls that go to its manager later.
     */
    public static LoginFunctionHandler getInstance(Context context, LoginConstants.LoginFunction function) {
        LoginFunctionHandler handler = new LoginFunctionHandler();
        handler.context = context;
        handler.function = function;
        return handler;
    }

    /**
     * The signed request's nonce becomes the manager's current sequence, so its response is
     * accepted as the current one.
     */
    public void setNonce(int nonce) {
        getHandler(context, function).setSequence(nonce);
    }
}
