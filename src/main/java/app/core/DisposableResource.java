/*
 * Declares a dispose operation and a query for whether disposal has already happened.
 */
package app.core;

public interface DisposableResource {
	void dispose();

	boolean isDisposed();
}
