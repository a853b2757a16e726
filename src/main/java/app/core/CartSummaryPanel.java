/*
 * Package-private subclass of BasePanel whose only member is an empty public constructor.
 */
package app.core;

class CartSummaryPanel extends BasePanel {
    public CartSummaryPanel() {
    }
}
