/*
 * Passes log events to a LogHandlerThread that is started on the first accept. Through the
 * WorkerCallback given to that thread, events are formatted and offered to the Limiter source. The
 * constructor registers this object as a listener on source, so items the limiter emits return
 * through onNext. There they are turned into text by the subclass's toText and sent to
 * sink.onError. close, start and stop only post the thread's rotate, flush and clear message
 * codes; they do nothing while thread or its handler is null.
 */
package app.core;

import android.os.Handler;

public abstract class ThreadedEventReporter<T> implements EventListener<T> {
    private final EventFormatter transformer;
    final Limiter<T> source;
    final CompletionListener sink;
    private final WorkerCallback callback;
    LogHandlerThread thread;
    /**
     * volatile so that the unlocked first check in accept sees a value set by another thread;
     * WorkerCallback.begin also resets it.
     */
    volatile boolean started;

    public ThreadedEventReporter(EventFormatter transformer, Limiter<T> source, CompletionListener sink) {
        this.transformer = transformer;
        this.source = source;
        this.sink = sink;
        this.callback = new WorkerCallback();
        if (this.source != null) {
            this.source.addListener(this);
        }
    }

    protected abstract String toText(T item);

    @Override
    public void onNext(T item) {
        if (sink != null) {
            // Each emitted item is reported as text through sink.onError; nothing is sent when
            // sink is null.
            sink.onError(toText(item));
        }
    }

    public void prepareEvent(LogEvent e) {
        ObjectUtils.checkParameterNotNull(e, "event");
        if (transformer != null) {
            String formatted = transformer.format(e);
            // A null formatted string throws instead of being stored; without a transformer, the
            // event keeps its existing formattedMessage.
            ObjectUtils.checkParameterNotNull(formatted, "<set-?>");
            e.formattedMessage = formatted;
        }
    }

    @Override
    public boolean accept(LogEvent e) {
        ObjectUtils.checkParameterNotNull(e, "event");
        // the worker thread is started lazily with the first event
        if (!started) {
            // Double-checked locking: only the first caller creates and starts the thread, and
            // callers waiting on the lock see started set and skip creation.
            synchronized (this) {
                if (!started) {
                    String name = getClass().getName();
                    ObjectUtils.checkExpressionNotNull(name, "this.javaClass.name");
                    thread = new LogHandlerThread(name, callback);
                    Thread newThread = thread;
                    if (newThread != null) {
                        newThread.start();
                    }
                    started = true;
                }
            }
        }
        // The field is read once into a local because WorkerCallback.begin can set it to null
        // between a check and the call.
        LogHandlerThread current = thread;
        if (current != null) {
            current.enqueue(e);
        }
        // Returns false for every event, whether or not it was queued.
        return false;
    }

    @Override
    public void close() {
        LogHandlerThread current = thread;
        if (current != null) {
            Handler handler = current.handler;
            if (handler != null) {
                handler.sendEmptyMessage(current.rotateWhat);
            }
        }
    }

    @Override
    public final void start() {
        LogHandlerThread current = thread;
        if (current != null) {
            Handler handler = current.handler;
            if (handler != null) {
                handler.sendEmptyMessage(current.flushWhat);
            }
        }
    }

    @Override
    public final void stop() {
        LogHandlerThread current = thread;
        if (current != null) {
            Handler handler = current.handler;
            if (handler != null) {
                handler.sendEmptyMessage(current.clearWhat);
            }
        }
    }


    final class WorkerCallback implements RequestLifecycle {
        public WorkerCallback() {
        }

        @Override
        public final void begin() {
            Limiter<T> limiter = source;
            if (limiter != null) {
                limiter.reset();
            }
            // Clearing started together with nulling thread makes the next accept build and start
            // a fresh worker thread.
            started = false;
            LogHandlerThread logHandlerThread = thread;
            if (logHandlerThread != null) {
                logHandlerThread.quitSafely();
            }
            thread = (LogHandlerThread) null;
        }

        @Override
        public final void pause() {
            Limiter<T> limiter = source;
            if (limiter != null) {
                limiter.reset();
            }
        }

        @Override
        public final void clear() {
            CompletionListener resultListener2 = sink;
            if (resultListener2 != null) {
                resultListener2.onComplete();
            }
        }

        @Override
        public final void addListener(LogEvent logEvent) {
            ObjectUtils.checkParameterNotNull(logEvent, "event");
            // Formatting happens before the offer, so the limiter receives events whose
            // formattedMessage is already set when a transformer exists.
            prepareEvent(logEvent);
            Limiter<T> limiter = source;
            if (limiter != null) {
                limiter.offer(logEvent);
            }
        }
    }
}
