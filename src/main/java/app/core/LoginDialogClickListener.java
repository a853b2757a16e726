/*
 * Click listener that passes its stored login manager and dialog to
 * WapNativeLoginManager.logoutAndDismiss.
 */
package app.core;

import android.app.AlertDialog;
import android.view.View;

import com.jallevio.login.manager.WapNativeLoginManager;

public final class LoginDialogClickListener implements View.OnClickListener {
    private final WapNativeLoginManager loginManager;
    private final AlertDialog dialog;

    public LoginDialogClickListener(WapNativeLoginManager loginManager, AlertDialog dialog) {
        this.loginManager = loginManager;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WapNativeLoginManager.logoutAndDismiss(loginManager, dialog);
    }
}
