package app.core;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tmall.wireless.tangram.util.IInnerImageSetter;

/**
 * Tangram's image setter: loads each card image URL with Glide through TangramHelper's context.
 */
public final class GlideImageSetter implements IInnerImageSetter {
    @Override
    public <IMAGE extends ImageView> void doLoadImageUrl(IMAGE view, String url) {
        Glide.with(TangramHelper.context).load(url).into(view);
    }
}
