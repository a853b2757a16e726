/*
 * Supplies one R value from call, which may throw any checked Exception.
 */
package app.core;

public interface ThrowingSupplier<T1, T2, T3, T4, R> {
    R call() throws Exception;
}
