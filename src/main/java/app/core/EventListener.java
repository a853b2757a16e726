package app.core;

/**
 * A log sink. accept returns true when the sink takes the event, which ends the dispatch; start
 * flushes what it holds, stop ends its current output, close releases it. onNext receives the items
 * its Limiter releases.
 */
public interface EventListener<T> {
    boolean accept(LogEvent event);

    void start();

    void stop();

    void close();

    void onNext(T item);
}
