/*
 * Iterates a double array from index 0 to its end, returning unboxed values through nextDouble().
 */
package app.core;

import java.util.NoSuchElementException;

public final class DoubleArrayIterator extends kotlin.collections.DoubleIterator {
	private final double[] array;
	private int index;

	public DoubleArrayIterator(double[] array) {
		ObjectUtils.requireNonNull(array, "array");
		this.array = array;
	}

	@Override
	public boolean hasNext() {
		return this.index < this.array.length;
	}

	@Override
	public double nextDouble() {
		try {
			return this.array[this.index++];
		} catch (ArrayIndexOutOfBoundsException e) {
			// Restoring the index keeps the iterator at its end, so later calls throw again.
			--this.index;
			throw new NoSuchElementException(e.getMessage());
		}
	}
}
