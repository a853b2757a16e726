package app.core;

/**
 * Event named "add": the products added to the cart.
 */
public final class AddToCartEvent extends EventBase {

    public AddToCartEvent() {
        super("add");
    }
}
