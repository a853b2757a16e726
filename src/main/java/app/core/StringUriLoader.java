/*
 * A Glide model loader that turns a String path or URI into a Uri and delegates to a Uri loader
 * for the chosen data type. The three nested factories build that delegate for InputStream,
 * ParcelFileDescriptor or AssetFileDescriptor data. Strings that start with a slash, or that parse
 * without a scheme, are treated as file paths.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public final class StringUriLoader<Data> implements ModelLoader {
    private final ModelLoader<Uri, Data> uriLoader;

    @Override
    public final boolean handles(Object model) {
        // Claims every model. The real filtering happens in buildLoadData, which returns null when
        // the string is empty or the delegate rejects the resulting Uri.
        return true;
    }

    public StringUriLoader(ModelLoader<Uri, Data> modelLoader) {
        this.uriLoader = modelLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri;
        // The model must be a String, or the cast throws ClassCastException.
        String path = (String) model;
        if (TextUtils.isEmpty(path)) {
            uri = null;
        } else if (path.charAt(0) == '/') {
            uri = Uri.fromFile(new File(path));
        } else {
            uri = Uri.parse(path);
            // For example, images/a.jpg parses with no scheme, so it is rebuilt as a file Uri from
            // the File's absolute path.
            if (uri.getScheme() == null) {
                uri = Uri.fromFile(new File(path));
            }
        }
        // The delegate's handles check is applied here because this loader's own handles accepts
        // everything.
        if (uri == null || !this.uriLoader.handles(uri)) {
            return null;
        }
        return this.uriLoader.buildLoadData(uri, width, height, options);
    }

    public static final class StreamFactory implements Transformer<String, InputStream> {
        @Override
        public final ModelLoader<String, InputStream> convert(MultiModelLoaderFactory modelLoaderRegistry) {
            return new StringUriLoader<>(modelLoaderRegistry.build(Uri.class, InputStream.class));
        }
    }

    public static final class ParcelFileDescriptorFactory implements Transformer<String, ParcelFileDescriptor> {
        @Override
        public final ModelLoader<String, ParcelFileDescriptor> convert(MultiModelLoaderFactory modelLoaderRegistry) {
            return new StringUriLoader<>(modelLoaderRegistry.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements Transformer<String, AssetFileDescriptor> {
        @Override
        public final ModelLoader<String, AssetFileDescriptor> convert(MultiModelLoaderFactory modelLoaderRegistry) {
            return new StringUriLoader<>(modelLoaderRegistry.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
