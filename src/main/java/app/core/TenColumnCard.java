package app.core;

/**
 * Card of 10 equal columns.
 */
public class TenColumnCard extends ColumnStyleCard {
    public TenColumnCard() {
        super(10);
    }
}
