/*
 * Joins BinaryFunction and AttrChangeListener, sharing result type R between both.
 */
package app.core;

public interface CombinedCallback<D, E, R> extends BinaryFunction<D, E, R>, AttrChangeListener<R> {
}
