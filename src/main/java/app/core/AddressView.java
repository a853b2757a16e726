package app.core;

/**
 * The screen side of the address book's screens; its presenter is attached to it.
 */
public interface AddressView<P extends AddressPresenter> {
}
