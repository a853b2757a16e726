/*
 * Declares callbacks for subscription, each item, an error and completion.
 */
package app.core;

public interface Observer4<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
