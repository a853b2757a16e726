package app.core;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

/**
 * 几种可用的硬盘缓存策略。
 */
public abstract class DiskCacheStrategy {
	/**
	 * Caches source data only when it was fetched remotely. It caches any decoded resource except
	 * one already read from the resource disk cache or memory, and it reads both cache kinds.
	 */
	public static final DiskCacheStrategy ALL = new DiskCacheStrategy() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isDataCacheable(final DataSource dataSource) {
			return dataSource == DataSource.REMOTE;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isResourceCacheable(final boolean isFromAlternateCacheKey, final DataSource dataSource,
																						 final EncodeStrategy encodeStrategy) {
			return ((dataSource != DataSource.RESOURCE_DISK_CACHE)
					&& (dataSource != DataSource.MEMORY_CACHE));
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedResource() {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedData() {
			return true;
		}
	};
	/**
	 * Never writes to the disk cache and never decodes from it.
	 */
	public static final DiskCacheStrategy NONE = new DiskCacheStrategy() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isDataCacheable(final DataSource dataSource) {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isResourceCacheable(final boolean isFromAlternateCacheKey,
																						 final DataSource dataSource, final EncodeStrategy encodeStrategy) {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedResource() {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedData() {
			return false;
		}
	};
	/**
	 * Caches source data unless it already came from the data disk cache or memory, since writing
	 * it again would only duplicate it. Decoded resources are never cached.
	 */
	public static final DiskCacheStrategy DATA = new DiskCacheStrategy() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isDataCacheable(final DataSource dataSource) {
			// For example, REMOTE and LOCAL data are written, but DATA_DISK_CACHE data is not.
			return (dataSource != DataSource.DATA_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isResourceCacheable(final boolean isFromAlternateCacheKey,
																						 final DataSource dataSource, final EncodeStrategy encodeStrategy) {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedResource() {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedData() {
			return true;
		}
	};
	/**
	 * Caches only decoded resources, skipping ones already read from the resource disk cache or
	 * memory. Source data is never written.
	 */
	public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isDataCacheable(final DataSource dataSource) {
			return false;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isResourceCacheable(final boolean isFromAlternateCacheKey,
																						 final DataSource dataSource, final EncodeStrategy encodeStrategy) {
			return (dataSource != DataSource.RESOURCE_DISK_CACHE) && (dataSource != DataSource.MEMORY_CACHE);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedResource() {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedData() {
			return false;
		}
	};
	/**
	 * Caches source data only from remote sources. A resource is cached only when it is
	 * TRANSFORMED and its data is either LOCAL or came from the data disk cache under an alternate
	 * key.
	 */
	public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy() {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isDataCacheable(final DataSource dataSource) {
			return dataSource == DataSource.REMOTE;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean isResourceCacheable(final boolean isFromAlternateCacheKey,
																						 final DataSource dataSource, final EncodeStrategy encodeStrategy) {
			// For example, LOCAL with TRANSFORMED gives true. DATA_DISK_CACHE gives true only if
			// isFromAlternateCacheKey is set. Any other encode strategy gives false.
			return (((isFromAlternateCacheKey && (dataSource == DataSource.DATA_DISK_CACHE)) || (dataSource ==
			    DataSource.LOCAL)) && (encodeStrategy == EncodeStrategy.TRANSFORMED));
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedResource() {
			return true;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public final boolean decodeCachedData() {
			return true;
		}
	};

	/**
	 * Returns true if cached data may be decoded with this strategy.
	 */
	public abstract boolean decodeCachedData();

	/**
	 * Returns true if cached resources may be decoded with this strategy.
	 */
	public abstract boolean decodeCachedResource();

	/**
	 * Returns true if the data from the given source should be cached.
	 *
	 * @param dataSource The source of the data.
	 */
	public abstract boolean isDataCacheable(final DataSource dataSource);

	/**
	 * Returns true if the resource for the given source and encode strategy should be cached.
	 *
	 * @param isFromAlternateCacheKey True if the data comes from an alternate cache key.
	 * @param dataSource              The source of the data.
	 * @param encodeStrategy          The strategy used to write the resource.
	 */
	public abstract boolean isResourceCacheable(final boolean isFromAlternateCacheKey,
																							final DataSource dataSource,
																							final EncodeStrategy encodeStrategy);
}
