package app.core;

import io.reactivex.Observable;

/**
 * Delivers values of T through an Observable rather than directly.
 */
public interface Provider<T> {
	Observable<T> provide();
}
