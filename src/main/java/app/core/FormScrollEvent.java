package app.core;

/**
 * Posted on the EventBus when the address form locks (touchEnabled) or frees the scrolling of its
 * page while a field is being edited.
 */
public final class FormScrollEvent {
    public boolean touchEnabled;
}
