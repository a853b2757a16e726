/*
 * Sets up a ColumnStyleCard by passing 12 to its constructor.
 */
package app.core;

public class FixedPoolConfig extends ColumnStyleCard {
    public FixedPoolConfig() {
        super(12);
    }
}
