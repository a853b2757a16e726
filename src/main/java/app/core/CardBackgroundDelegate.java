/*
 * Declares the operations a StyleableView hands off for its card-like background: border colour
 * and width, corner radius, elevation and shadow, plus cache clearing, refresh, padding reset and
 * invalidation. Each call names the view it acts on. initWithParams receives the starting
 * background colour, radius, elevation and maximum elevation together with the Context.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * Operations on a styled view's background, border, radius and elevation.
 */
public interface CardBackgroundDelegate {
    void setBorderColor(StyleableView view, ColorStateList colorStateList);

    void setBorderWidth(StyleableView view, float borderWidth);

    float getBorderWidth(StyleableView view);

    ColorStateList getBackgroundColor(StyleableView view);

    void setRadius(StyleableView view, float radius);

    float getRadius(StyleableView view);

    void setElevation(StyleableView view, float elevation);

    float getElevation(StyleableView view);

    float getShadowRadius(StyleableView view);

    float getCornerRadius(StyleableView view);

    void clearCache();

    void refresh(StyleableView view);

    void resetPadding(StyleableView view);

    void invalidateView(StyleableView view);

    void initWithParams(StyleableView view, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);
}
