package app.core;

/**
 * Generic type transform interface.
 */
public interface TypeMapper<P1, R> {
    /**
     * Converts one P1 value into an R value.
     */
    R transform(P1 source);
}
