package app.core;

/**
 * Base of BasePanel (and so of CartSummaryPanel and CartDetailPanel); declares no members.
 */
public class CartComponent {
}
