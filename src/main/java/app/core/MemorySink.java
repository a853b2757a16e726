package app.core;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the most recent events in memory. It never takes an event for itself, so the sinks after it
 * still see every event.
 */
public final class MemorySink implements EventListener<LogEvent> {
    private static final int CAPACITY = EventFormat.defaultLimit();
    private final ArrayDeque<LogEvent> events = new ArrayDeque<>();

    @Override
    public synchronized boolean accept(LogEvent event) {
        if (events.size() >= CAPACITY) {
            events.pollFirst();
        }
        events.addLast(event);
        return false;
    }

    public synchronized List<LogEvent> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public void start() {
    }

    @Override
    public synchronized void stop() {
        events.clear();
    }

    @Override
    public synchronized void close() {
        events.clear();
    }

    @Override
    public void onNext(LogEvent item) {
        accept(item);
    }
}
