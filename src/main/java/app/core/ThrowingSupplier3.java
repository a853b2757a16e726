/*
 * A no-argument supplier of R that may throw any Exception.
 */
package app.core;

public interface ThrowingSupplier3<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {
    R call() throws Exception;
}
