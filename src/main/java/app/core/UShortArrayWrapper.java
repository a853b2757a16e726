package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Unsigned shorts backed by a short array; UShortArraySupplier iterates over one.
 */
public final class UShortArrayWrapper {
    private UShortArrayWrapper() {
    }

    /**
     * A single forward pass from index 0; each value is the stored short read as unsigned
     * (0..65535).
     */
    public static final class UShortArrayIterator implements Iterator<Integer> {
        private int index;
        private final short[] array;

        public UShortArrayIterator(short[] array) {
            ObjectUtils.requireNotNull(array, "array");
            this.array = array;
        }

        @Override
        public boolean hasNext() {
            return index < array.length;
        }

        @Override
        public Integer next() {
            if (index >= array.length) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            return array[index++] & 0xFFFF;
        }
    }
}
