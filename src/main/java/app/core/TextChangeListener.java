/*
 * Sets its owner's hasText to whether the linked field's new address id is non-empty, for
 * inputMode 2 checks.
 */
package app.core;

import android.text.TextUtils;

final class TextChangeListener implements BaseAddressItemView.TextCallback {
    final BaseAddressItemView owner;

    TextChangeListener(BaseAddressItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(String text) {
        owner.hasText = !TextUtils.isEmpty(text);
    }
}
