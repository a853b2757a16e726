package app.core;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface AnimationCallback extends Animatable {
    /**
     * Declared abstract so it must be subclassed, yet no override is required.
     */
    abstract class AnimationCallbackAdapter {
        // Does nothing by default; subclasses override it to react.
        public void onAnimationEnd(Drawable drawable) {}
    }
}
