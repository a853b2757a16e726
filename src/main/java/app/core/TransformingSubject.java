/*
 * Combines Transformer3 and AttrChangeListener into one type whose listener side takes the
 * transformer's output type R.
 */
package app.core;

public interface TransformingSubject<T, R> extends Transformer3<T, R>, AttrChangeListener<R> {
}
