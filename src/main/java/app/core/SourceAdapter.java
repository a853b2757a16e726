/*
 * Base RxJava observable that keeps an upstream source for subclasses to subscribe to.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public abstract class SourceAdapter<T, U> extends Observable<U> {
    public final ObservableSource<T> source;

    public SourceAdapter(ObservableSource<T> source) {
        this.source = source;
    }
}
