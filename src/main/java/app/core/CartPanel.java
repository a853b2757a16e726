/*
 * Final subclass of AbstractCartPage that declares no members of its own.
 */
package app.core;

public final class CartPanel extends AbstractCartPage {
}
