/*
 * Dismiss listener that resets the host activity window's alpha to fully opaque when the draw
 * popup closes.
 */
package app.core;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class RestoreWindowAlpha implements PopupWindow.OnDismissListener {
    final DrawPopupWindow drawPopupWindow;

    public RestoreWindowAlpha(DrawPopupWindow drawPopupWindow) {
        this.drawPopupWindow = drawPopupWindow;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = drawPopupWindow.activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        // Changing lp alone has no effect; the attributes must be set back on the window.
        drawPopupWindow.activity.getWindow().setAttributes(lp);
    }
}
