package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Builds a message dialog with up to two buttons; a button whose text is left null is not shown.
 * The style number is the caller's dialog kind and does not change the dialog.
 */
public final class CustomDialogBuilder {
    private final Context context;
    public String message;
    public String positiveText;
    public View.OnClickListener positiveListener;
    public String negativeText;
    public View.OnClickListener negativeListener;

    public CustomDialogBuilder(Context context, int style) {
        this.context = context;
    }

    public Dialog create(boolean cancelable) {
        Dialog dialog = AlertDialogUtils.createDialog(context, null, message, positiveText, positiveListener, negativeText,
                negativeListener, 0);
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
