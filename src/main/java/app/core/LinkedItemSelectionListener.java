/*
 * Copies a linked field's selection index into its owner's selectedIndex, which validateLength
 * adds to the typed length.
 */
package app.core;

final class LinkedItemSelectionListener implements BaseAddressItemView.SelectionCallback {
    final BaseAddressItemView owner;

    LinkedItemSelectionListener(BaseAddressItemView owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexChanged(int index) {
        owner.selectedIndex = index;
    }
}
