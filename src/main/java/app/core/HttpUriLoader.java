/*
 * A Glide model loader that accepts only http and https Uris. It wraps each Uri's string form in a
 * UrlCacheKey and hands the load to a delegate loader keyed by UrlCacheKey. The nested Factory
 * builds that delegate from Glide's loader registry for InputStream data.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader<Data> implements ModelLoader {
    private static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http",
            "https"})));
    private final ModelLoader<UrlCacheKey, Data> loader;

    public HttpUriLoader(ModelLoader<UrlCacheKey, Data> modelLoader) {
        this.loader = modelLoader;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // The model must be a Uri; any other type throws ClassCastException here.
        Uri uri = (Uri) model;
        UrlCacheKey urlCacheKey = new UrlCacheKey(uri.toString());
        return this.loader.buildLoadData(urlCacheKey, width, height, options);
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // The scheme must match the set exactly. A Uri without a scheme yields null, which the set
        // does not contain, so handles returns false.
        return SCHEMES.contains(uri.getScheme());
    }

    public static final class Factory implements Transformer<Uri, InputStream> {
        @Override
        public final ModelLoader<Uri, InputStream> convert(MultiModelLoaderFactory modelLoaderRegistry) {
            return new HttpUriLoader<>(modelLoaderRegistry.build(UrlCacheKey.class, InputStream.class));
        }
    }
}
