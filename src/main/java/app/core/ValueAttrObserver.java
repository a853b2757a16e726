/*
 * Joins ValueSource and AttrChangeListener for one value type R.
 */
package app.core;

public interface ValueAttrObserver<R> extends ValueSource<R>, AttrChangeListener<R> {
}
