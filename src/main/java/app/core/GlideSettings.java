/*
 * Plain holder of image-loading configuration. Callers assign its public pool, cache,
 * executor-factory, request-listener and options-factory fields directly. Defaults are a disk
 * cache size of 700, a bitmap pool size of 128 and four threads.
 */
package app.core;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Map;

public final class GlideSettings {
    public  List<Request3<Object>>
            defaultRequestListeners;
    public  GlideEngine
            engine;
    public  boolean
            loggingEnabled;
    private int
            diskCacheSize = 700;
    public ArrayPoolFactory
            arrayPool;
    public  BitmapPool
            bitmapPool;
    public  boolean
            bitmapPoolEnabled;
    private int
            bitmapPoolSize = 128;
    public  SessionFactory
            memoryCache;
    public  DiskCacheSource
            diskCache;
    public  DiskCache2
            connectivityMonitorFactory;
    public  boolean
            diskCacheEnabled;
    public  DiskCacheSource
            resourceDiskCache;
    public  DiskCacheSource
            glideDiskCache;
    public  GlideExecutor.Factory
            executorFactory;
    /**
     * Per-class transition options; the map instance is final, so callers add entries rather than
     * replace it.
     */
    public  final Map<Class<?>, TransitionOptions<?, ?>> factories = new SimpleArrayMap<>();
    public  ArrayPool
            requestOptionsFactory;
    public  DiskCache.DiskCacheFactory
            diskCacheFactory;
    /**
     * The default factory builds a fresh RequestOptions on every call, so callers never share one
     * options object.
     */
    public  Glide.If
            requestManagerFactory =
            new Glide.If() {
                @Override
                public final RequestOptions ı() {
                    return new RequestOptions();
                }
            };

    public int threadCount = 4;

}
