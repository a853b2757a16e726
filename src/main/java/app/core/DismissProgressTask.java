/*
 * Runnable that closes the progress dialog shown through ProgressDialogUtil, such as the one
 * DrawPopupWindow opens when the draw button is tapped.
 */
package app.core;

import com.ixlavik.framework.utils.ProgressDialogUtil;

public final class DismissProgressTask implements Runnable {
    final DrawPopupWindow drawPopupWindow;

    public DismissProgressTask(DrawPopupWindow drawPopupWindow) {
        this.drawPopupWindow = drawPopupWindow;
    }

    @Override
    public void run() {
        ProgressDialogUtil.dismissProgress();
    }
}
