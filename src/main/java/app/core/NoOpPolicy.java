/*
 * Policy that reports every feature as disabled, whatever number is passed.
 */
package app.core;

public final class NoOpPolicy extends Policy {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final boolean isEnabled(final int feature) {
		return false;
	}
}
