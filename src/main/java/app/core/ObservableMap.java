/*
 * Applies a mapper function to each item a source emits before passing it downstream.
 * subscribeActual wraps the downstream in a conditional subscriber when it implements
 * ConditionalObserver, and in a plain one otherwise. Both map in onNext, and in fusion mode they
 * map lazily in poll as the downstream drains the queue. requireNonNull turns a null mapper result
 * into an exception on every path.
 */
package app.core;

public final class ObservableMap<T, U> extends UpstreamObservable<T, U> {
    final Function<? super T, ? extends U> mapper;

    public ObservableMap(Source<T> source, Function<? super T, ? extends U> mapper) {
        super(source);
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(Observer2<? super U> observer) {
        // Keeping the conditional wrapper lets tryOnNext hand the downstream's own tryOnNext
        // result back upstream.
        if (observer instanceof ConditionalObserver) {
            source.subscribe(new MapConditionalSubscriber<>((ConditionalObserver<? super U>)observer, mapper));
        } else {
            source.subscribe(new MapSubscriber<>(observer, mapper));
        }
    }

    public static final class MapSubscriber<T, U> extends BasicMapObserver<T, U> {
        final Function<? super T, ? extends U> mapper;
        public MapSubscriber(Observer2<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }

            // in a fusion mode the downstream takes the mapped values through poll()
            if (sourceMode != 0) {
                downstream.onNext(null);
                return;
            }

            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch(Throwable ex) {
                // A mapper failure, including a null result, goes to failAndCancel, and the item
                // is not forwarded.
                failAndCancel(ex);
                return;
            }
            downstream.onNext(v);
        }

        @Override
        public final int indexOf(int mode) {
            // Fusion negotiation is delegated entirely to requestFusion.
            return requestFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            // An empty queue yields null and no mapping. Otherwise the item is mapped here on the
            // consumer's side, so mapper exceptions surface from poll to its caller.
            T item = queue.poll();
            return item != null ? ObjectHelper.requireNonNull(mapper.apply(item), "The mapper function returned a null value.") : null;
        }
    }

    static final class MapConditionalSubscriber<T, U> extends BasicFusedMapObserver<T, U> {
        final Function<? super T, ? extends U> mapper;
        MapConditionalSubscriber(ConditionalObserver<? super U> actual, Function<? super T, ? extends U> mapper) {
            super(actual);
            this.mapper = mapper;
        }

        @Override
        public final void onNext(T t) {
            if (done) {
                return;
            }

            // in a fusion mode the downstream takes the mapped values through poll()
            if (fusionMode != 0) {
                actual.onNext(null);
                return;
            }

            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch(Throwable ex) {
                fail(ex);
                return;
            }
            actual.onNext(v);
        }

        @Override
        public final boolean tryOnNext(T t) {
            // A finished subscriber reports the item as not accepted, and after a mapper failure
            // it reports true. Otherwise it returns the downstream's own tryOnNext result.
            if (done) {
                return false;
            }
            U v;
            try {
                v = ObjectHelper.requireNonNull(mapper.apply(t), "The mapper function returned a null value.");
            } catch(Throwable ex) {
                fail(ex);
                return true;
            }
            return actual.tryOnNext(v);
        }

        @Override
        public final int indexOf(int mode) {
            return requestFusion(mode);
        }

        @Override
        public final U poll() throws Exception {
            T item = queue.poll();
            return item != null ? ObjectHelper.requireNonNull(mapper.apply(item), "The mapper function returned a null value.") : null;
        }
    }
}
