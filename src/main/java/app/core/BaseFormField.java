/*
 * Base view for one form field laid out vertically. The constructor chooses the hook that runs:
 * inflateLayout for a choice, inflateView for a text field, and the subclass's hook fills in
 * editText or contentText. Reading and writing go through whichever of the two is set, with
 * editText checked first. Validation runs from isValid to validate to validateInput, so a subclass
 * can override either of the last two. Focus is not reported until setOnFoucusListener is called.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One field of the invoice form: a text field (editText) or a choice (contentText, the chosen
 * text kept as its tag). Subclasses inflate their layout and check their own content.
 */
public abstract class BaseFormField extends LinearLayout {
    protected Context context;
    protected TextView contentText;
    protected EditText editText;
    protected FieldListener listener;

    /**
     * A choice among items.
     */
    public BaseFormField(Context context, List<String> items) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        // Called from the constructor, so a subclass override runs before the subclass's own field
        // initializers.
        inflateLayout();
    }

    /**
     * A text field described by its config; the listener hears when it takes the focus.
     */
    public BaseFormField(Context context, NoticeInfo config, FieldListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setOrientation(VERTICAL);
        inflateView();
    }

    public void inflateLayout() {
    }

    public void inflateView() {
    }

    /**
     * Accepts any content by default; a subclass that overrides validate without calling super
     * skips this check.
     */
    public boolean validateInput() {
        return true;
    }

    public boolean validate() {
        return validateInput();
    }

    public final boolean isValid() {
        return validate();
    }

    /**
     * With neither view set, the text is dropped.
     */
    public final void setTextContent(String text) {
        if (editText != null) {
            editText.setText(text);
        } else if (contentText != null) {
            contentText.setText(text);
            // The tag copy is what getTextContent reads back for a choice, not the displayed text.
            contentText.setTag(text);
        }
    }

    public final String getTextContent() {
        if (editText != null) {
            // Typed text is returned trimmed, while a choice comes back exactly as it was stored.
            return editText.getText().toString().trim();
        }
        if (contentText != null && contentText.getTag() != null) {
            return contentText.getTag().toString();
        }
        // Empty when no view is set or no choice has been made yet.
        return "";
    }

    protected final String getInputValue() {
        return getTextContent();
    }

    public final void setFouces() {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    public final void setOnFoucusListener() {
        if (editText != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only gaining focus is reported. With a null listener, as after the choice
                    // constructor, nothing is told.
                    if (hasFocus && listener != null) {
                        listener.onFieldFocused(BaseFormField.this);
                    }
                }
            });
        }
    }

    /**
     * Removes the focus watcher, so the listener no longer hears from this field.
     */
    public final void setOnFoucusListenerNull() {
        if (editText != null) {
            editText.setOnFocusChangeListener(null);
        }
    }
}
