/*
 * Single-method predicate over T whose test may throw any checked Exception, unlike
 * java.util.function.Predicate.
 */
package app.core;

public interface ThrowingPredicate2<T> {
    boolean test(T t) throws Exception;
}
