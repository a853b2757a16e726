package app.core;

/**
 * Base of CartRowPanel; declares no members.
 */
class CartWidgetBase {
}
