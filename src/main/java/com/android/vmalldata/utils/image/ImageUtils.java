/*
 * Wraps the xUtils image loader for the app's views. Every bind overload ends in the four-argument
 * bindImage, which skips a null view and falls back to centre-crop options without placeholder
 * when no options are given. The other overloads only adjust the options builder (placeholder,
 * corner radius, scale type, animation). Beside binding, the class loads a cached file or a
 * full-depth bitmap through the same loader, decodes a resource at 16 bits a pixel, and rewrites a
 * picked image upright by its EXIF orientation; all members are static and share no state.
 */
package com.android.vmalldata.utils.image;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.core.LogMaker;

/**
 * Loads images into views through the xUtils image loader.
 */
public final class ImageUtils {
    private static final String TAG = "ImageUtils";
    private static final int FADE_IN_MS = 300;
    private static final int RADIUS_DP = 4;
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xEE, 0xEE, 0xEE);

    private ImageUtils() {
    }

    /** The fade-in that image options show a loaded image with. */
    public static Animation getAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_IN_MS);
        return animation;
    }

    /**
     * Each builder starts with CENTER_CROP, which later calls may override (the banner binds set
     * their own scale type); the placeholder puts the same grey drawable in the loading and the
     * failure slot.
     */
    private static ImageOptions.Builder options(boolean withPlaceholder) {
        ImageOptions.Builder builder = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        if (withPlaceholder) {
            builder.setLoadingDrawable(new ColorDrawable(PLACEHOLDER_COLOR))
                    .setFailureDrawable(new ColorDrawable(PLACEHOLDER_COLOR));
        }
        return builder;
    }

    /** withPlaceholder: a plain grey shows while the image loads and where it fails. */
    public static void bindImage(ImageView view, String url, boolean withPlaceholder) {
        bindImage(view, url, options(withPlaceholder).build());
    }

    public static void bindImage(ImageView view, String url, ImageOptions.Builder builder) {
        // A null builder becomes null options, which the four-argument overload swaps for the
        // defaults without placeholder.
        bindImage(view, url, builder == null ? null : builder.build());
    }

    public static void bindImage(ImageView view, String url, ImageOptions options) {
        bindImage(view, url, options, null);
    }

    public static void bindImage(ImageView view, String url, ImageOptions options,
            Callback.CommonCallback<Drawable> callback) {
        if (view == null) {
            return;
        }
        x.image().bind(view, url, options == null ? options(false).build() : options, callback);
    }

    /** Rounded corners. */
    public static void bindRadiusImage(ImageView view, String url, boolean withPlaceholder) {
        if (view == null) {
            return;
        }
        // The view is checked first because its resources give the density; 4 dp becomes pixels
        // rounded, e.g. density 2.0 gives 8 px and 2.75 gives 11 px.
        int radius = Math.round(RADIUS_DP * view.getResources().getDisplayMetrics().density);
        bindImage(view, url, options(withPlaceholder).setRadius(radius).build());
    }

    public static void bindImageForBanner(ImageView view, String url, boolean withPlaceholder) {
        // Banners default to FIT_XY, which stretches the image over the whole view instead of
        // cropping it.
        bindImageForBanner(view, url, withPlaceholder, ImageView.ScaleType.FIT_XY);
    }

    public static void bindImageForBanner(ImageView view, String url, boolean withPlaceholder,
            ImageView.ScaleType scaleType) {
        bindImage(view, url, options(withPlaceholder).setImageScaleType(scaleType).build());
    }

    /** Animated images keep their animation. */
    public static void bindGifImage(ImageView view, String url, ImageOptions options,
            Callback.CommonCallback<Drawable> callback) {
        // Options the caller passes are used unchanged; only the default options turn ignoreGif
        // off.
        ImageOptions gifOptions = options != null ? options : options(false).setIgnoreGif(false).build();
        bindImage(view, url, gifOptions, callback);
    }

    /** Downloads the image to the loader's cache and hands over the file. */
    public static Callback.Cancelable loadFile(String url, Callback.CacheCallback<File> callback) {
        // Uses the default options without placeholder; the returned Cancelable lets the caller
        // stop the download.
        return x.image().loadFile(url, options(false).build(), callback);
    }

    /** Loads the image in full colour depth and hands over its bitmap. */
    public static void getBitmapHighQualityy(String url, final ImageCallback callback) {
        // Built apart from the shared builder, so it sets no scale type and no placeholder, only
        // the ARGB_8888 config.
        ImageOptions options = new ImageOptions.Builder().setConfig(Bitmap.Config.ARGB_8888).build();
        x.image().loadDrawable(url, options, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                // With a null callback the image still loads, but its bitmap goes nowhere.
                if (callback != null) {
                    callback.onPostResult(toBitmap(drawable));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure is only logged; onPostResult is not called, so the caller hears
                // nothing.
                LogMaker.getInstance().logError(TAG, "getBitmapHighQualityy error");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap rather than a drawn copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, e.g. a ColorDrawable; Math.max raises
        // that to 1, since createBitmap refuses sizes below 1, giving a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Decodes a drawable resource at 16 bits a pixel, to spare memory for large backgrounds. */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeResource(context.getResources(), resId, opt);
    }

    /**
     * The image picked into data, turned upright as its EXIF orientation says. A turned image is
     * saved to the cache folder and its file's Uri returned; an upright one keeps its own Uri.
     */
    public static Uri rotateBitmapToUpright(Context context, Intent data) {
        // A null intent, or one without data, gives null.
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return null;
        }
        try {
            // The Uri is opened twice, once here for the EXIF data and once below to decode,
            // because each read uses up its stream.
            int degrees = readRotation(context, uri);
            if (degrees == 0) {
                return uri;
            }
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                // When the image can't be decoded, the original Uri is returned unchanged.
                return uri;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The filter smooths the rotated pixels; at 90 or 270 degrees width and height swap,
            // e.g. 4000x3000 becomes 3000x4000.
            Bitmap upright = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // The time in the name gives each call a new file in the cache folder.
            File file = new File(context.getCacheDir(), "upright_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file);
        } catch (IOException | RuntimeException e) {
            LogMaker.getInstance().logError(TAG, "rotateBitmapToUpright error");
            return uri;
        }
    }

    private static int readRotation(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // A provider can return a null stream; that counts as no rotation.
            if (in == null) {
                return 0;
            }
            // getRotationDegrees gives 0, 90, 180 or 270 from the orientation tag, and 0 when the
            // tag is missing.
            return new ExifInterface(in).getRotationDegrees();
        }
    }
}
