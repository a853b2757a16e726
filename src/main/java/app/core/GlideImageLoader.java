package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

public final class GlideImageLoader implements ImageLoader.ImageLoadCallback {
    Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so loads are not tied to the caller's activity or
        // fragment lifecycle.
        this.context = context.getApplicationContext();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadImage(String url, ScaledImageBase scaledImageBase, int width, int height) {
        // An empty or null URL returns without loading anything or calling back.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions requestParams = new RequestOptions();
        requestParams.override(width, height);

        final GlideRequest<Drawable> drawableTypeRequest = Glide.with(context).load(url).apply(requestParams);
        drawableTypeRequest.into(new ResourceTarget<Drawable>() {

            @Override
            public void onResourceReady(Object obj, ResourceTransition<? super Drawable> transition) {

                // The callback runs on the main thread executor, where the drawable can be set on
                // the view.
                Drawable resource = (Drawable) obj;
                scaledImageBase.setDrawable(resource);
            }
        }, drawableTypeRequest, RequestOptionsHelper.mainThreadExecutor());
    }

    @SuppressLint("CheckResult")
    @Override
    public void preload(String url, int width, int height, ImageLoader.ImageLoadListener imageLoadListener) {
        // An empty or null URL returns without starting a load.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options.override(width, height);

        final GlideRequest<Drawable> drawableTypeRequest = Glide.with(context).load(url).apply(options);
        // The target discards the drawable; the call only fetches the image at the given size.
        drawableTypeRequest.into(new ResourceTarget<Drawable>() {
            @Override
            public void onResourceReady(Object resource, ResourceTransition<? super Drawable> transition) {

            }
        }, drawableTypeRequest, RequestOptionsHelper.mainThreadExecutor());
    }

}
