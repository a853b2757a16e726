package app.core;

/**
 * Card of 6 equal columns.
 */
public class SixColumnCard extends ColumnStyleCard {
    public SixColumnCard() {
        super(6);
    }
}
