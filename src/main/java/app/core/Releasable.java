package app.core;

public interface Releasable {
	/**
	 * Release owned resources.
	 */
	void release();
}
