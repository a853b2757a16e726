/*
 * Iterates a char array from index 0 to the end, returning one char per nextChar call.
 */
package app.core;

import java.util.NoSuchElementException;

public final class CharArrayIterator extends kotlin.collections.CharIterator {

    public CharArrayIterator(char[] array) {

        super();
        ObjectUtils.checkNotNullParameter(array, "array");

        this.array = array;

    } // CharArrayIterator(char[] array)
    private final char[] array;
    private int index;

    @Override

    public final boolean hasNext() {

        return (this.index < this.array.length);

    } // boolean hasNext()

    @Override

    public final char nextChar() {

        try {

            // The index is incremented before the out-of-range access fails, so the catch steps it
            // back, leaving it at the array length for later hasNext calls.
            return this.array[this.index++];

        } catch (ArrayIndexOutOfBoundsException e) {

            --this.index;

            throw new NoSuchElementException(e.getMessage());

        }

    } // char nextChar()

}
