/*
 * Runs each PageClickAction listener in list order on notifyListeners; the copy-on-write list lets
 * listeners change mid-pass without affecting that pass.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerSet {

	public CopyOnWriteArrayList<PageClickAction> listeners = new CopyOnWriteArrayList<>();
	public boolean cancelled = false;

	public abstract void onChanged();

	public final void notifyListeners() {
		for (PageClickAction l : listeners) {
			l.run();
		}
	}
}
