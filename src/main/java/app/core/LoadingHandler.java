package app.core;

/**
 * The address form's host while the form is shown; the form drops it when its screen is destroyed.
 */
public interface LoadingHandler {
}
