/*
 * Holds one DataSource2 of any type in a final field; instances come only from the static of
 * factory.
 */
package app.core;

public class DataWrapper {
    public final DataSource2<?> source;

    public static DataWrapper of(DataSource2<?> value) {
        return new DataWrapper(value);
    }

    private DataWrapper(DataSource2<?> source) {
        this.source = source;
    }
}
