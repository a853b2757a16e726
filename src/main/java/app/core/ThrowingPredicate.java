/*
 * Parameterless boolean test that may throw checked exceptions.
 */
package app.core;

public interface ThrowingPredicate
{
    boolean test()throws Exception;
}
