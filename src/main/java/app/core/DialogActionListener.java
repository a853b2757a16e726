package app.core;

/**
 * Buttons of the message dialogs (ActionDialogFragment).
 */
public interface DialogActionListener {
    void onDelete();

    void onConfirm();

    void onCancel();
}
