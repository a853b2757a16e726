/*
 * Reads and sets an ImageView's image tint list and tint mode across API levels. Lollipop and
 * later use the framework methods, while older views go through TintableImage when they implement
 * it. Otherwise, getters return null and setters do nothing.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

public class ImageViewTintHelper {

	public static ColorStateList getImageTintList(ImageView view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return view.getImageTintList();
		}
		if (view instanceof TintableImage) {
			return ((TintableImage) view).getSupportImageTintList();
		}
		return null;
	}

	public static void setImageTintList(ImageView view, ColorStateList tint) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			view.setImageTintList(tint);
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
				// On API 21 the drawable state is refreshed manually after changing the tint
				Drawable imageDrawable = view.getDrawable();
				boolean hasTint = view.getImageTintList() != null;
				// The refresh runs only when there is a drawable and the tint list is non-null
				// after the call, so clearing the tint skips it.
				if (imageDrawable != null && hasTint) {
					if (imageDrawable.isStateful()) {
						// A stateful drawable is given the view's current drawable state before it
						// is set back on the view.
						imageDrawable.setState(view.getDrawableState());
					}
					view.setImageDrawable(imageDrawable);
				}
			}
		} else if (view instanceof TintableImage) {
			((TintableImage) view).setSupportImageTintList(tint);
		}
	}

	public static PorterDuff.Mode getImageTintMode(ImageView view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return view.getImageTintMode();
		}
		if (view instanceof TintableImage) {
			return ((TintableImage) view).getSupportImageTintMode();
		}
		return null;
	}

	public static void setImageTintMode(ImageView view, PorterDuff.Mode tintMode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			view.setImageTintMode(tintMode);
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
				// On API 21 the drawable state is refreshed manually after changing the tint
				Drawable imageDrawable = view.getDrawable();
				boolean hasTint = view.getImageTintList() != null;
				// The mode setter also checks the tint list here, so a new mode with no tint list
				// does no refresh.
				if (imageDrawable != null && hasTint) {
					if (imageDrawable.isStateful()) {
						imageDrawable.setState(view.getDrawableState());
					}
					view.setImageDrawable(imageDrawable);
				}
			}
		} else if (view instanceof TintableImage) {
			((TintableImage) view).setSupportImageTintMode(tintMode);
		}
	}
}
