/*
 * Click handler for the login prompt dialog that starts login from the dialog's product activity
 * with the source tag "add_coupon_login", then dismisses the dialog.
 */
package app.core;

import android.view.View;

import com.jallevio.login.LoginManager;

final class LoginPromptClickListener implements View.OnClickListener {
    final LoginPromptDialog dialog;

    LoginPromptClickListener(LoginPromptDialog loginPromptDialog) {
        this.dialog = loginPromptDialog;
    }

    @Override
    public final void onClick(View view) {
        LoginManager.getInstance().startLogin(this.dialog.productActivity, "add_coupon_login");
        this.dialog.dismiss();
    }
}
