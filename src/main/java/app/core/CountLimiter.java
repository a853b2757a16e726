package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the formatted text of up to limit events; when full, or on reset, hands them in arrival
 * order to the listener and starts again.
 */
public final class CountLimiter implements Limiter<String> {
    private final int limit;
    private final List<String> items = new ArrayList<>();
    private EventListener<String> listener;

    public CountLimiter(int limit) {
        this.limit = limit;
    }

    @Override
    public void addListener(EventListener<String> listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void offer(LogEvent event) {
        items.add(event.formattedMessage);
        if (items.size() >= limit) {
            reset();
        }
    }

    @Override
    public synchronized void reset() {
        List<String> released = new ArrayList<>(items);
        items.clear();
        if (listener != null) {
            for (String item : released) {
                listener.onNext(item);
            }
        }
    }
}
