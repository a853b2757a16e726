/*
 * Callback contract through which InnerQueuedObserver instances report subscription, items and
 * errors, each tagged with the reporting inner observer.
 */
package app.core;

import io.reactivex.internal.observers.InnerQueuedObserver;

public interface InnerQueuedSupport<T> {

    void onNext(InnerQueuedObserver<T> inner, T item);

    void onError(InnerQueuedObserver<T> inner, Throwable e);

    void onComplete();

    void onSubscribe(InnerQueuedObserver<T> inner);

}
