/*
 * An inclusive range of ints from first to last. The range is empty when first is greater than
 * last, and the shared empty instance is 1..0. Every empty range equals every other empty range
 * and hashes to -1. A non-empty range hashes as 31*first+last, for example 2..5 gives 67.
 */
package app.core;

public final class IntRange extends IntProgressionBase {
	public static final IntRange.Companion Companion = new IntRange.Companion((byte)0);
	private static final IntRange EMPTY = new IntRange(1, 0);

	public IntRange(int start, int endInclusive) {
		super(start, endInclusive);
	}

	public static final IntRange getEmpty() {
		return EMPTY;
	}

	public static final class Companion {

		private Companion() {
		}

		public Companion(byte marker) {
			this();
		}
	}

	@Override
	public String toString() {
		return this.first + ".." + last;
	}

	@Override
	public boolean isEmpty() {
		return this.first > last;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof IntRange) {
			// Two empty ranges are equal even when their bounds differ, for example 5..1 and 1..0.
			if (this.isEmpty() && ((IntRange)other).isEmpty()) {
				return true;
			} else {
				return this.first == ((IntRange)other).first && last == ((IntRange)other).last;
			}
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.isEmpty() ? -1 : 31 * this.first + last;
	}
}
