package app.core;

/**
 * Simple flag holder.
 */
public class FlagHolder {
    /**
     * Public mutable flag; false until set.
     */
    public boolean enabled;
}
