package com.huawei.uikit.hweffect.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * <p>The utility class is used to apply blur effects. Calls are forwarded to the platform blur engine when it is
 * available.</p>
 *
 */
public class HwBlurEngine {
    /**
     * Indicates the default blur.
     *
     * This field is a constant of String.
     */
    public static final String BLUR = "Blur";
    /**
     * Indicates the light blur.
     *
     * This field is a constant of String.
     */
    public static final String LIGHT_BLUR = "LightBlur";

    /**
     * Indicates the Dark blur.
     *
     * This field is a constant of String.
     */
    public static final String DARK_BLUR = "DarkBlur";

    /**
     * Indicates the light blur with gray.
     *
     * This field is a constant of String.
     */
    public static final String LIGHT_BLUR_WITH_GRAY = "LightBlurWithGray";
    private static final String TAG = "HwBlurEngine";
    /**
     * Process-wide wrapper that getInstance() always returns. Each wrapper has its own delegate, so
     * one built by getInstance(View, BlurType) forwards only to the engine for its view.
     */
    private static HwBlurEngine instance = new HwBlurEngine();
    /**
     * Stays null until a getInstance() call sets it on this wrapper. While it is null, every method
     * here does nothing or returns false or null; the static methods look at the shared wrapper's.
     */
    private huawei.android.widget.effect.engine.HwBlurEngine delegate;

    public HwBlurEngine() {
    }

    /**
     * Create the HwBlurEngine. The arguments are ignored.
     * Please check {@link #getInstance()} for details.
     *
     * @param view A view rounds which the blur effect is applied.
     * @param type blur type
     * @see #getInstance()
     */
    @Deprecated
    public HwBlurEngine(View view, huawei.android.widget.effect.engine.HwBlurEngine.BlurType type) {

    }

    /**
     * Get the blur type object based on the string value.
     *
     * @param blurType represents the BlurType string.
     * @return Returns the blur type object based on the string value.
     * @see huawei.android.widget.effect.engine.HwBlurEngine.BlurType
     */
    public huawei.android.widget.effect.engine.HwBlurEngine.BlurType getBlurType(String blurType) {
        // A null name falls back to the default blur instead of failing.
        if (blurType == null) {
            return huawei.android.widget.effect.engine.HwBlurEngine.BlurType.Blur;
        }
        // Matching uses case-sensitive equals, so "lightblur" is not LIGHT_BLUR and ends up as the
        // default Blur.
        if (LIGHT_BLUR_WITH_GRAY.equals(blurType)) {
            return huawei.android.widget.effect.engine.HwBlurEngine.BlurType.LightBlurWithGray;
        }
        if (DARK_BLUR.equals(blurType)) {
            return huawei.android.widget.effect.engine.HwBlurEngine.BlurType.DarkBlur;
        }
        // Any unrecognized string, including BLUR itself, maps to the default Blur type.
        return LIGHT_BLUR.equals(blurType)
                ? huawei.android.widget.effect.engine.HwBlurEngine.BlurType.LightBlur
                : huawei.android.widget.effect.engine.HwBlurEngine.BlurType.Blur;
    }

    /**
     * Obtains the blur type based on its type value.
     *
     * @param type indicates the type value of the blur type.
     * @return the blur type, or null if the platform does not provide the lookup
     */
    public huawei.android.widget.effect.engine.HwBlurEngine.BlurType fromTypeValue(int type) {
        // This lookup does not need a delegate, so it works before getInstance() is called.
        try {
            // the platform method may be missing at runtime.
            return huawei.android.widget.effect.engine.HwBlurEngine.BlurType.fromTypeValue(type);
        } catch (NoSuchMethodError e) {
            // Callers must handle null here; it signals the lookup is unavailable, not an unknown
            // type value.
            return null;
        }
    }

    /**
     * Obtain an HwBlurEngine instance based on view and type.
     *
     * @param view A view rounds which the blur effect is applied.
     * @param type Blur algorithm type
     * @return Returns a new wrapper for this view.
     * @see #getInstance()
     */
    @Deprecated
    public static HwBlurEngine getInstance(View view, huawei.android.widget.effect.engine.HwBlurEngine.BlurType type) {
        // A wrapper of its own, so calls on it act only on the engine for this view and type.
        HwBlurEngine engine = new HwBlurEngine();
        engine.delegate = huawei.android.widget.effect.engine.HwBlurEngine.getInstance(view, type);
        return engine;
    }

    /**
     * Obtain a HwBlurEngine type instance. Common function entry
     *
     * @return Returns a singleton.
     */
    public static HwBlurEngine getInstance() {
        // Only NoSuchMethodError is caught here. Other linkage errors thrown by the platform class
        // reach the caller.
        try {
            // the platform method may be missing at runtime.
            instance.delegate = huawei.android.widget.effect.engine.HwBlurEngine.getInstance();
        } catch (NoSuchMethodError e) {
            // The delegate keeps its previous value, which is null if no earlier call succeeded,
            // so the wrapper is still returned but may stay inert.
            return instance;
        }
        return instance;
    }

    /**
     * Obtains whether the blur function is enabled globally.
     *
     * @return the boolean value if the blur function is globally enabled, true is returned; otherwise, false is
     *         returned
     */
    @Deprecated
    public static boolean isEnable() {
        // The platform call below is static and does not use the delegate. The null check only
        // gates the result on getInstance() having run.
        if (instance.delegate == null) {
            return false;
        }
        return huawei.android.widget.effect.engine.HwBlurEngine.isEnable();
    }

    /**
     * Sets whether to enable the blur function globally.
     *
     * @param enable Whether to enable a global switch
     */
    @Deprecated
    public static void setGlobalEnable(boolean enable) {
        if (instance.delegate == null) {
            return;
        }
        huawei.android.widget.effect.engine.HwBlurEngine.setGlobalEnable(enable);
    }

    /**
     * Enable blur on the current view.
     *
     * @param enable Whether to enable blur
     */
    @Deprecated
    public void setEnable(boolean enable) {
        // Unlike the guarded methods further down, this call and the other plain forwards do not
        // catch NoSuchMethodError, so a missing platform method propagates.
        if (delegate == null) {
            return;
        }
        delegate.setEnable(enable);
    }

    /**
     * Initialize the blur resource when the view is attached to the window.
     */
    @Deprecated
    public void onAttachedToWindow() {
        if (delegate == null) {
            return;
        }
        delegate.onAttachedToWindow();
    }

    /**
     * Delete the blur resource from the view when the view is detached to the window.
     */
    @Deprecated
    public void onDetachedFromWindow() {
        if (delegate == null) {
            return;
        }
        delegate.onDetachedFromWindow();
    }

    /**
     * Draw the blur effect on the canvas.
     *
     * @param canvas Canvas of the current view
     */
    @Deprecated
    public void draw(Canvas canvas) {
        if (delegate == null) {
            return;
        }
        delegate.draw(canvas);
    }

    /**
     * Sets whether to enable the blur function for this view.
     *
     * @param enable whether to enable the blur function for a new view
     */
    public void setBlurEnable(boolean enable) {
        if (delegate == null) {
            return;
        }
        delegate.setBlurEnable(enable);
    }

    /**
     * Obtains whether the blur function of this view is enabled.
     *
     * @return the value returns true if the blur takes effect for the current view. Otherwise, the value false is
     *         returned.
     */
    public boolean isBlurEnable() {
        if (delegate == null) {
            return false;
        }
        // A missing platform method reads as "not enabled", the same answer as having no delegate.
        try {
            // the platform method may be missing at runtime.
            return delegate.isBlurEnable();
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Obtains whether the blur function of this view is displayed on the screen.
     *
     * @return true if the blur takes effect for the current view.
     */
    public boolean isShowHwBlur() {
        if (delegate == null) {
            return false;
        }
        // A missing method is treated as "not shown", so callers fall back to drawing without
        // blur.
        try {
            // the platform method may be missing at runtime.
            return delegate.isShowHwBlur();
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Set the canvas of the blur object and draw the blur effect on the canvas.
     *
     * @param canvas blur canvas
     * @param view   the view whose blur effect is drawn
     */
    public void draw(Canvas canvas, View view) {
        if (delegate == null) {
            return;
        }
        delegate.draw(canvas, view);
    }

    /**
     * Notifies the blur engine that the visibility of the view changed.
     *
     * @param view            the target view
     * @param isTopMostWindow whether it is a top-level window
     * @param isVisibleToUser whether the screen is visible
     */
    public void onWindowVisibilityChanged(View view, boolean isTopMostWindow, boolean isVisibleToUser) {
        if (delegate == null) {
            return;
        }
        delegate.onWindowVisibilityChanged(view, isTopMostWindow, isVisibleToUser);
    }

    /**
     * Notifies the blur engine that the window visibility of the view changed.
     *
     * @param view            the target view
     * @param isTopMostWindow whether it is a top-level window
     */
    public void onWindowVisibilityChanged(View view, boolean isTopMostWindow) {
        if (delegate == null) {
            return;
        }
        delegate.onWindowVisibilityChanged(view, isTopMostWindow);
    }

    /**
     * Notifies the blur engine that the window focus of the view changed.
     *
     * @param view            the target view
     * @param isTopMostWindow whether it is a top-level window.
     * @param hasWindowFocus  whether the window has focus.
     */
    @Deprecated
    public void onWindowFocusChanged(View view, boolean isTopMostWindow, boolean hasWindowFocus) {
        if (delegate == null) {
            return;
        }
        delegate.onWindowFocusChanged(view, isTopMostWindow, hasWindowFocus);
    }

    /**
     * Blur a View.
     *
     * @param view         the View to be blured
     * @param blurRadius   blur radius
     * @param downscaleNum the downscale value
     * @return blur bitmap
     */
    public static Bitmap blur(View view, int blurRadius, int downscaleNum) {
        // Returns null rather than a bitmap until getInstance() has set the delegate, so callers
        // must handle a null result.
        if (instance.delegate == null) {
            return null;
        }
        // Static platform blur. The delegate is used only as a readiness flag, not as the
        // receiver.
        return huawei.android.widget.effect.engine.HwBlurEngine.blur(view, blurRadius, downscaleNum);
    }

    /**
     * Blur a bitmap.
     *
     * @param sentBitmap   the bitmap to be blured
     * @param blurRadius   blur radius
     * @param downscaleNum the downscale value
     * @return blur bitmap
     */
    public static Bitmap blur(Bitmap sentBitmap, int blurRadius, int downscaleNum) {
        // Same readiness rule as the view overload: null is returned until a delegate exists.
        if (instance.delegate == null) {
            return null;
        }
        return huawei.android.widget.effect.engine.HwBlurEngine.blur(sentBitmap, blurRadius, downscaleNum);
    }

    /**
     * Add a blur target view for blur engine
     *
     * @param targetView view add to engine as target view
     * @param blurType   the blur type of the target view
     */
    public void addBlurTargetView(View targetView, huawei.android.widget.effect.engine.HwBlurEngine.BlurType blurType) {
        if (delegate == null) {
            return;
        }
        // A missing platform method makes registration a silent no-op, and no error reaches the
        // caller.
        try {
            delegate.addBlurTargetView(targetView, blurType);
        } catch (NoSuchMethodError e) {
            return;
        }
    }

    /**
     * Remove the target view from blur engine.
     *
     * @param targetView view will be removed.
     */
    public void removeBlurTargetView(View targetView) {
        if (delegate == null) {
            return;
        }
        // Like registration, removal is silently skipped when the platform lacks the method.
        try {
            delegate.removeBlurTargetView(targetView);
        } catch (NoSuchMethodError e) {
            return;
        }
    }
    /**
     * Judging whether self is rendering target view.
     *
     * @return is rendering target view self (true) or not (false).
     */
    public boolean isDrawingViewSelf() {
        if (delegate == null) {
            return false;
        }
        // False covers three cases: no delegate, a missing method, and a genuine "not drawing
        // self" answer.
        try {
            return delegate.isDrawingViewSelf();
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Set the blur enable of the target view.
     *
     * @param targetView the target view
     * @param isEnable   the status of blur enable.
     */
    public void setTargetViewBlurEnable(View targetView, boolean isEnable) {
        if (delegate == null) {
            return;
        }
        // Ignored when no delegate exists or the platform lacks the method, so the target's state
        // may not change.
        try {
            delegate.setTargetViewBlurEnable(targetView, isEnable);
        } catch (NoSuchMethodError e) {
            return;
        }
    }
    /**
     * Set CornerRadius of the target view.
     * when CornerRadius change ,this method can be called.
     * @param targetView target view
     * @param radius blur view Corner Radius
     */
    public void setTargetViewCornerRadius(View targetView, int radius) {
        if (delegate == null) {
            return;
        }
        // The radius is passed through unchanged; no range check is done here.
        try {
            delegate.setTargetViewCornerRadius(targetView, radius);
        } catch (NoSuchMethodError e) {
            return;
        }
    }

    /**
     * Set the overlay color of the target view.
     *
     * @param targetView   the target view
     * @param targetColor  the overlay color.
     */
    public void setTargetViewOverlayColor(View targetView, int targetColor) {
        if (delegate == null) {
            return;
        }
        // The color int is passed through unchanged; no validation is done here.
        try {
            delegate.setTargetViewOverlayColor(targetView, targetColor);
        } catch (NoSuchMethodError e) {
            return;
        }
    }

    /**
     * Obtain whether to display the blur effect based on the context.
     *
     * @param context the context in which the blur effect is implemented.
     * @return If blur is supported, return true; if it is not supported, return false.
     */
    public boolean isShowBlur(Context context) {
        if (delegate == null) {
            return false;
        }
        // False when the engine is unavailable, so callers treat an absent platform as blur
        // unsupported.
        try {
            return delegate.isShowBlur(context);
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Check whether the current theme supports the blur effect.
     *
     * @param context The context in which the blur effect is implemented.
     * @return Returns True: The theme supports the blur effect. False: The theme does not support the blur effect.
     */
    public boolean isThemeSupportedBlurEffect(Context context) {
        if (delegate == null) {
            return false;
        }
        // False covers both "theme lacks blur" and "platform cannot answer".
        try {
            return delegate.isThemeSupportedBlurEffect(context);
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Check whether the blur function is enabled in the settings.
     *
     * @param context The context in which the blur effect is to be implemented.
     * @return Returns True: The setting enables the blur function. False: The blur function is disabled.
     */
    public boolean isSettingEnabledBlurEffect(Context context) {
        if (delegate == null) {
            return false;
        }
        // False covers both "setting is off" and "platform cannot answer".
        try {
            return delegate.isSettingEnabledBlurEffect(context);
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

    /**
     * Check whether the blur effect is displayed.
     *
     * @param view the target view
     * @return Returns True: The blur effect is displayed. False: The blur effect is not displayed.
     */
    public boolean isShowHwBlur(View view) {
        if (delegate == null) {
            return false;
        }
        // This view-specific variant follows the same fallback as the no-argument isShowHwBlur().
        try {
            return delegate.isShowHwBlur(view);
        } catch (NoSuchMethodError e) {
            return false;
        }
    }

}
