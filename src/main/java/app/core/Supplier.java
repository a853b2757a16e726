package app.core;

/**
 * Supplies a value of type {@code R}.
 *
 * @param <T> The input type.
 * @param <R> The type of the supplied value.
 */
public interface Supplier<T, R> {
    /**
     * T does not appear in get. Only R is supplied.
     */
    R get();
}
