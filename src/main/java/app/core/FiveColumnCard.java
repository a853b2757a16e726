package app.core;

/**
 * Card of 5 equal columns.
 */
public class FiveColumnCard extends ColumnStyleCard {
    public FiveColumnCard() {
        super(5);
    }
}
