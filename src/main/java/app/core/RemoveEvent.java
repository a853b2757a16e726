/*
 * An analytics event named remove that keeps the base class behaviour unchanged.
 */
package app.core;

public final class RemoveEvent extends EventBase {

    public RemoveEvent() {
        super("remove");
    }
}
