package app.core;

/**
 * Card of 4 equal columns.
 */
public class FourColumnCard extends ColumnStyleCard {
    public FourColumnCard() {
        super(4);
    }
}
