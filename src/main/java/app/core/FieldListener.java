package app.core;

/**
 * Hears which invoice form field took the input focus.
 */
public interface FieldListener {
    void onFieldFocused(BaseFormField field);
}
