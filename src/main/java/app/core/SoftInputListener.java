package app.core;

import android.widget.EditText;

/**
 * Shows the keyboard for a field of the address form, or hides it.
 */
public interface SoftInputListener {
    void onInputFocus(EditText editText);

    void onInputToggle();
}
