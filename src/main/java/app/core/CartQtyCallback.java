/*
 * Holds the fragment and the tag made in onQuantityChanged, and returns that tag for the quantity
 * request.
 */
package app.core;

final class CartQtyCallback implements CartQtyRunnable.QtyCallback {
    final CartFragment fragment;
    final String tag;

    CartQtyCallback(CartFragment f, String tag) {
        super();
        this.fragment = f;
        this.tag = tag;
    }

    @Override
    public final String getRequestTag() {
        return this.tag;
    }
}
