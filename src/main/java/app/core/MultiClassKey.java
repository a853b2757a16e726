/*
 * Composite key of up to three Class objects with value equality, using Glide's
 * Util.bothNullOrEqual for the optional third class.
 */
package app.core;

import com.bumptech.glide.util.Util;

public final class MultiClassKey {
    /**
     * first and second must be non-null before equals or hashCode is called, since both methods
     * dereference them; third may be null.
     */
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && this.getClass() == other.getClass()) {
            MultiClassKey key = (MultiClassKey)other;
            if(!this.first.equals(key.first)) {
                return false;
            } else {
                // third is compared through Util.bothNullOrEqual rather than equals.
                return !this.second.equals(key.second)?false:Util.bothNullOrEqual(this.third, key.third);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The three hashes are combined with multiplier 31, and a null third adds 0, which matches
        // equals treating two null thirds as equal.
        int result = (this.first.hashCode() * 31 + this.second.hashCode()) * 31;
        int thirdHash;
        if(this.third != null) {
            thirdHash = this.third.hashCode();
        } else {
            thirdHash = 0;
        }

        return result + thirdHash;
    }
}
