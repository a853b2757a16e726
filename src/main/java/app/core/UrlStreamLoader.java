/*
 * Glide loader that accepts http and https Uris and passes each one on as a UrlCacheKey. It loads
 * nothing itself: the delegate for UrlCacheKey to InputStream is looked up from the registry when
 * the Factory's convert builds the loader.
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

public final class UrlStreamLoader implements ModelLoader<Uri, InputStream> {
   /**
    * Scheme matching is case-sensitive, so "HTTP" or a Uri with no scheme is rejected by handles.
    */
   private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
   private final ModelLoader<UrlCacheKey, InputStream> urlLoader;

   @Override
   public final LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
      // The full Uri string, including any query, becomes the key, so Uris that differ only in
      // query parameters load and cache separately.
      return this.urlLoader.buildLoadData(new UrlCacheKey(uri.toString()), width, height, options);
   }

   @Override
   public final boolean handles(Uri uri) {
      return SUPPORTED_SCHEMES.contains(uri.getScheme());
   }

   public UrlStreamLoader(ModelLoader<UrlCacheKey, InputStream> urlLoader) {
      this.urlLoader = urlLoader;
   }

   public static final class Factory implements Transformer<Uri, InputStream> {
      @Override
      public final ModelLoader<Uri, InputStream> convert(MultiModelLoaderFactory registry) {
         // Each convert call resolves a fresh delegate from the registry.
         return new UrlStreamLoader(registry.build(UrlCacheKey.class, InputStream.class));
      }
   }
}
