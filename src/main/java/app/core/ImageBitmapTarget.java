/*
 * Glide image-view target that casts each loaded resource to Bitmap and sets it directly on the
 * ImageView; a resource that is not a Bitmap throws ClassCastException.
 */
package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class ImageBitmapTarget extends ImageViewTarget {


    public ImageBitmapTarget(ImageView view) {
        super(view);
    }

    @Override
    protected final void setResource(Object object) {
        Bitmap resource = (Bitmap) object;
        ((ImageView) view).setImageBitmap(resource);
    }

}
