/*
 * Walks an int array from index 0 to its end as a Kotlin primitive IntIterator, keeping a cursor
 * into the array it was given.
 */
package app.core;

import java.util.NoSuchElementException;

public final class IntArrayIterator extends kotlin.collections.IntIterator {
    private int position;
    private final int[] values;

    public IntArrayIterator(int[] values) {
        super();
        ObjectUtils.checkParameterIsNotNull(values, "array");
        this.values = values;
    }

    @Override
    public boolean hasNext() {
        return this.position < this.values.length;
    }

    @Override
    public int nextInt() {
        try {
            int[] array = this.values;
            int index = this.position;
            // The cursor advances before the read, so a read past the end leaves it one too far
            // and the catch below steps it back.
            this.position = index + 1;
            return array[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Restoring the cursor keeps position equal to the array length after a failed call,
            // so hasNext stays false and repeated calls fail the same way.
            this.position--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
