/*
 * Paints an ActionBarContainer's background by reading the container's flags and drawables on
 * every draw, so it keeps no state beyond the container reference. In split mode only the split
 * background is drawn and used for the outline. Otherwise the main background is drawn, and the
 * stacked background is painted over it when the container is stacked. Calls to set alpha or a
 * color filter are accepted and ignored.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    final ActionBarContainer container;

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Returns 0, PixelFormat.UNKNOWN, because the opacity depends on whichever container
        // drawable gets painted.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        Drawable drawable;
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                this.container.mSplitBackground.draw(canvas);
                return;
            }
            return;
        }
        if (actionBarContainer.mBackground != null) {
            this.container.mBackground.draw(canvas);
        }
        // The stacked background is drawn after the main one so that it paints over it. It is
        // skipped unless the container is stacked and has a stacked background.
        if (this.container.mStackedBackground == null || !this.container.mIsStacked) {
            return;
        }
        drawable = this.container.mStackedBackground;
        drawable.draw(canvas);
    }

    @Override // android.graphics.drawable.Drawable
    public final void getOutline(Outline outline) {
        Drawable drawable;
        Drawable drawable2;
        ActionBarContainer actionBarContainer = this.container;
        // Only the split or main background supplies the outline, and the stacked one never does.
        // If the matching drawable is null, the outline is left unchanged.
        if (actionBarContainer.mIsSplit) {
            if (actionBarContainer.mSplitBackground != null) {
                drawable2 = this.container.mSplitBackground;
                drawable2.getOutline(outline);
                return;
            }
            return;
        }
        if (actionBarContainer.mBackground != null) {
            drawable = this.container.mBackground;
            drawable.getOutline(outline);
        }
    }
}
