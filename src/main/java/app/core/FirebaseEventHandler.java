package app.core;

/**
 * One entry of EcommerceTracker's table: the Firebase event name a page event is reported under
 * and the reporter that turns its JSON into the event's bundle.
 */
public final class FirebaseEventHandler {
    public final String eventName;
    public final JsonCallback reporter;

    public FirebaseEventHandler(String eventName, JsonCallback reporter) {
        this.eventName = eventName;
        this.reporter = reporter;
    }
}
