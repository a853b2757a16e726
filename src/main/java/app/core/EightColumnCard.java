package app.core;

/**
 * Card of 8 equal columns.
 */
public class EightColumnCard extends ColumnStyleCard {
    public EightColumnCard() {
        super(8);
    }
}
