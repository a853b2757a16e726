package app.core;

/**
 * Delivers values of T through an Observable2 rather than directly.
 */
public interface Provider<T> {
	Observable2<T> provide();
}
