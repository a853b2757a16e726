/*
 * Extends ObjectQueue with indexOf, which takes and returns an int.
 */
package app.core;

public abstract interface IndexedAccessor<T> extends ObjectQueue<T> {
	int indexOf(int index);
}
