/*
 * Mutable pair of an int index and a value, equal to another instance when the indexes match and
 * ObjectUtils.areEqual holds for the values.
 */
package app.core;

public final class IndexedValue<T> {
    public int index;
    public T value;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof IndexedValue) {
                IndexedValue indexedValue = (IndexedValue) other;
                if (this.index == indexedValue.index && ObjectUtils.areEqual(this.value, indexedValue.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int indexBase = this.index;
        int base = indexBase * 31;
        Object obj = this.value;
        // Hash is 31 times index plus the value's hash, or 0 for a null value; index 2 with a null
        // value gives 62. The fields are public, so mutating them changes the hash.
        return base + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ")";
    }
}
