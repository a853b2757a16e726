/*
 * Two-argument boolean test whose implementations may throw checked exceptions.
 */
package app.core;

public interface ThrowingBiPredicate<T1, T2> {
    boolean test(T1 t1, T2 t2) throws Exception;
}
