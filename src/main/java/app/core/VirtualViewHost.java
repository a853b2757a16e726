package app.core;

import com.tmall.wireless.vaf.virtualview.core.ViewBase;
import android.view.View;

/**
 * Ties a real Android view to a ViewBase, with attach and detach hooks.
 */
public interface VirtualViewHost {

	int getVirtualId();

	ViewBase getVirtualView();

	void setVirtualView(ViewBase virtualView);

	View getView();

	void attach();

	void detach();

}
