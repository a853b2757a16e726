package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.RestrictTo;

/**
 * Restricted to the library group; code outside that group should not implement or call this
 * interface.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableHolder {

    /**
     * Returns the drawable being held.
     *
     * @return the held drawable
     */
    Drawable getDrawable();

    /**
     * Sets the drawable to hold.
     *
     * @param drawable the drawable to hold
     */
    void setDrawable(Drawable drawable);
}
