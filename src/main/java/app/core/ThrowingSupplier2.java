/*
 * Supplies one R value from get, which may throw any Exception.
 */
package app.core;

public interface ThrowingSupplier2<T1, T2, T3, T4, T5, T6, R> {
    R get() throws Exception;
}
