package app.core;

/**
 * Posted on the EventBus to close the native payment page; only an event with shouldFinish set
 * closes it.
 */
public final class FinishEvent {
    public boolean shouldFinish;
}
