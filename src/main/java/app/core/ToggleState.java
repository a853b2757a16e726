package app.core;

/**
 * Element with an availability state.
 */
public interface ToggleState {
    /** @return true when the element is available */
    boolean isAvailable();
}
