/*
 * Adapts a java.util.Random supplied by subclasses to Kotlin's Random API, forwarding every call
 * to getRandom().
 */
package app.core;

import java.util.Random;

public abstract class RandomBase extends kotlin.random.Random {
	public abstract Random getRandom();
	
	
	@Override
	public final int nextBits(final int bitCount) {
		// Keeps the top bitCount bits of a random int; bitCount 8 yields 0..255. The mask is all
		// ones for positive counts and zero for 0, so nextBits(0) returns 0, although a shift by
		// 32 leaves the int unchanged.
		return (-bitCount >> 31) & (getRandom().nextInt() >>> (32 - bitCount));
	}
	
	@Override
	public final int nextInt() {
		return getRandom().nextInt();
	}
	
	@Override
	public final int nextInt(final int until) {
		return getRandom().nextInt(until);
	}
	
	@Override
	public final long nextLong() {
		return getRandom().nextLong();
	}
	
	@Override
	public final boolean nextBoolean() {
		return getRandom().nextBoolean();
	}
	
	@Override
	public final double nextDouble() {
		return getRandom().nextDouble();
	}
	
	@Override
	public final float nextFloat() {
		return getRandom().nextFloat();
	}
	
	@Override
	public final byte[] nextBytes(final byte[] array) {
		getRandom().nextBytes(array);
		// The same array comes back, filled in place.
		return array;
	}
}
