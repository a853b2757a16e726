package com.ixlavik.framework.utils;

/**
 * Index access to split results and arrays that never throws for a missing element.
 */
public final class StringSplitUtils {
    private StringSplitUtils() {
    }

    /**
     * The element at index, or "" when the array is null or shorter.
     */
    public static String safeSplit(String[] parts, int index) {
        String value = safeGet(parts, index);
        return value == null ? "" : value;
    }

    /**
     * The element at index, or null when the array is null or shorter.
     */
    public static String safeGet(String[] parts, int index) {
        if (parts == null || index < 0 || index >= parts.length) {
            return null;
        }
        return parts[index];
    }

    /**
     * The value at index, or 0 when the array is null or shorter.
     */
    public static float safeGet(float[] values, int index) {
        if (values == null || index < 0 || index >= values.length) {
            return 0f;
        }
        return values[index];
    }

    /**
     * Sets the element at index when the array has it; otherwise does nothing.
     */
    public static void safeSet(String[] parts, int index, String value) {
        if (parts != null && index >= 0 && index < parts.length) {
            parts[index] = value;
        }
    }
}
