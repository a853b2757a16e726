package app.core;

/**
 * Variadic functional interface.
 */
public interface VarargFunction<R> {

    /**
     * Apply this function to the given arguments.
     *
     * @param args the function arguments (may be empty)
     * @return the function result
     */
    R apply(Object... args);
}
