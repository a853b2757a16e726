/*
 * Serializes signals from possibly concurrent callers into one downstream Observable2. The first
 * caller to claim the emitting flag delivers directly, while other callers wrap their signal with
 * NotificationLite and queue it. After each direct delivery, drainQueue replays queued signals
 * through test until the queue stays empty. The volatile done flag lets terminal and late signals
 * be rejected without taking the lock, and it is rechecked inside the lock.
 */
package app.core;

import io.reactivex.internal.util.NotificationLite;

public final class SerializedSubject2<T> extends Observable2<T>
        implements ObjectQueue2.Filter<Object> {
    final Observable2<T> downstream;

    /**
     * Guarded by this object's monitor; true while one thread is delivering to downstream, so at
     * most one thread calls downstream at a time.
     */
    boolean emitting;
    /**
     * Created lazily by whichever caller finds emitting set, and taken over whole by drainQueue.
     */
    ObjectQueue2<Object> queue;

    volatile boolean done;

    public SerializedSubject2(Observable2<T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void subscribeActual(Observer4<? super T> observer) {
        // Subscribers attach to downstream directly; this object only relays the upstream signals.
        downstream.subscribe(observer);
    }

    @Override
    public void onSubscribe(Disposable d) {
        boolean needDispose = false;
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        ObjectQueue2<Object> q = queue;
                        if (q == null) {
                            q = new ObjectQueue2<>();
                            queue = q;
                        }
                        q.add(NotificationLite.disposable(d));
                        return;
                    }
                    emitting = true;
                } else {
                    needDispose = true;
                }
            }
        } else {
            needDispose = true;
        }
        // Once terminated, a late Disposable is disposed immediately instead of reaching
        // downstream.
        if (needDispose) {
            d.dispose();
            return;
        }

        downstream.onSubscribe(d);
        drainQueue();
    }

    @Override
    public void onNext(T value) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                ObjectQueue2<Object> q = queue;
                if (q == null) {
                    q = new ObjectQueue2<>();
                    queue = q;
                }
                q.add(NotificationLite.next(value));
                return;
            }
            emitting = true;
        }
        downstream.onNext(value);
        drainQueue();
    }

    @Override
    public void onError(Throwable e) {
        // A second error after termination goes to the global RxPlugins handler rather than being
        // dropped; a repeated onComplete, by contrast, is ignored.
        if (done) {
            RxPlugins.reportError(e);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;
                if (emitting) {
                    ObjectQueue2<Object> q = queue;
                    if (q == null) {
                        q = new ObjectQueue2<>();
                        queue = q;
                    }
                    // the error replaces the first queued slot
                    q.head[0] = NotificationLite.error(e);
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }
        if (reportError) {
            RxPlugins.reportError(e);
            return;
        }

        // Terminal delivery skips drainQueue; done is already set, so no further signal is
        // accepted.
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            if (emitting) {
                ObjectQueue2<Object> q = queue;
                if (q == null) {
                    q = new ObjectQueue2<>();
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }
        downstream.onComplete();
    }

    private void drainQueue() {
        for (;;) {
            ObjectQueue2<Object> q;
            synchronized (this) {
                q = queue;
                // Seeing an empty queue and clearing emitting happen under one lock, so a signal
                // queued concurrently is either drained here or delivered by its own caller.
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.accept(this);
        }
    }

    /**
     * Replays one queued notification to downstream. NotificationLite.acceptFull returns true once
     * it has delivered a terminal event.
     */
    @Override
    public boolean test(Object o) {
        return NotificationLite.acceptFull(o, downstream);
    }
}
