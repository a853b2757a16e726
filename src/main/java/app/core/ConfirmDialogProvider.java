/*
 * Turns a message, two button labels and two View listeners into an AlertDialog, adapting the
 * dialog's button callbacks to the View.OnClickListener form the modules pass in. The dialog is
 * only created here; the caller has to show it.
 */
package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Builds the modules' confirm dialogs: a message with a confirm and a cancel button, each running
 * its listener with the button that was pressed.
 */
public final class ConfirmDialogProvider implements ProviderRegistry.DialogProvider {
    final JallevioModuleManager manager;

    public ConfirmDialogProvider(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public Dialog createConfirmDialog(Context context, String message, String confirmText,
            final View.OnClickListener confirmListener, String cancelText, final View.OnClickListener cancelListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (confirmListener != null) {
                            // The pressed button's view is looked up by its which code, so the
                            // listener receives the actual Button. With a null listener the click
                            // only closes the dialog, as AlertDialog buttons do by default.
                            confirmListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (cancelListener != null) {
                            // Same adaptation for the negative button, which also closes the
                            // dialog after the listener runs.
                            cancelListener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .create();
    }
}
