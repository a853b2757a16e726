package app.core;

/**
 * Layout in two columns.
 */
public class TwoColumnLayoutHelper extends ColumnStyleCard {

    /**
     * Passes 2 to ColumnStyleCard for the two columns this layout uses.
     */
    public TwoColumnLayoutHelper() {
        super(2);
    }
}
