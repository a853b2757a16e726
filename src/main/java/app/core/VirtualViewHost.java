package app.core;

import android.view.View;

/**
 * Ties a real Android view to a LayoutChild, with attach and detach hooks.
 */
public interface VirtualViewHost {

	int getVirtualId();

	LayoutChild getVirtualView();

	void setVirtualView(LayoutChild virtualView);

	View getView();

	void attach();

	void detach();

}
