/*
 * Adapts Glide to the virtual-view image loader interface by turning a URL and a pixel size into a
 * Glide request. bindImage hands the decoded drawable to the given ImageBase, and getBitmap builds
 * the same sized request. An empty or null URL returns early from both methods, and all loads go
 * through the application context captured at construction.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader;
import com.tmall.wireless.vaf.virtualview.view.image.ImageBase;

public final class GlideImageLoader implements ImageLoader.IImageLoaderAdapter {
    Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context rather than the passed one, so Glide.with ties these
        // requests to the application's lifecycle instead of a single screen's.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindImage(String url, ImageBase scaledImageBase, int width, int height) {
        // A null or empty URL returns without starting a request, so the view keeps whatever
        // drawable it already had.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions requestParams = new RequestOptions();
        // override makes Glide decode to exactly width by height pixels, since a SimpleTarget has
        // no view for Glide to measure.
        requestParams.override(width, height);

        final RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(url).apply(requestParams);
        drawableTypeRequest.into(new SimpleTarget() {

            @Override
            public void onResourceReady(Object obj, Transition transition) {

                // The request is built on a Drawable builder, so the raw target receives a
                // Drawable here.
                Drawable resource = (Drawable) obj;
                scaledImageBase.setImageDrawable(resource, true);
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getBitmap(String url, int width, int height, ImageLoader.Listener imageLoadListener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.override(width, height);

        final RequestBuilder<Drawable> drawableTypeRequest = Glide.with(context).load(url).apply(options);
        drawableTypeRequest.into(new SimpleTarget() {
            @Override
            public void onResourceReady(Object resource, Transition transition) {

            }
        });
    }

}
