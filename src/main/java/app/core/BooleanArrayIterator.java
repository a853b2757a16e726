/*
 * Iterates a boolean array from index 0 to its end, returning unboxed values through
 * nextBoolean().
 */
package app.core;

import java.util.NoSuchElementException;

public final class BooleanArrayIterator extends kotlin.collections.BooleanIterator {
     private final boolean[] array;
     private int index;
     
     public BooleanArrayIterator(boolean[] array) {
        ObjectUtils.requireNonNull(array, "array");
        this.array = array;
     }

     @Override
     public boolean hasNext() {
        return this.index < this.array.length;
     }

     @Override
     public boolean nextBoolean() {
        try {
           return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
           // The index is stepped back after an overrun, so hasNext() stays false and repeated
           // calls keep throwing NoSuchElementException.
           --this.index;
           throw new NoSuchElementException(e.getMessage());
        }
     }
}
