/*
 * Source that pushes values of type T to a given RxJava Observer.
 */
package app.core;

import io.reactivex.Observer;

public interface Subscribable<T> {
    void subscribe(Observer<? super T> observer);
}
