/*
 * Walks a short array from index 0 to its end as a Kotlin primitive ShortIterator, keeping a
 * cursor into the array it was given.
 */
package app.core;

import java.util.NoSuchElementException;

public final class ShortArrayIterator extends kotlin.collections.ShortIterator {
    private int position;
    private final short[] values;

    public ShortArrayIterator(short[] values) {
        super();
        ObjectUtils.checkParameterIsNotNull(values, "array");
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.values.length;
    }

    @Override
    public short nextShort() {
        try {
            short[] array = this.values;
            int index = this.position;
            // The cursor advances before the read, so a read past the end must step it back in the
            // catch below.
            this.position = index + 1;
            return array[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Restoring the cursor keeps position at the array length after a failed call, so
            // hasNext stays false. The index error becomes NoSuchElementException.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
