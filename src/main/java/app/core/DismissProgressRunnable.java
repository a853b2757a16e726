package app.core;

import com.ixlavik.framework.utils.ProgressDialogUtil;

/**
 * Run shortly after the comment-reward answer: closes the progress dialog the draw button opened.
 */
public final class DismissProgressRunnable implements Runnable {
    final DrawPopupWindow drawPopupWindow;

    public DismissProgressRunnable(DrawPopupWindow drawPopupWindow) {
        this.drawPopupWindow = drawPopupWindow;
    }

    @Override
    public void run() {
        ProgressDialogUtil.dismissProgress();
    }
}
