package app.core;

/**
 * Text filter.
 */
public interface TextFilter {

    /**
     * Filters a string.
     *
     * @param data      The string to filter.
     * @param length    The first integer argument.
     * @param maxLength The second integer argument.
     * @return The filter result.
     */
    boolean filter(CharSequence data, int length, int maxLength);
}
