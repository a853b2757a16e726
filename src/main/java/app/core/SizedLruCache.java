/*
 * Least-recently-used cache bounded by a total size. sizeOf gives each value's weight, which is 1
 * by default, so the bound is then an entry count. The LinkedHashMap runs in access order: get and
 * put move a key to the tail, and trimToSize evicts from the head. entryRemoved is the hook
 * subclasses get for each value dropped.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SizedLruCache<T, Y> {
    private long limit;
    private long size;
    private final long maxSize;
    private final Map<T, Y> map = new LinkedHashMap<>(100, 0.75f, true);

    public SizedLruCache(long size) {
        this.maxSize = size;
        this.limit = size;
    }

    public final synchronized long getMaxSize() {
        return this.limit;
    }

    public final synchronized Y get(T key) {
        return this.map.get(key);
    }

    public final synchronized Y put(T key, Y y) {
        Y itemWithTheRightSize;
        long sizeOf = sizeOf(y);
        // A value as large as the whole limit is never stored: it goes straight to entryRemoved
        // and null is returned. With the default sizeOf and a limit of 1, nothing is cached.
        if (sizeOf >= this.limit) {
            entryRemoved(key, y);
            itemWithTheRightSize = null;
        } else {
            if (y != null) {
                this.size += sizeOf;
            }
            itemWithTheRightSize = this.map.put(key, y);
            if (itemWithTheRightSize != null) {
                this.size -= sizeOf(itemWithTheRightSize);
                if (!itemWithTheRightSize.equals(y)) {
                    entryRemoved(key, itemWithTheRightSize);
                }
            }
            // Example with limit 3 and default sizes: put a, b and c, then get(a), then put d. The
            // size reaches 4, and b, the least recently accessed, is evicted.
            trimToSize(this.limit);
        }
        return itemWithTheRightSize;
    }

    public final synchronized Y remove(T key) {
        Y remove;
        remove = this.map.remove(key);
        if (remove != null) {
            this.size -= sizeOf(remove);
        }
        return remove;
    }

    public final void evictAll() {
        trimToSize(0);
    }

    protected final synchronized void trimToSize(long j) {
        while (this.size > j) {
            Iterator<Map.Entry<T, Y>> it = this.map.entrySet().iterator();
            Map.Entry<T, Y> next = it.next();
            Y value = next.getValue();
            this.size -= sizeOf(value);
            T key = next.getKey();
            it.remove();
            entryRemoved(key, value);
        }
    }

    protected void entryRemoved(T key, Y value) {
    }

    public int sizeOf(Y y) {
        return 1;
    }
}
