/*
 * Walks an object array from index 0 to its end as a read-only Iterator, keeping a cursor into the
 * array it was given.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ObjectArrayIterator<T> implements Iterator<T> {
    private int position;
    private final T[] values;

    public ObjectArrayIterator(T[] values) {
        ObjectUtils.checkParameterIsNotNull(values, "array");
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.values.length;
    }

    @Override
    public T next() {
        try {
            // The post-increment moves the cursor even when the read fails, so the catch below
            // steps it back.
            return this.values[(this.position)++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Stepping back keeps position at the array length after a failed call, so hasNext
            // stays false. The index error is rethrown as the NoSuchElementException that Iterator
            // requires.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        // Removal is always refused, because this iterator only reads.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
