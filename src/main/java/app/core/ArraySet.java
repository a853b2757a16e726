/*
 * Keeps a set of elements in two parallel arrays ordered by hash code. A lookup is a binary search
 * over mHashes, then a linear scan of the neighbouring slots that share the same hash. add and
 * removeAt shift both arrays together to keep that order, growing or shrinking the storage as
 * needed. Storage of capacity 4 or 8 is recycled through two static caches guarded by the class
 * lock, each holding up to ten arrays; freeArrays fills them and allocArrays drains them.
 * Iteration goes through an ArraySetCollections adapter created on first use.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {

    /**
     * Number of live elements; slots from mSize to the end of the arrays are unused capacity.
     * ArraySetCollections reads it directly.
     */
    int mSize;
    /**
     * Elements in hash order, with mArray[i] belonging to mHashes[i]; its length is the capacity,
     * which can exceed mSize.
     */
    public Object[] mArray;

    /**
     * Hash codes kept in sorted order, with 0 for null, parallel to mArray; indexOf and
     * indexOfNull depend on this order for their binary search.
     */
    private int[] mHashes;
    /**
     * Shared zero-length arrays used whenever the set holds nothing, so an empty set allocates no
     * storage of its own.
     */
    private static final int[] EMPTY_HASHES;
    private static final Object[] EMPTY_ARRAY;

    /**
     * Head of the chain of recycled capacity-4 arrays; mBaseCacheSize counts its links, and
     * freeArrays stops adding once it reaches ten.
     */
    private static Object[] mBaseCache;

    private static int mBaseCacheSize;
    /**
     * The same kind of chain for capacity-8 arrays, counted by mTwiceBaseCacheSize.
     */
    private static Object[] mTwiceBaseCache;

    private static int mTwiceBaseCacheSize;

    /**
     * Created lazily by iterator() and reused by later iterators.
     */
    private MapCollections<E, E> mCollections;

    /**
     * Finds key among the elements with this hash. The binary search can land on any slot in the
     * run of equal hashes, so the code checks that slot, then scans forward and backward while the
     * hash still matches, using equals to tell collisions apart. A negative result encodes where
     * key would be inserted. For example, with hashes [3,5,5,9] and an absent key of hash 5, the
     * forward scan stops at end=3 and returns ~3 = -4, so add inserts at slot 3.
     */
    final int indexOf(Object key, int hash) {
        int size = this.mSize;
        // An empty set has nothing to search; -1 is ~0, meaning insert at slot 0.
        if (size == 0) {
            return -1;
        } else {
            int index = ContainerHelpers.binarySearch(this.mHashes, size, hash);
            if (index < 0) {
                return index;
            } else if (key.equals(this.mArray[index])) {
                return index;
            } else {
                int end;
                for(end = index + 1; end < this.mSize && this.mHashes[end] == hash; ++end) {
                    if (key.equals(this.mArray[end])) {
                        return end;
                    }
                }

                for(int i = index - 1; i >= 0 && this.mHashes[i] == hash; --i) {
                    if (key.equals(this.mArray[i])) {
                        return i;
                    }
                }

                // not found: encode the insertion point after the run of equal hashes
                return ~end;
            }
        }
    }

    /**
     * Same search as indexOf, but for the null element, which is stored with hash 0 and matched
     * against null instead of with equals. Non-null elements whose hash is 0 share its run.
     */
    final int indexOfNull() {
        int size = this.mSize;
        if (size == 0) {
            return -1;
        } else {
            int index = ContainerHelpers.binarySearch(this.mHashes, size, 0);
            if (index < 0) {
                return index;
            } else if (null == this.mArray[index]) {
                return index;
            } else {
                int end;
                for(end = index + 1; end < this.mSize && this.mHashes[end] == 0; ++end) {
                    if (null == this.mArray[end]) {
                        return end;
                    }
                }

                for(int i = index - 1; i >= 0 && this.mHashes[i] == 0; --i) {
                    if (null == this.mArray[i]) {
                        return i;
                    }
                }

                return ~end;
            }
        }
    }

    // cached arrays keep the next cached array in slot 0 and their hashes in slot 1
    private final void allocArrays(int size) {
        // Gives this set new arrays of exactly size slots. For 4 or 8 it first tries to pop the
        // head of the matching cache under the class lock; any other size, or an empty cache,
        // falls through to a fresh allocation. mArray and mHashes are replaced without copying, so
        // callers keep references to the old arrays to copy from.
        Object[] cached;
        if (size == 8) {
            Class lock = ArraySet.class;
            synchronized(lock) {
                if (mTwiceBaseCache != null) {
                    cached = mTwiceBaseCache;
                    this.mArray = cached;
                    mTwiceBaseCache = (Object[]) cached[0];
                    this.mHashes = (int[]) cached[1];
                    // Clear the link and hashes slots so the reused array carries no stale
                    // references into this set.
                    cached[1] = null;
                    cached[0] = null;
                    --mTwiceBaseCacheSize;
                    return;
                }
            }
        } else if (size == 4) {
            synchronized(ArraySet.class) {
                if (mBaseCache != null) {
                    cached = mBaseCache;
                    this.mArray = cached;
                    mBaseCache = (Object[]) cached[0];
                    this.mHashes = (int[]) cached[1];
                    cached[1] = null;
                    cached[0] = null;
                    --mBaseCacheSize;
                    return;
                }
            }
        }

        this.mHashes = new int[size];
        this.mArray = new Object[size];
    }

    /**
     * Offers arrays of capacity 4 or 8 to their cache unless it already holds ten. The array is
     * linked onto the chain through slot 0, and hashes is stored in slot 1. Only slots 2 to size-1
     * are cleared, because slots 0 and 1 are overwritten; slots from size onward are left as they
     * are. Arrays of other capacities are simply not kept.
     */
    private static final void freeArrays(int[] hashes, Object[] array, int size) {
        int index;
        if (hashes.length == 8) {
            Class lock = ArraySet.class;
            synchronized(lock) {
                if (mTwiceBaseCacheSize < 10) {
                    array[0] = mTwiceBaseCache;
                    array[1] = hashes;


                    // For example, size 5 clears slots 4, 3 and 2, and the do-while stops after
                    // slot 2.
                    index = size - 1;
                    if (index >= 2) {
                        do {
                            array[index] = null;
                        } while(index-- != 2);
                    }

                    mTwiceBaseCache = array;
                    ++mTwiceBaseCacheSize;
                }
            }
        } else if (hashes.length == 4) {
            Class lock = ArraySet.class;
            synchronized(lock) {
                if (mBaseCacheSize < 10) {
                    array[0] = mBaseCache;
                    array[1] = hashes;

                    index = size - 1;
                    if (index >= 2) {
                        do {
                            array[index] = null;
                        } while(index-- != 2);
                    }

                    mBaseCache = array;
                    ++mBaseCacheSize;
                }
            }
        }

    }

    public ArraySet() {
        this(0);
    }

    /**
     * Capacity 0 shares the empty arrays; any other capacity goes through allocArrays and may
     * reuse cached storage.
     */
    public ArraySet(int capacity) {
        if (capacity == 0) {
            this.mHashes = EMPTY_HASHES;
            this.mArray = EMPTY_ARRAY;
        } else {
            this.allocArrays(capacity);

        }

        this.mSize = 0;
    }

    @Override
    public final void clear() {
        // Hands the current arrays to the cache and falls back to the shared empty arrays; an
        // already empty set is left untouched.
        int size = this.mSize;
        if (size != 0) {
            freeArrays(this.mHashes, this.mArray, size);
            this.mHashes = EMPTY_HASHES;
            this.mArray = EMPTY_ARRAY;
            this.mSize = 0;
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.mSize <= 0;
    }

    @Override
    public final boolean add(E element) {
        int index;
        int hash;

        if (element == null) {
             index = indexOfNull();
             hash = 0;
        } else {
             hash = element.hashCode();
             index = indexOf(element, hash);
        }

        if (index >= 0) {
            return false;
        } else {
            // Turn the encoded miss back into the insertion slot.
            index = ~index;
            int length = this.mSize;
            int n = 4;

            if (length >= this.mHashes.length) {
                // 确定要扩大的个数

                if (length >= 8) {
                    n = length + (length >> 1);
                } else if (length >= 4) {
                    n = 8;
                }

                // 复制扩大数组
                int[] oldHashes = this.mHashes;
                Object[] oldArray = this.mArray;
                this.allocArrays(n);

                if (this.mHashes.length > 0) {
                    // The old arrays were full, so copying their whole length copies exactly the
                    // live elements.
                    System.arraycopy(oldHashes, 0, this.mHashes, 0, oldHashes.length);
                    System.arraycopy(oldArray, 0, this.mArray, 0, oldArray.length);
                }

                // The old storage is offered to the cache only after its contents have been copied
                // out.
                freeArrays(oldHashes, oldArray, this.mSize);
            }

            length = mSize;
            if (index < length) {
                // 重元素所在的位置开始，所有的元素全部向后移动一位
                System.arraycopy(this.mHashes, index, this.mHashes, index + 1, this.mSize - index);
                System.arraycopy(this.mArray, index, this.mArray, index + 1, this.mSize - index);
            }
            // 当扩大数组大小完成后， 并且对空间的元素移动完成后， 可以往元素中添加元素值;
            this.mHashes[index] = hash;
            this.mArray[index] = element;
            ++this.mSize;
            return true;
        }
    }

    @Override
    public final boolean remove(Object element) {
        int index;
        if (element == null) {
            index = this.indexOfNull();
        } else {
            int hash = element.hashCode();
            index = this.indexOf(element, hash);
        }

        if (index >= 0) {
            this.removeAt(index);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes and returns the element at index, which must lie in 0..mSize-1. Removing the only
     * element releases the storage entirely. Otherwise, when the capacity is above 8 and less than
     * a third of it is used, the set moves into smaller arrays. For example, capacity 18 with 5
     * elements shrinks to 8, and capacity 30 with 9 elements shrinks to 9+4=13.
     */
    public final E removeAt(int index) {
        Object removed = this.mArray[index];
        int size = this.mSize;
        if (size <= 1) {
            freeArrays(this.mHashes, this.mArray, size);
            this.mHashes = EMPTY_HASHES;
            this.mArray = EMPTY_ARRAY;
            this.mSize = 0;
        } else {
            int capacity = this.mHashes.length;
            // shrink the storage when it is mostly unused
            if (capacity > 8 && size < this.mHashes.length / 3) {
                int newCapacity;
                if (size > 8) {
                    newCapacity = size + (size >> 1);
                } else {
                    newCapacity = 8;
                }

                int[] oldHashes = this.mHashes;
                Object[] oldArray = this.mArray;
                this.allocArrays(newCapacity);
                // Decrement first, so that mSize - index below counts the elements after the
                // removed slot.
                --this.mSize;
                if (index > 0) {
                    // Copy the part before index, then the part after it, closing the gap.
                    System.arraycopy(oldHashes, 0, this.mHashes, 0, index);
                    System.arraycopy(oldArray, 0, this.mArray, 0, index);
                }

                if (index < this.mSize) {
                    System.arraycopy(oldHashes, index + 1, this.mHashes, index, this.mSize - index);
                    System.arraycopy(oldArray, index + 1, this.mArray, index, this.mSize - index);
                }
            } else {
                --this.mSize;
                if (index < this.mSize) {
                    System.arraycopy(this.mHashes, index + 1, this.mHashes, index, this.mSize - index);
                    System.arraycopy(this.mArray, index + 1, this.mArray, index, this.mSize - index);
                }

                // The last slot was vacated by the shift, so clear it and the array no longer
                // refers to the element.
                this.mArray[this.mSize] = null;
            }
        }

        return (E) removed;
    }

    @Override
    public final int size() {
        return this.mSize;
    }

    @Override
    public final Object[] toArray() {
        // Copies only the live elements, never the unused capacity.
        Object[] result = new Object[this.mSize];
        System.arraycopy(this.mArray, 0, result, 0, this.mSize);
        return result;
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        // Reuses the caller's array when it is large enough, otherwise makes one of the same
        // component type. When there is room, the slot right after the elements is set to null, as
        // the Collection contract describes.
        Object[] result = array;
        if (array.length < this.mSize) {
            Class componentType = array.getClass().getComponentType();
            result = (Object[]) Array.newInstance(componentType, this.mSize);
        }

        System.arraycopy(this.mArray, 0, result, 0, this.mSize);
        if (result.length > this.mSize) {
            result[this.mSize] = null;
        }

        return (T[]) result;
    }

    @Override
    public final boolean equals(Object object) {
        // Equal to any Set of the same size that contains every element here. A ClassCastException
        // or NullPointerException from the other set's contains counts as not equal.
        if (this == object) {
            return true;
        } else {
            boolean isSet = object instanceof Set;
            if (!isSet) {
                return false;
            } else {
                Set other = (Set)object;
                if (this.size() != other.size()) {
                    return false;
                } else {
                    int i = 0;

                    try {
                        for(int size = this.mSize; i < size; ++i) {
                            Object element = this.mArray[i];
                            if (!other.contains(element)) {
                                return false;
                            }
                        }

                        return true;
                    } catch (ClassCastException e) {
                        return false;
                    } catch (NullPointerException e) {
                        return false;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Sums the stored hashes, counting null as 0. This matches the Set rule of summing element
        // hash codes and does not depend on order.
        int result = 0;
        int i = 0;

        for(int size = this.mSize; i < size; ++i) {
            int hash = this.mHashes[i];
            result += hash;
        }

        return result;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            // Presize the builder at about 14 characters per element.
            StringBuilder builder = new StringBuilder(this.mSize * 14);
            builder.append('{');

            for(int i = 0; i < this.mSize; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                Object element = this.mArray[i];
                // A set that contains itself prints a marker instead of recursing without end.
                if (element != (Object)this) {
                    builder.append(element);
                } else {
                    builder.append("(this Set)");
                }
            }

            builder.append('}');
            String text = builder.toString();

            return text;
        }
    }

    @Override
    public Iterator<E> iterator() {
        // Creates the adapter and its key-set view on the first call and reuses both; the iterator
        // reads the elements through ArraySetCollections.
        if (this.mCollections == null) {
            this.mCollections = new ArraySetCollections(this);
        }

        MapCollections<E, E> collections = this.mCollections;
        if (collections.mKeySet == null) {
            collections.mKeySet = collections.new KeySet();
        }
        return collections.mKeySet.iterator();
    }

    @Override
    public final boolean containsAll(Collection<?> elements) {

        // Stops at the first missing element; an empty argument returns true.
        Iterator<?> iterator = elements.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            if (!this.contains(element)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean addAll(Collection<? extends E> elements) {
        // Grows once to the worst case of every new element being distinct, so the add calls below
        // never resize one by one; duplicates leave spare capacity. Returns true if any add
        // changed the set.
        int required = this.mSize + elements.size();
        boolean changed = false;
        int[] hashes = this.mHashes;
        if (hashes.length < required) {
            Object[] array = this.mArray;
            this.allocArrays(required);
            if (this.mSize > 0) {
                System.arraycopy(hashes, 0, this.mHashes, 0, this.mSize);
                System.arraycopy(array, 0, this.mArray, 0, this.mSize);
            }

            freeArrays(hashes, array, this.mSize);
        }

        for (E element : elements) {
            changed |= this.add(element);
        }

        return changed;
    }

    @Override
    public final boolean removeAll(Collection<?> elements) {
        // True if at least one element was removed.
        boolean changed = false;

        Iterator<?> iterator = elements.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            changed |= this.remove(element);
        }

        return changed;
    }

    @Override
    public final boolean retainAll(Collection<?> elements) {
        boolean changed = false;

        // Walks from the end so that the shifting in removeAt only moves elements that have
        // already been checked.
        for(int i = this.mSize - 1; i >= 0; --i) {
            if (!elements.contains(this.mArray[i])) {
                this.removeAt(i);
                changed = true;
            }
        }

        return changed;
    }

    @Override
    public final boolean contains(Object element) {
        int index;
        if (element == null) {
            index = this.indexOfNull();
        } else {
            int hash = element.hashCode();
            index = this.indexOf(element, hash);
        }

        if (index >= 0) {
            return true;
        } else {
            return false;
        }
    }

    static {
        // Created once and shared by every empty instance.
        EMPTY_HASHES = new int[0];
        EMPTY_ARRAY = new Object[0];
    }
}
