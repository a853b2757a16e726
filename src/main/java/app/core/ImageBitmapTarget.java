package app.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageBitmapTarget extends ImageViewTarget {


    public ImageBitmapTarget(ImageView view) {
        super(view);
    }

    /**
     * Throws ClassCastException if anything other than a Bitmap arrives.
     */
    @Override
    protected final void showBitmap(Object object) {
        Bitmap resource = (Bitmap) object;
        ((ImageView) view).setImageBitmap(resource);
    }

}
