/*
 * Runs login under the tag "ProductWebActivity" on behalf of the product page. A failed login
 * dismisses the progress dialog and logs. A successful login carrying the same tag reruns
 * CpsUserTask with the activity's cpsCallback, so the share-to-earn flow resumes after login.
 */
package com.jallevio.product.view;

import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.jallevio.login.LoginManager;

import app.core.BaseHttpManager;
import app.core.CpsUserTask;
import app.core.LogMaker;
import app.core.LoginResultCallback;

final class LoginRunnable implements  Runnable {
    final ProductWebActivity activity;

    LoginRunnable(ProductWebActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        LoginManager.getInstance().startLoginWithCallback(activity,
            "ProductWebActivity", new LoginResultCallback() {
                @Override
                public final void onFailure(String message) {
                    ProgressDialogUtil.dismissProgress();
                    LogMaker.getInstance().logInfo("ProductWebActivity",
                        "!loginEvent.isSuccess");
                }

                @Override
                public final void onSuccess(String message) {
                    // Only a login started with this page's tag triggers the retry; logins
                    // reported with other tags are ignored here.
                    if (message.equals("ProductWebActivity")) {
                        BaseHttpManager.runTask(
                            new CpsUserTask(activity, activity.cpsCallback));
                        LogMaker.getInstance().logInfo("ProductWebActivity",
                            "loginEvent.isSuccess");
                    }
                }
            });
    }
}
