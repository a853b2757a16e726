/*
 * The view is built in code, not from a layout, by the shared FormItemViews helper. build fills
 * the base item's input, error and container fields, so createChildViews must run before those
 * fields are used. When the input gains focus, the item controller's selection listener is told
 * this item's id.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text field of the address form (viewType 0): its label, the text input and the field's error.
 */
public final class SearchFormItem extends BaseAddressItemView {

    public SearchFormItem(Context context, AddressFormConfig config, ItemListController itemManager) {
        super(context, config, itemManager);
    }

    @Override
    protected final void createChildViews() {
        contentView = FormItemViews.build(this, InputType.TYPE_CLASS_TEXT);
        // Only gaining focus is reported, and only while a selection listener is set.
        inputField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && itemManager.selectionListener != null) {
                    itemManager.selectionListener.onItemFocused(config.itemId);
                }
            }
        });
    }

    @Override
    public final void refreshState() {
        FormItemViews.clearError(this);
    }

    /**
     * Builds the views shared by the form's input items: label, input and error line.
     */
    static final class FormItemViews {
        private FormItemViews() {
        }

        static View build(BaseAddressItemView item, int inputType) {
            Context context = item.context;
            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.VERTICAL);
            // Converts 12 dp to pixels with the screen density; at a density of 2.0 this gives 24
            // px at the sides and 12 px at the top and bottom.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
            container.setPadding(padding, padding / 2, padding, padding / 2);
            TextView label = new TextView(context);
            // The label falls back to the title when the config has no label of its own; the title
            // is also the input's hint.
            label.setText(TextUtils.isEmpty(item.config.label) ? item.config.title : item.config.label);
            label.setTextColor(Color.DKGRAY);
            container.addView(label);
            EditText input = new EditText(context);
            input.setInputType(inputType);
            input.setHint(item.config.title);
            container.addView(input);
            TextView error = new TextView(context);
            error.setTextColor(Color.rgb(230, 69, 69));
            container.addView(error);
            // The container is added to the item here and also returned, and the caller stores it
            // as contentView.
            item.addView(container);
            item.inputField = input;
            item.errorText = error;
            // The input itself serves as the item container.
            item.itemContainer = input;
            return container;
        }

        /**
         * Safe to call before build, since it skips the step while errorText is null.
         */
        static void clearError(BaseAddressItemView item) {
            if (item.errorText != null) {
                item.errorText.setText(null);
            }
        }
    }
}
