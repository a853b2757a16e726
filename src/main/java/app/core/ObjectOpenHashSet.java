/*
 * Holds open-addressing hash set storage with linear probing: a power-of-two table, a mask for
 * wrapping indices and a resize threshold at 75% load. removeEntry deletes the element at pos by
 * shifting later entries of the same probe run back into the gap, so a later probe never stops
 * early at a false empty slot.
 */
package app.core;

public final class ObjectOpenHashSet<T> {
	public T[] table;
	public int size;

	public final float loadFactor;
	public int mask;

	public int threshold;

    public ObjectOpenHashSet() {
		this((byte) 0);
    }

	@SuppressWarnings("unchecked")
	private ObjectOpenHashSet(byte unused) {
		this.loadFactor = 0.75f;
		// Smallest power of two above 15, i.e. 16 slots
		int n = 1 << (32 - Integer.numberOfLeadingZeros(15));
		mask = n - 1;
		// 16 slots at 0.75 give a threshold of 12.
		threshold = (int)(n * loadFactor);

		table = (T[]) new Object[n];
	}

	@SuppressWarnings("unchecked")
	public final boolean removeEntry(int pos, T[] a, int mask) {
		--size;

		for(;;) {
			int last = pos;
			for(pos = (pos + 1) & mask; ; pos = (pos + 1) & mask) {
				T c = a[pos];
				if (c == null) {
					a[last] = null;
					return true;
				}
				// Recomputes the entry's home slot, so the loop can tell whether the entry may
				// move into the gap at last.
				int h = c.hashCode() * -1640531527;
				int slot = (h ^ (h >>> 16)) & mask;

				// Without wraparound, an entry whose home lies in (last, pos] is still reachable
				// and must stay. For example, with last 3, pos 5 and home 4, it is skipped.
				if (last <= pos) {
					if (last < slot && slot <= pos) {
						continue;
					}
					break;
				}

				// When the scan has wrapped past the table end, an entry moves only if its home
				// lies outside (pos, last).
				if (last >= slot && slot > pos) {
					break;
				}
			}
			a[last] = a[pos];
		}
	}
}
