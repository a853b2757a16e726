/*
 * Builds a text box that takes no typing, whose tap opens a list dialog of the config's choices; a
 * pick writes the chosen text and code through the base view's setters. refreshState only clears
 * the error mark through the shared form views.
 */
package app.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Choice field of the address form (viewType 1): the choices are the config's firstValueMap
 * (code to text); the chosen text is shown and its code kept as the field's id.
 */
public final class SpinnerFormItem extends BaseAddressItemView {

    public SpinnerFormItem(Context context, AddressFormConfig config, ItemListController itemManager) {
        super(context, config, itemManager);
    }

    @Override
    protected final void createChildViews() {
        contentView = SearchFormItem.FormItemViews.build(this, InputType.TYPE_NULL);
        // Not focusable, so a tap goes to the click listener instead of raising the keyboard; the
        // TYPE_NULL input type passed to build goes with this.
        inputField.setFocusable(false);
        inputField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    private void showChoices() {
        Map<Integer, String> choices = config.firstValueMap;
        // A null or empty map opens no dialog and leaves the field as it is.
        if (choices == null || choices.isEmpty()) {
            return;
        }
        // The codes are copied in the map's iteration order and names is filled in that same
        // order, so one row index serves both: row 2 shows names[2] and stores codes.get(2).
        final List<Integer> codes = new ArrayList<>(choices.keySet());
        final String[] names = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++) {
            names[i] = choices.get(codes.get(i));
        }
        new AlertDialog.Builder(context).setTitle(config.title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setStrContent(names[which]);
                        // The code is kept as text, e.g. code 7 is stored as "7".
                        setAddressIdContent(String.valueOf(codes.get(which)));
                    }
                }).show();
    }

    @Override
    public final void refreshState() {
        SearchFormItem.FormItemViews.clearError(this);
    }
}
