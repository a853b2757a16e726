/*
 * Provides a Glide ModelLoader for Uri models with a file, android.resource or content scheme,
 * keyed by the Uri itself. The actual loading is delegated to a UriDataFetcherFactory, which
 * builds a fetcher for each Uri. Each of the three nested factories reads through a
 * ContentResolver, as an AssetFileDescriptor, a ParcelFileDescriptor or an InputStream. Their
 * convert method creates a loader that uses the factory itself, so one factory object serves both
 * to register the loader and to supply its fetchers.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ContentUriLoader<Data> implements ModelLoader {


    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;
        return new  LoadData<Data>(new ObjectKey(uri), this.fetcherFactory.buildFetcher(uri));
    }

    @Override
    public final boolean handles(Object model) {
        // The model must be a Uri, or the cast fails. A Uri whose scheme is null or not in
        // SUPPORTED_SCHEMES is not handled.
        Uri uri = (Uri) model;
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    public ContentUriLoader(UriDataFetcherFactory<Data> fetcherFactory) {
        this.fetcherFactory = fetcherFactory;
    }

    private final ContentUriLoader.UriDataFetcherFactory<Data> fetcherFactory;
    /**
     * Read-only set of accepted schemes, matched case-sensitively.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("file", "android.resource", "content")));

    /**
     * Builds the DataFetcher that loads one Uri as Data.
     */
    public interface UriDataFetcherFactory<Data> {
        public DataFetcher<Data> buildFetcher(Uri uri);
    }

    public static final class AssetFileDescriptorFactory implements Transformer<Uri, AssetFileDescriptor>, ContentUriLoader.UriDataFetcherFactory<AssetFileDescriptor> {
        @Override
        public final ModelLoader<Uri, AssetFileDescriptor> convert(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        @Override
        public final DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Reads the Uri through the resolver as an AssetFileDescriptor.
            return new AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
        }
        public AssetFileDescriptorFactory(ContentResolver resolver) {

            this.resolver = resolver;
        }
        private final ContentResolver resolver;
    }

    public static final class ParcelFileDescriptorFactory implements Transformer<Uri, ParcelFileDescriptor>, ContentUriLoader.UriDataFetcherFactory<ParcelFileDescriptor> {

        @Override
        public final DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Reads the Uri through the resolver as a ParcelFileDescriptor.
            return new FileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public final ModelLoader<Uri, ParcelFileDescriptor> convert(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        public ParcelFileDescriptorFactory(ContentResolver resolver) {

            this.resolver = resolver;
        }

        private final ContentResolver resolver;
    }

    public static final class InputStreamFactory implements Transformer<Uri, InputStream>, ContentUriLoader.UriDataFetcherFactory<InputStream> {

        @Override
        public final DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Reads the Uri through the resolver as an InputStream.
            return new StreamLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public final ModelLoader<Uri, InputStream> convert(MultiModelLoaderFactory multiFactory) {
            return new ContentUriLoader<>(this);
        }

        public InputStreamFactory(ContentResolver resolver) {

            this.resolver = resolver;
        }

        private final ContentResolver resolver;
    }

}
