/*
 * Adapts an ArraySet to MapCollections by treating each element as both key and value. The
 * collection views therefore read, add and remove elements directly in the set's arrays. Map
 * access and value replacement throw UnsupportedOperationException.
 */
package app.core;

import java.util.Map;

final class ArraySetCollections extends MapCollections {
    private final ArraySet arraySet;

    @Override
    protected final int colGetSize() {
        return this.arraySet.mSize;
    }

    @Override
    protected final Object colGetEntry(int index, int offset) {
        // The offset is ignored, because an entry's key and value are the same element.
        return this.arraySet.mArray[index];
    }

    @Override
    protected final int colIndexOf(Object key) {
        int index;
        if (key == null) {
            index = this.arraySet.indexOfNull();
        } else {
            index = key.hashCode();
            index = this.arraySet.indexOf(key, index);
        }

        return index;
    }

    @Override
    protected final int colIndexOfKey(Object key) {
        int index;
        if (key == null) {
            index = this.arraySet.indexOfNull();
        } else {
            index = key.hashCode();
            index = this.arraySet.indexOf(key, index);
        }

        return index;
    }

    @Override
    protected final Map colGetMap() {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    protected final void colPut(Object key, Object value) {
        // Only the key is stored and value is ignored, so adding an existing element changes
        // nothing.
        this.arraySet.add(key);
    }

    @Override
    protected final Object colSetValue(int index, Object value) {
        throw new UnsupportedOperationException("not a map");
    }

    @Override
    protected final void colRemoveAt(int index) {
        this.arraySet.removeAt(index);
    }

    @Override
    protected final void colClear() {
        this.arraySet.clear();
    }


    ArraySetCollections(ArraySet arraySet) {
        super();
        this.arraySet = arraySet;
    }
}
