/*
 * Narrows Callable.call so it declares no checked exceptions and callers need no try block.
 */
package app.core;

import java.util.concurrent.Callable;

public interface ValueCallable<T> extends Callable<T> {
	@Override
	T call();
}
