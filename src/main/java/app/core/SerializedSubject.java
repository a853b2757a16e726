/*
 * Lets several threads call onSubscribe, onNext, onError and onComplete on a wrapped
 * AbstractResultCallback while actual sees the signals one at a time. Under the object lock, the
 * emitting flag picks a single caller to deliver. Any other caller stores its signal as a
 * NotificationLite entry in queue and returns, and the emitter replays that queue in drainQueue.
 * The volatile done flag lets a terminal signal through once, and subscribers are handed straight
 * to actual.
 */
package app.core;

import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.util.NotificationLite;

/**
 * 串行化的处理器包装.
 *
 * @param <T> 要发射的值类型
 */
public final class SerializedSubject<T> extends AbstractResultCallback<T> {
    /**
     * 被包装的处理器.
     */
    final AbstractResultCallback<T> actual;
    /**
     * 是否正在发射.
     */
    boolean emitting;
    /**
     * 是否已终止.
     */
    volatile boolean done;
    /**
     * 队列.
     */
    AppendOnlyLinkedArrayList<Object> queue;



    // ==============================================================
    // PUBLIC METHODS
    // ==============================================================

    /**
     * 构造函数.
     *
     * @param actual 被包装的处理器
     */
    public SerializedSubject(AbstractResultCallback<T> actual) {
        this.actual = actual;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        actual.subscribe(s);
    }

    @Override
    public void onSubscribe(Subscription s) {
        boolean skipFinal = false;
        // done is checked before the lock and again inside it, because another thread may
        // terminate in between; once done, the incoming subscription is cancelled.
        if (!done) {
            synchronized (this) {
                if (!done) {
                    if (emitting) {
                        AppendOnlyLinkedArrayList<Object> q = queue;
                        if (q == null) {
                            q = new AppendOnlyLinkedArrayList<Object>(4);
                            queue = q;
                        }
                        q.add(NotificationLite.subscription(s));
                        return;
                    }

                    emitting = true;
                } else {
                    skipFinal = true;
                }
            }
        } else {
            skipFinal = true;
        }

        if (skipFinal) {
            s.cancel();
            return;
        }

        actual.onSubscribe(s);
        drainQueue();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        synchronized (this) {
            if (done) {
                return;
            }
            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }
            emitting = true;
        }

        // Example: thread A is emitting when B calls onNext(x). B queues x and returns, and A,
        // after its own onNext, delivers x from drainQueue before clearing emitting.
        actual.onNext(t);
        drainQueue();
    }

    @Override
    public void onError(Throwable t) {
        // A second error, or one after completion, goes to RxPlugins.reportError and never reaches
        // actual.
        if (done) {
            RxPlugins.reportError(t);
            return;
        }
        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                done = true;

                if (emitting) {
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    // The error is written into the queue's first slot instead of being appended,
                    // so the emitter meets it first when it drains.
                    q.setFirst(NotificationLite.error(t));
                    return;
                }
                emitting = true;
                reportError = false;
            }
        }

        if (reportError) {
            RxPlugins.reportError(t);
            return;
        }
        // No drainQueue follows a terminal signal delivered directly; emitting stays true and done
        // turns away every later signal.
        actual.onError(t);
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
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            emitting = true;
        }

        actual.onComplete();
    }

    private void drainQueue() {

        // Each pass takes the whole queue under the lock and replays it outside the lock, so
        // producers can keep queueing meanwhile; emitting is cleared only when a pass finds no
        // queue.
        for (; ; ) {
            AppendOnlyLinkedArrayList<Object> q;
            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            q.accept(actual);
        }
    }
}
