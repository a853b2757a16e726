package app.core;

/**
 * Card of 7 equal columns.
 */
public class SevenColumnCard extends ColumnStyleCard {
    public SevenColumnCard() {
        super(7);
    }
}
