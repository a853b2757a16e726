/*
 * Package-private subclass of CartSummaryPanel whose only member is an empty public constructor.
 */
package app.core;

class CartDetailPanel extends CartSummaryPanel {
    public CartDetailPanel() {
    }
}
