package app.core;

/**
 * Posted on the EventBus when a finished payment changes what the cart and order screens show.
 */
public final class ToggleStateEvent {
}
