/*
 * Shows the city dropdown and shrinks the label when the input gains focus. On losing focus it
 * hides the dropdown and restores the label only if the field is empty, so a typed city keeps the
 * label shrunk.
 */
package app.core;

import android.text.Editable;
import android.view.View;

/*package*/ final class CityFocusChangeListener implements View.OnFocusChangeListener {

    private final CityRegionView owner;

    /*package*/ CityFocusChangeListener(CityRegionView owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.shrinkLabel(owner.titleView);
            owner.listContainer.setVisibility(View.VISIBLE);
        } else {
            Editable text = owner.inputField.getText();
            if (text.length() == 0) {
                owner.restoreLabel(owner.titleView);
            }
            owner.listContainer.setVisibility(View.GONE);
        }
    }

}
