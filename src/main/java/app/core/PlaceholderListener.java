/*
 * Holds its owner for the pageSize 4 association; its interface defines no callbacks.
 */
package app.core;

final class PlaceholderListener implements BaseAddressItemView.ViewCallback {
    final BaseAddressItemView owner;

    PlaceholderListener(BaseAddressItemView owner) {
        this.owner = owner;
    }
}
