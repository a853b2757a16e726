package app.core;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DecodeJob;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the settings for one load. Load data and cache keys are computed once and reused until
 * their flags are cleared.
 */
public final class DecodeHelper<Transcode> {

	public final List<ModelLoader.LoadData<?>> loadData = new ArrayList<>();
	public final List<Key2> cacheKeys = new ArrayList<>();
	/**
	 * The options passed to the model loaders.
	 */
	public Options signature;
	public final <Z> Transformation<Z> getTransformation(final Class<Z> resourceClass) {
		// An exact class match comes first, then the first registered entry whose key is a
		// supertype. If several supertypes match, the map's iteration order decides.
		Transformation transformation = transformations.get(resourceClass);
		if (transformation == null) {
			for (final Map.Entry<Class<?>, Transformation<?>> entry : transformations.entrySet()) {
				if (entry.getKey().isAssignableFrom(resourceClass)) {
					transformation = entry.getValue();
					break;
				}
			}
		}

		// Throws only when no transformations are set at all and one is required. A class that is
		// simply unmatched gets UnitTransformation.
		if (transformation == null) {
			if (transformations.isEmpty() && isTransformationRequired) {
				throw new IllegalArgumentException(
						"Missing transformation for "
								+ resourceClass
								+ ". If you wish to ignore unknown resource types, use the optional "
								+ "transformation methods.");
			} else {
				return UnitTransformation.get();
			}
		}
		return transformation;
	}
	/**
	 * Whether this load should be cached in memory.
	 */
	public boolean isMemoryCacheable;
	/**
	 * A holder for the data to load.
	 */
	public Object model;
	/**
	 * A map of {@link Transformation}s by resource class.
	 */
	public Map<Class<?>, Transformation<?>> transformations;
	/**
	 * The width in pixels to load the resource into.
	 */
	int width;
	/**
	 * The height in pixels to load the resource into.
	 */
	int height;
	/**
	 * Whether a missing transformation is an error when no transformations are set.
	 */
	boolean isTransformationRequired;
	/**
	 * A glide context.
	 */
	public GlideContext glideContext;
	/**
	 * {@link Class} to which the decoded resource will be converted.
	 */
	public Class<Transcode> transcodeClass;
	/**
	 * {@link Priority} for loading and decoding.
	 */
	public Priority priority;
	/**
	 * These guard the cached lists. getLoadData and getCacheKeys rebuild them only after the
	 * matching flag is cleared.
	 */
	public boolean isCacheKeysSet;
	public boolean isLoadDataSet;
	/**
	 * The type of resource that will be decoded.
	 */
	public Class<?> resourceClass;
	/**
	 * The source key of this load.
	 */
	public Key2 sourceKey;
	/**
	 * The disk cache strategy of this load.
	 */
	public DiskCacheStrategy diskCacheStrategy;
	DecodeJob.u269 diskCacheProvider;

	public DecodeHelper() {
		super();
	}

	/**
	 * Loaders that return null load data are skipped, so the list may be empty even when loaders
	 * exist for the model.
	 */
	public final List<ModelLoader.LoadData<?>> getLoadData() {
		if (!isLoadDataSet) {
			isLoadDataSet = true;
			loadData.clear();
			final List<ModelLoader<Object, ?>> modelLoaders = glideContext.registry.getModelLoaders(model);

			for (int i = 0, size = modelLoaders.size(); i < size; i++) {
				final ModelLoader<Object, ?> modelLoader = (ModelLoader<Object, ?>) modelLoaders.get(i);
				final ModelLoader.LoadData<?> current =
						modelLoader.buildLoadData(model, width, height, signature);
				if (current != null) {
					loadData.add(current);
				}
			}
		}
		return loadData;
	}

	/**
	 * Gathers source keys, then alternate keys, in first-seen order with no duplicates. The
	 * contains() checks make this quadratic in the number of keys.
	 */
	final List<Key2> getCacheKeys() {
		if (!isCacheKeysSet) {
			isCacheKeysSet = true;
			cacheKeys.clear();
			final List<ModelLoader.LoadData<?>> loadData = getLoadData();

			for (int i = 0, size = loadData.size(); i < size; i++) {
				final ModelLoader.LoadData<?> data = loadData.get(i);
				if (!cacheKeys.contains(data.sourceKey)) {
					cacheKeys.add(data.sourceKey);
				}
				for (int j = 0; j < data.alternateKeys.size(); j++) {
					if (!cacheKeys.contains(data.alternateKeys.get(j))) {
						cacheKeys.add(data.alternateKeys.get(j));
					}
				}
			}
		}
		return cacheKeys;
	}
}
