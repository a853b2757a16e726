/*
 * Package-private subclass of CartWidgetBase whose only member is an empty public constructor.
 */
package app.core;

class CartRowPanel extends CartWidgetBase {
    public CartRowPanel() {
    }
}
