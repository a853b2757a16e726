/*
 * Adapts a View's ViewOverlay to the DrawableOverlay interface, forwarding add and remove so
 * drawables are drawn over that view.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

class ViewOverlayWrapper implements DrawableOverlay {
    private final ViewOverlay overlay;

    ViewOverlayWrapper(View view) {
        this.overlay = view.getOverlay();
    }

    @Override
    public void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override
    public void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }
}
