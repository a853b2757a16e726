package app.core;

/**
 * Buttons of the message dialogs (ActionDialogFragment).
 */
public interface DialogActionListener {
    void onDismiss();

    void onConfirm();

    void onCancel();
}
