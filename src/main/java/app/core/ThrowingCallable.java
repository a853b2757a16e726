/*
 * A no-argument call returning R that may throw any Exception.
 */
package app.core;

public interface ThrowingCallable<T1, T2, T3, T4, T5, R> {
    R call() throws Exception;
}
