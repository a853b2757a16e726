package app.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

/**
 * Adapts an ObservableSource to Observable by passing each observer straight to it.
 */
public final class ObservableWrapper2<T> extends Observable<T> {
    final ObservableSource<T> source;

    public ObservableWrapper2(ObservableSource<T> observableSource) {
        this.source = observableSource;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
