/*
 * Each isCancelled call resumes the search where the key and class indexes stopped, starts at most
 * one cache-file fetch and returns whether it did. Results come back through onDataReady or
 * onLoadFailed, which forward them to the callback with the current key and a resource disk cache
 * source.
 */
package app.core;

import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.util.List;

/**
 * 依次按源 key 与资源类型的组合查找资源磁盘缓存，命中后用对应的 ModelLoader 加载缓存文件
 */
public final class ResourceCacheGenerator implements CancellableTask, Fetcher.FetcherCallback<Object> {

	private final DecodeHelper<?> helper;
	private final CancellableTask.Callback callback;
	/**
	 * resourceClassIndex starts at -1 so that the first pre-increment picks class 0.
	 */
	private int cacheKeyIndex, resourceClassIndex = -1;
	private File cacheFile;

	private ResourceCacheKey currentKey;
	/**
	 * cancel copies this field to a local before the null check, so the value it checks is the one
	 * it uses.
	 */
	private volatile ModelLoader.LoadData<?> loadData;

	public ResourceCacheGenerator(DecodeHelper<?> helper, CancellableTask.Callback cb) {
		this.helper = helper;
		this.callback = cb;
	}

	@Override
	public final boolean isCancelled() {
		List<Key> cacheKeys = helper.getCacheKeys();
		if (cacheKeys.isEmpty()) {
			return false;
		}

		List<Class<?>> resourceClasses = helper.context.registry.getRegisteredResourceClasses(
				helper.model.getClass(), helper.resourceClass, helper.transcodeClass);
		// With no registered resource class, a File target returns false and any other target
		// throws.
		if (resourceClasses.isEmpty()) {
			if (File.class.equals(helper.transcodeClass)) {
				return false;
			}
			throw new IllegalStateException("Failed to find any load path from "
					+ helper.model.getClass() + " to " + helper.transcodeClass);
		}

		// Loop through the resource classes and process each in turn.
		while (modelLoaders == null || !nextCondition()) {
			// 遍历源 key 与目标资源种类的组合，查找对应的缓存文件
			if (++resourceClassIndex >= resourceClasses.size()) {
				// go to next cache key
				if (++cacheKeyIndex >= cacheKeys.size()) {
					// All pairs have been tried. For example, 2 keys and 3 classes run (0,0) to
					// (0,2), then (1,0) to (1,2), and the next step pushes the key index to 2 and
					// lands here.
					return false;
				}
				resourceClassIndex = 0;
			}

			Key sourceKey = cacheKeys.get(cacheKeyIndex);
			Class<?> resourceClass = resourceClasses.get(resourceClassIndex);
			Transformation<?> transformation = helper.getTransformation(resourceClass);
			currentKey = new ResourceCacheKey(//
					helper.context.arrayPool,
					sourceKey, // -源 key
					helper.signature, //-
					helper.width, helper.height, // -宽高
					transformation, // -变换
					resourceClass, // -目标资源种类
					helper.options);// -option
			// A miss keeps the old, used-up loader list, so the loop moves on to the next pair.
			cacheFile = helper.diskCacheProvider.getDiskCache().get(currentKey);
			if (cacheFile != null) {
				this.sourceKey = sourceKey;
				modelLoaders = helper.context.registry.getModelLoaders(cacheFile);
				modelLoaderIndex = 0;
			}
		}

		loadData = null;
		boolean started = false;
		// Tries loaders in order until one yields load data whose fetcher data class has a load
		// path. The index passes every loader tried, so a later call resumes after it.
		while (!started && nextCondition()) {
			loadData = modelLoaders.get(modelLoaderIndex++)
					.buildLoadData(cacheFile, helper.width, helper.height, helper.options);
			if (loadData != null && helper.context.registry.getLoadPath(loadData.fetcher.getDataClass(),
					helper.resourceClass, helper.transcodeClass) != null) {
				started = true;
				loadData.fetcher.loadData(helper.priority, this);
			}
		}
		return started;
	}

	@Override public final void cancel() {
		final ModelLoader.LoadData<?> local = loadData;
		if (local != null) {
			local.fetcher.cancel();
		}
	}

	@Override
	public final void onDataReady(Object data) {
		callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE, currentKey);
	}

	@Override
	public final void onLoadFailed(Exception e) {
		callback.onDataFetcherFailed(currentKey, e, loadData.fetcher, DataSource.RESOURCE_DISK_CACHE);
	}


	private int modelLoaderIndex;
	private List<ModelLoader<File, ?>> modelLoaders;
	private Key sourceKey;

	private boolean nextCondition() { return modelLoaderIndex < modelLoaders.size(); }
}
