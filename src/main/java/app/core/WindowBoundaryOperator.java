/*
 * Splits the source into windows. Each item of the boundary source opens a new UnicastSubject
 * window, which is emitted downstream and stays open until the Observable that closingSelector
 * builds from that boundary item emits or completes. Each source item goes to every currently open
 * window. Source items, open events and close events are serialized through one queue and the wip
 * counter. drainLoop, run by whichever caller lifts wip from zero, is the only place that opens,
 * closes and terminates windows, and windowCount tracks the live parts so the closing
 * subscriptions are disposed when it reaches zero.
 */
package app.core;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.queue.MpscLinkedQueue;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.subjects.UnicastSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class WindowBoundaryOperator<T, B, V> extends SourceAdapter<T, Observable2<T>> {
    final int bufferSize;
    final ObservableSource<B> boundary;
    final ThrowingFunction<? super B, ? extends ObservableSource<V>> closingSelector;

    static final class WindowBoundarySubscriber<T, B, V> extends QueueDrainObserver<T, Object, Observable2<T>> implements Disposable2 {
        /**
         * Holds the closing subscriptions, so a closed window's subscriber can be removed and the
         * rest disposed together.
         */
        final DisposableSet disposables = new DisposableSet();
        Disposable2 upstream;
        /**
         * Holds the single boundary subscriber; compareAndSet from null lets it be installed only
         * once.
         */
        final AtomicReference<Disposable2> openSubscriber = new AtomicReference();
        /**
         * Open windows, changed only by drainLoop and read by the onNext fast path, both while
         * holding wip.
         */
        final List<UnicastSubject<T>> windows = new ArrayList();
        final AtomicLong windowCount = new AtomicLong();
        final ObservableSource<B> boundary;
        final ThrowingFunction<? super B, ? extends ObservableSource<V>> closingSelector;
        final int bufferSize;

        WindowBoundarySubscriber(RxObserver<? super Observable2<T>> rxObserver, ObservableSource<B> boundary, ThrowingFunction<? super B, ? extends ObservableSource<V>> function, int bufferSize) {
            super(rxObserver, new MpscLinkedQueue());
            this.boundary = boundary;
            this.closingSelector = function;
            this.bufferSize = bufferSize;
            // Starts at 1 for the main source; onSubscribe adds one for the boundary, and each
            // opened window adds one for its closing subscription.
            this.windowCount.lazySet(1);
        }

        @Override
        public final void onSubscribe(Disposable2 disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
                // No boundary subscription is made if downstream disposed during its own
                // onSubscribe call.
                if (!this.cancelled) {
                    WindowOpenSubscriber<T, B> windowOpenSubscriber = new WindowOpenSubscriber<>(this);
                    if (this.openSubscriber.compareAndSet(null, windowOpenSubscriber)) {
                        this.windowCount.getAndIncrement();
                        this.boundary.subscribe(windowOpenSubscriber);
                    }
                }
            }
        }

        @Override
        public final void onNext(T t) {
            // Fast path: when no drain is running, the item goes straight to the windows without
            // being queued.
            boolean entered = this.wip.get() == 0 && this.wip.compareAndSet(0, 1);
            if (entered) {
                for (UnicastSubject<T> window : this.windows) {
                    window.onNext(t);
                }
                // If wip is back at 0, nothing arrived meanwhile; otherwise other calls queued
                // work that drainLoop must now handle.
                if (this.wip.addAndGet(-1) == 0) {
                    return;
                }
            } else {
                // Slow path: the item is queued in NotificationLite form, and only the call that
                // lifts wip from 0 drains.
                this.queue.offer(NotificationLite.next(t));
                entered = this.wip.getAndIncrement() == 0;
                if (!entered) {
                    return;
                }
            }
            drainLoop();
        }

        @Override
        public final void onError(Throwable th) {
            if (this.done) {
                RxHooks.reportError(th);
                return;
            }
            // The error is stored before done is set, so drainLoop, seeing done with an empty
            // queue, fails every open window with it.
            this.error = th;
            this.done = true;
            if (this.wip.getAndIncrement() == 0) {
                drainLoop();
            }
            // This releases the main source's share of windowCount; at zero the closing
            // subscriptions are disposed.
            if (this.windowCount.decrementAndGet() == 0) {
                this.disposables.dispose();
            }
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                if (this.wip.getAndIncrement() == 0) {
                    drainLoop();
                }
                if (this.windowCount.decrementAndGet() == 0) {
                    this.disposables.dispose();
                }
                this.downstream.onComplete();
            }
        }

        final void abortWithError(Throwable th) {
            // The source and the closing subscriptions are disposed first; onError then records
            // the error and fails the windows and downstream.
            this.upstream.dispose();
            this.disposables.dispose();
            onError(th);
        }

        @Override
        public final void dispose() {
            this.cancelled = true;
        }

        @Override
        public final boolean isDisposed() {
            return this.cancelled;
        }

        final void drainLoop() {
            MpscLinkedQueue mpscLinkedQueue = (MpscLinkedQueue) this.queue;
            RxObserver rxObserver = this.downstream;
            List<UnicastSubject<T>> list = this.windows;
            // missed counts drain requests, and the loop exits only when subtracting them leaves
            // wip at 0. If two more requests arrive during a pass, wip drops from 3 to 2 and the
            // loop runs again.
            int missed = 1;
            while (true) {
                boolean empty;
                boolean isDone = this.done;
                Object poll = mpscLinkedQueue.poll();
                if (poll == null) {
                    empty = true;
                } else {
                    empty = false;
                }
                // Termination is handled only after every queued item and event has been
                // delivered.
                if (isDone && empty) {
                    this.disposables.dispose();
                    DisposableHelper.dispose(this.openSubscriber);
                    Throwable th = this.error;
                    if (th != null) {
                        for (UnicastSubject<T> window : list) {
                            window.onError(th);
                        }
                    } else {
                        for (UnicastSubject<T> window : list) {
                            window.onComplete();
                        }
                    }
                    list.clear();
                    return;
                } else if (empty) {
                    missed = this.wip.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                } else if (poll instanceof WindowBoundaryOperator.WindowEvent) {
                    // A null window marks an open event carrying the boundary value; a non-null
                    // window marks a close event.
                    WindowBoundaryOperator.WindowEvent windowEvent = (WindowBoundaryOperator.WindowEvent) poll;
                    if (windowEvent.window == null) {
                        // After cancellation, open events are dropped and no new windows are made.
                        if (!this.cancelled) {
                            UnicastSubject<T> window = UnicastSubject.create(this.bufferSize);
                            list.add(window);
                            // The window joins the list before it is emitted, so items queued
                            // after this event reach it.
                            rxObserver.onNext(window);
                            ObservableSource observableSource;
                            try {
                                // If closingSelector throws or returns null, the loop marks itself
                                // cancelled, fails downstream and keeps draining.
                                observableSource = (ObservableSource) ObjectHelper.requireNonNull(this.closingSelector.apply((B) windowEvent.value), "The ObservableSource supplied is null");
                            } catch (Throwable th2) {
                                Exceptions.throwIfFatal(th2);
                                this.cancelled = true;
                                rxObserver.onError(th2);
                                continue;
                            }
                            WindowCloseSubscriber windowCloseSubscriber = new WindowCloseSubscriber(this, window);
                            // The closing subscription is counted and subscribed only when the
                            // disposable set accepts it.
                            if (this.disposables.add(windowCloseSubscriber)) {
                                this.windowCount.getAndIncrement();
                                observableSource.subscribe(windowCloseSubscriber);
                            }
                        }
                    } else if (list.remove(windowEvent.window)) {
                        windowEvent.window.onComplete();
                        // When the last counted part closes, the boundary and closing
                        // subscriptions are disposed and draining stops.
                        if (this.windowCount.decrementAndGet() == 0) {
                            this.disposables.dispose();
                            DisposableHelper.dispose(this.openSubscriber);
                            return;
                        }
                    } else {
                        continue;
                    }
                } else {
                    // Any other entry is a queued source item, unwrapped and sent to every open
                    // window.
                    for (UnicastSubject<T> window : list) {
                        window.onNext(NotificationLite.<T>getValue(poll));
                    }
                }
            }
        }

        @Override
        public final void accept(RxObserver<? super Observable2<T>> rxObserver, Object obj) {
        }

        /**
         * Called by a closing subscriber; the close is queued rather than applied, so only
         * drainLoop changes the window list.
         */
        final void windowClosed(WindowCloseSubscriber<T, V> windowCloseSubscriber) {
            this.disposables.remove(windowCloseSubscriber);
            this.queue.offer(new WindowEvent(windowCloseSubscriber.window, null));
            if (this.wip.getAndIncrement() == 0) {
                drainLoop();
            }
        }
    }

    static final class WindowCloseSubscriber<T, V> extends SingleSubscribeGuard<V> {
        boolean done;
        final WindowBoundarySubscriber<T, ?, V> parent;
        final UnicastSubject<T> window;

        WindowCloseSubscriber(WindowBoundarySubscriber<T, ?, V> windowBoundarySubscriber, UnicastSubject<T> unicastSubject) {
            this.parent = windowBoundarySubscriber;
            this.window = unicastSubject;
        }

        @Override
        public final void onNext(V v) {
            // The first item closes the window, and the subscriber disposes itself first so no
            // further items arrive.
            dispose();
            if (!this.done) {
                this.done = true;
                this.parent.windowClosed(this);
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A failing closing source ends the whole operator through abortWithError; an error
            // after the close goes to RxHooks.reportError.
            if (this.done) {
                RxHooks.reportError(th);
                return;
            }
            this.done = true;
            this.parent.abortWithError(th);
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                this.parent.windowClosed(this);
            }
        }
    }

    static final class WindowEvent<T, B> {
        final UnicastSubject<T> window;
        final B value;

        WindowEvent(UnicastSubject<T> unicastSubject, B b) {
            this.window = unicastSubject;
            this.value = b;
        }
    }

    static final class WindowOpenSubscriber<T, B> extends SingleSubscribeGuard<B> {
        final WindowBoundarySubscriber<T, B, ?> parent;

        WindowOpenSubscriber(WindowBoundarySubscriber<T, B, ?> windowBoundarySubscriber) {
            this.parent = windowBoundarySubscriber;
        }

        @Override
        public final void onNext(B b) {
            WindowBoundarySubscriber windowBoundarySubscriber = this.parent;
            // Each boundary item is queued as an open event with a null window.
            windowBoundarySubscriber.queue.offer(new WindowEvent(null, b));
            if (windowBoundarySubscriber.wip.getAndIncrement() == 0) {
                windowBoundarySubscriber.drainLoop();
            }
        }

        @Override
        public final void onError(Throwable th) {
            this.parent.abortWithError(th);
        }

        @Override
        public final void onComplete() {
            // Boundary completion completes the main output too, which completes the open windows
            // once the queue is drained.
            this.parent.onComplete();
        }
    }

    public WindowBoundaryOperator(ObservableSource<T> source, ObservableSource<B> boundary, ThrowingFunction<? super B, ? extends ObservableSource<V>> closingSelector, int bufferSize) {
        super(source);
        this.boundary = boundary;
        this.closingSelector = closingSelector;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void subscribeActual(RxObserver<? super Observable2<T>> rxObserver) {
        // Downstream is wrapped in SerializedObserver because onError and onComplete signal it
        // outside the wip-guarded drain.
        this.source.subscribe(new WindowBoundarySubscriber(new SerializedObserver(rxObserver), this.boundary, this.closingSelector, this.bufferSize));
    }
}
