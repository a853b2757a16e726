package app.core;

/**
 * Shows a short message of the address form.
 */
public interface ToastListener {
    void onMessage(String msg);
}
