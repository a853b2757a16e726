package app.core;

/**
 * Card of 15 equal columns.
 */
public class FifteenColumnCard extends ColumnStyleCard {
    public FifteenColumnCard() {
        super(15);
    }
}
