/*
 * Maps long keys to values using two parallel arrays, with keys kept sorted and located by binary
 * search. Deletion is lazy: delete replaces the value with the DELETED marker and sets
 * needsCompaction, and compact later squeezes live entries to the front. size, keyAt, valueAt,
 * isEmpty and containsKey compact first, so their indexes and counts are dense. put refills a
 * deleted slot when the key fits there, or otherwise shifts the tail right, growing through
 * ContainerHelpers.idealSize when full.
 */
package app.core;

/**
 * key是Long的Map类,对key做了压缩处理。value泛型
 *
 * @param <E> value的泛型
 */
public class LongSparseArray<E> implements Cloneable {

    /**
     * Marker stored in values for a removed entry and matched by identity, so no ordinary value is
     * mistaken for it.
     */
    public static final Object DELETED = new Object();

    /**
     * Set by delete and cleared by compact and clear. While it is true, the range [0, size) may
     * still hold DELETED slots.
     */
    public boolean needsCompaction = false;
    /**
     * Only [0, size) is meaningful, and within it keys ascend strictly. values[i] belongs to
     * keys[i], and size counts DELETED slots until compaction.
     */
    public long[] keys;
    public Object[] values;
    public int size;

    /**
     * 默认构造
     */
    public LongSparseArray() {
        this(10);
    }

    /**
     * 制定容量的构造
     *
     * @param initialCapacity 容量
     */
    private LongSparseArray(int initialCapacity) {
        // The requested capacity is passed through ContainerHelpers.idealSize, so the arrays can
        // be larger than 10.
        initialCapacity = ContainerHelpers.idealSize(initialCapacity);
        keys = new long[initialCapacity];
        values = new Object[initialCapacity];
        size = 0;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return duplicate();
    }

    /**
     * 复制该容器
     *
     * @return 复制出来的容器
     */
    public final LongSparseArray<E> duplicate() {
        try {
            // Object.clone copies the fields. Because the class implements Cloneable, the
            // AssertionError branch below is not reached.
            @SuppressWarnings("unchecked") final LongSparseArray<E> clone = (LongSparseArray<E>) super.clone();
            // The arrays are cloned so that puts and compaction on the copy leave this instance
            // intact. Array clone is shallow, so the stored values are shared.
            clone.keys = keys.clone();
            clone.values = values.clone();
            return clone;
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
    }

    /**
     * 取值
     *
     * @param key              key
     * @param valueIfKeyNotFound 未查到时返回的值
     * @return 返回查到的值 or valueIfKeyNotFound
     */
    public final E get(long key, E valueIfKeyNotFound) {
        E res = null;
        // get does not compact, and a deleted slot keeps its key, so a hit must still be checked
        // against DELETED.
        int index = ContainerHelpers.binarySearch(keys, this.size, key);
        if (index < 0 || this.values[index] == DELETED) {
            res = valueIfKeyNotFound;
        } else {
            res = (E) this.values[index];
        }
        return res;
    }

    /**
     * 删除指定key的值
     *
     * @param key key
     */
    public final void delete(long key) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (index >= 0 && this.values[index] != DELETED) {
            // The key stays in place so that the order holds and a later put of a nearby key can
            // reuse the slot.
            this.values[index] = DELETED;
            this.needsCompaction = true;
        }
    }

    /**
     * 压缩整理。实际的删除
     */
    public final void compact() {
        int size = this.size;
        long[] keys = this.keys;
        Object[] values = this.values;
        int remain = 0;
        // Example: keys [1,2,3] with values [a,DELETED,c]. Index 0 is kept and remain becomes 1.
        // Index 1 is skipped. Index 2 moves to slot 1 and slot 2 is nulled. The result is size 2
        // with keys [1,3]. Slots at or past the new size are never read, since every search is
        // bounded by size.
        for (int i = 0; i < size; i++) {
            Object tmp = values[i];
            if (tmp != DELETED) {
                if (i != remain) {
                    keys[remain] = keys[i];
                    values[remain] = tmp;
                    values[i] = null;
                }
                remain++;
            }
        }
        this.needsCompaction = false;
        this.size = remain;
    }

    /**
     * 添加元素
     *
     * @param key   key
     * @param value 值
     */
    public final void put(long key, E value) {
        int index = ContainerHelpers.binarySearch(this.keys, this.size, key);

        if (index >= 0) {
            this.values[index] = value;
        } else {
            // ~index turns the negative search result into the insertion point. For keys [10,30],
            // putting 20 gives ~(-2) = 1.
            index = ~index;
            // A deleted slot at the insertion point holds the next larger key, so writing the new
            // key there keeps the order without shifting anything.
            if (index < this.size && this.values[index] == DELETED) {
                this.keys[index] = key;
                this.values[index] = value;
                return;
            }

            // Compaction runs only when the arrays are full. Positions then shift, so the
            // insertion point is searched again.
            if (this.needsCompaction && this.size >= this.keys.length) {
                compact();
                index = ~ContainerHelpers.binarySearch(this.keys, this.size, key);
            }

            // The arrays grow to idealSize(size + 1), and the whole old arrays are copied into the
            // new ones.
            if (this.size >= this.keys.length) {
                int n = ContainerHelpers.idealSize(this.size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }

            // The tail [index, size) shifts right by one to open the slot. When inserting at the
            // end, no shift is needed.
            if (this.size - index != 0) {
                System.arraycopy(this.keys, index, this.keys, index + 1, this.size - index);
                System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            this.size++;
        }
    }

    /**
     * 元素个数
     *
     * @return 元素个数
     */
    public final int size() {
        // Compacting first makes the count exclude deleted entries.
        if (this.needsCompaction) {
            compact();
        }

        return this.size;
    }

    /**
     * 查询第index个key
     *
     * @param index 序号
     * @return 指定序号的key
     */
    public final long keyAt(int index) {
        // index must lie in [0, size()). After compaction it addresses live entries in ascending
        // key order.
        if (this.needsCompaction) {
            compact();
        }

        return this.keys[index];
    }

    /**
     * 查询第index个value
     *
     * @param index 序号
     * @return value
     */
    private E valueAt(int index) {
        if (this.needsCompaction) {
            compact();
        }

        return (E) this.values[index];
    }

    /**
     * 清空
     */
    public final void clear() {
        // Capacity and keys are kept. Values are nulled so they are no longer referenced, and size
        // 0 makes every old key unreachable.
        int n = this.size;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        this.size = 0;
        this.needsCompaction = false;
    }

    /**
     * 追加键值。key大于已有的最大key时直接放到末尾，否则按put处理
     *
     * @param key   key
     * @param value 值
     */
    public final void append(long key, E value) {
        // Fast path: a key above the current last key goes straight to the end with no search.
        // Equal or smaller keys fall back to put.
        if (this.size != 0 && key <= this.keys[this.size - 1]) {
            put(key, value);
        } else {
            // After compaction the new key still exceeds every remaining key, so writing at the
            // new size keeps the order.
            if (this.needsCompaction && this.size >= this.keys.length) {
                compact();
            }

            if (this.size >= this.keys.length) {
                int n = ContainerHelpers.idealSize(this.size + 1);
                long[] nkeys = new long[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);
                keys = nkeys;
                values = nvalues;
            }

            this.keys[this.size] = key;
            this.values[this.size] = value;
            ++this.size;
        }
    }

    @Override
    public String toString() {
        // size() compacts first, so the loop below sees only live entries. The builder is presized
        // at about 28 chars per entry.
        if (size() <= 0) {
            return "{}";
        } else {
            StringBuilder buffer = new StringBuilder(this.size * 28);
            buffer.append('{');

            for (int i = 0; i < this.size; ++i) {
                if (i > 0) {
                    buffer.append(", ");
                }

                long key = keyAt(i);
                buffer.append(key);
                buffer.append('=');
                E value = valueAt(i);
                // A map that contains itself prints a placeholder instead of recursing into its
                // own toString.
                if (value != this) {
                    buffer.append(value);
                } else {
                    buffer.append("(this Map)");
                }
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    /**
     * 是否为空
     *
     * @return 是-true
     */
    public final boolean isEmpty() {

        if (this.needsCompaction) {
            compact();
        }

        return this.size == 0;
    }

    /**
     * 指定key是否存在
     *
     * @param key key
     * @return 是否存在
     */
    public final boolean containsKey(long key) {
        // Compacting first means a search hit can only be a live entry.
        if (this.needsCompaction) {
            compact();
        }

        return ContainerHelpers.binarySearch(keys, this.size, key) >= 0;
    }

}
