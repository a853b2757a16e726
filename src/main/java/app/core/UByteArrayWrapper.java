/*
 * Presents a byte array as a read-only raw Collection of UByte values. Lookups unwrap a UByte to
 * its data byte and find it through ArraysJVM.indexOf, where a negative index means absent.
 * Iteration uses UByteArrayIterator, which walks the array from index 0 to its end. Every mutating
 * method throws UnsupportedOperationException. hashCode follows the array contents through
 * Arrays.hashCode, and both toArray forms delegate to CollectionToArray.
 */
package app.core;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Read-only collection of unsigned bytes backed by a byte array.
 */
public final class UByteArrayWrapper implements Collection {
    /**
     * The constructor keeps the caller's array without copying, so later writes to that array show
     * through this collection.
     */
    private byte[] storage;

    public UByteArrayWrapper(byte[] storage) {
        this.storage = storage;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        byte[] storage = this.storage;
        ObjectUtils.requireNotNull(elements, "elements");
        // An empty argument returns true. Otherwise the first element that is not a UByte,
        // including null, or is not found returns false. Example: storage {1, 2} and elements
        // [UByte 2, UByte 3] gives false because 3 is absent.
        if (!elements.isEmpty()) {
            for (Object element : elements) {
                if (!(element instanceof UByte)) {
                    return false;
                }
                byte value = ((UByte) element).data;
                ObjectUtils.requireNotNull(storage, "$this$contains");
                if (ArraysJVM.indexOf(storage, value) < 0) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof UByteArrayWrapper && ObjectUtils.areEqual(storage, ((UByteArrayWrapper) other).storage);
    }

    @Override
    public final int hashCode() {
        byte[] storage = this.storage;
        // A null storage array hashes to 0.
        if (storage != null) {
            return Arrays.hashCode(storage);
        }
        return 0;
    }

    @Override
    public final boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    public final String toString() {
        // Arrays.toString prints bytes as signed, so a stored unsigned 255 is printed as -1.
        return "UByteArray(storage=" + Arrays.toString(storage) + ")";
    }

    @Override
    public final boolean contains(Object element) {
        // Anything that is not a UByte, null included, gives false rather than an exception.
        if (!(element instanceof UByte)) {
            return false;
        }
        byte value = ((UByte) element).data;
        byte[] storage = this.storage;
        ObjectUtils.requireNotNull(storage, "$this$contains");
        return ArraysJVM.indexOf(storage, value) >= 0;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator starting at index 0.
        return new UByteArrayIterator(storage);
    }

    @Override
    public final int size() {
        return storage.length;
    }

    @Override
    public final boolean add(Object object) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object[] toArray() {
        return CollectionToArray.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CollectionToArray.toArray(this, array);
    }

    public static final class UByteArrayIterator extends UByteIterator {
        /**
         * Position of the next element to return; it starts at 0 and only increases.
         */
        private int index;
        private final byte[] array;

        public UByteArrayIterator(byte[] array) {
            ObjectUtils.requireNotNull(array, "array");
            this.array = array;
        }

        @Override
        public final boolean hasNext() {
            return index < array.length;
        }

        @Override
        public final byte nextUByte() {
            int index = this.index;
            byte[] array = this.array;
            // Calling past the end throws with the index as the message; for a two-element array,
            // the third call reports 2.
            if (index >= array.length) {
                throw new NoSuchElementException(String.valueOf(index));
            }
            this.index = index + 1;
            return UByte.of(array[index]);
        }
    }
}
