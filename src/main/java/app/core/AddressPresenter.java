package app.core;

/**
 * The logic side of an address book screen: it is attached to its screen, then started.
 */
public interface AddressPresenter<V extends AddressView, M> {
    AddressPresenter attachView(AddressView view);

    void init();
}
