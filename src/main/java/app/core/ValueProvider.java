/*
 * Abstract source exposing a primary and a secondary value as Object.
 */
package app.core;

public abstract class ValueProvider<T> {
    public abstract Object getPrimary();

    public abstract Object getSecondary();
}
