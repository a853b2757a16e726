/*
 * Looks up decodable data in the disk cache. Each cache key, paired with the helper's signature,
 * names a cache file. That file's model loaders are tried in order, and the first load whose data
 * class has a load path is started with this object as its callback. Results and failures go to
 * the fetcher callback, tagged as disk-cache data, and cancel stops the fetcher that was started.
 */
package app.core;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

public final class DiskCacheGenerator implements CancellableTask, DataFetcher.DataCallback<Object> {

  private final List<Key2> cacheKeys;
  private final DecodeHelper<?> helper;
  private final FetcherCallback callback;

  /**
   * Position in modelLoaders of the next loader to try for the current cache file.
   */
  private int sourceIndex;
  /**
   * Starts at -1 so the first increment selects the first cache key.
   */
  private int index = -1;
  private Key2 sourceKey;
  private List<ModelLoader<File, ?>> modelLoaders;
  /**
   * Volatile so cancel, which takes no lock, reads the latest load.
   */
  private volatile ModelLoader.LoadData<?> loadData;
  private File cacheFile;

  DiskCacheGenerator(List<Key2> cacheKeys, DecodeHelper<?> helper, FetcherCallback cb) {
    this.cacheKeys = cacheKeys;
    this.helper = helper;
    this.callback = cb;
  }

  public DiskCacheGenerator(DecodeHelper<?> helper, FetcherCallback cb) {
    this(helper.getCacheKeys(), helper, cb);
  }

  // Walks the cache keys until a cached file has a loader whose data can be decoded,
  // then starts that load; returns whether a load was started.
  @Override
  public final boolean isCancelled() {
    while (true) {
      if (modelLoaders != null && sourceIndex < modelLoaders.size()) {
        loadData = null;
        boolean started = false;
        while (!started && sourceIndex < modelLoaders.size()) {
          ModelLoader<File, ?> modelLoader = modelLoaders.get(sourceIndex++);
          loadData = modelLoader.buildLoadData(cacheFile, helper.width,
                  helper.height,
                  helper.signature);
          if (loadData != null
              && helper.glideContext.registry.getLoadPath(loadData.fetcher.getDataClass(),
                  helper.resourceClass, helper.transcodeClass) != null) {
            loadData.fetcher.loadData(
                helper.priority,
                this);
              started = true;
          }
        }

        // Returns even when false: once this file's loaders are exhausted, a later call moves on
        // to the next key.
        return started;
      }

      index++;
      if (index >= cacheKeys.size()) {
        return false;
      }

      Key2 sourceId = cacheKeys.get(index);
      Key2 originalKey = new DataCacheKey(sourceId,
              helper.signature);
      cacheFile = helper.diskCacheProvider.getDiskCache().getFile(originalKey);
      // A missing file leaves the previous, already exhausted loader list in place, so the loop
      // advances to the next key.
      if (cacheFile != null) {
        this.sourceKey = sourceId;
        modelLoaders = helper.glideContext.registry.getModelLoaders(cacheFile);
        sourceIndex = 0;
      }
    }
  }

  @Override
  public final void cancel() {
    // Copied to a local so the null check and the cancel use the same value.
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  @Override
  public final void onDataReady(Object data) {
    callback.onDataFetcherReady(
        sourceKey,
        data,
        loadData.fetcher,
        DataSource.DATA_DISK_CACHE,
        sourceKey);
  }

  @Override
  public final void onLoadFailed(Exception e) {
    callback.onDataFetcherFailed(sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
