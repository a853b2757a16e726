package app.core;

import android.content.Context;

/**
 * The factory to offer session instances.
 */
public interface SessionFactory {
	/**
	 * Creates a new session.
	 *
	 * @param context a context instance.
	 * @param listener Called when the state of a session changes.
	 * @return The new session.
	 */
	Session createSession(final Context context,
									 final Session.StateListener listener);
}
