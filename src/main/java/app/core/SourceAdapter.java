package app.core;

public abstract class SourceAdapter<T, U> extends Observable2<U> {
    /**
     * Upstream source of T that the adapter reads from while emitting U.
     */
    public final ObservableSource<T> source;

    public SourceAdapter(ObservableSource<T> source) {
        this.source = source;
    }
}
