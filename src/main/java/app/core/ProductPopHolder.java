/*
 * Holds the pop-up container view; release has nothing to free.
 */
package app.core;

import android.widget.RelativeLayout;

public final class ProductPopHolder implements Releasable {
    RelativeLayout container;

    @Override
    public final void release() {
    }
}
