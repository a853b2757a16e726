package app.core;

/**
 * A session with a state that can be observed.
 */
public interface Session extends PageLifecycle {
	/**
	 * A listener for state change events for this session.
	 */
	interface StateListener {
		/**
		 * Called when the state of the session changes.
		 *
		 * @param isActive Specifies whether the session is active.
		 */
		void onChanged(boolean isActive);
	}
}
