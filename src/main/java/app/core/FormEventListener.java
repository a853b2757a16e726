package app.core;

/**
 * Events of the address form: a field to scroll to (the first one showing an error), a field that
 * took the input focus, and the end of that input.
 */
public interface FormEventListener {
    void onItemScrolled(int itemId);

    void onItemFocused(int itemId);

    void onFormDismissed();
}
