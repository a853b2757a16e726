/*
 * Equality, hashing and the disk-cache digest all cover the source key, signature, width, height,
 * transformation, resource class and options; the pooled byte array serves only as scratch space
 * for the digest.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 资源磁盘缓存的键，由源 key、签名、宽高、变换、解码后的资源类型和选项共同决定
 */
public final class ResourceCacheKey implements Key {

	/**
	 * Memoises resource class name bytes across all keys, in an LruCache created with size 50.
	 */
	private static final LruCache<Class<?>, byte[]> resourceClassBytesCache = new LruCache<>(50L);

	private final ArrayPool byteArrayPool;
	private final Key sourceKey;
	private final Key signature;
	private final int width;
	private final int height;
	private final Transformation<?> transformation;
	private final Class<?> resourceClass;
	private final Options options;

	public ResourceCacheKey(ArrayPool byteArrayPool,
	                 Key sourceKey,
	                 Key signature,
	                 int width,
	                 int height,
	                 Transformation<?> transformation,
	                 Class<?> resourceClass,
	                 Options options) {
		this.byteArrayPool = byteArrayPool;
		this.sourceKey = sourceKey;
		this.signature = signature;
		this.width = width;
		this.height = height;
		this.transformation = transformation;
		this.resourceClass = resourceClass;
		this.options = options;
	}

	@Override
	public final boolean equals(Object o) {
		if (o instanceof ResourceCacheKey) {
			ResourceCacheKey other = (ResourceCacheKey) o;
			// Only transformation is compared through CompareUtil.equal, and it is also the only
			// field that hashCode and the digest check for null.
			return height == other.height
					&& width == other.width
					&& CompareUtil.equal(transformation, other.transformation)
					&& resourceClass.equals(other.resourceClass)
					&& sourceKey.equals(other.sourceKey)
					&& signature.equals(other.signature)
					&& options.equals(other.options);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		int result = sourceKey.hashCode();
		result = 31 * result + signature.hashCode();
		// For example, if the source key and signature hashes were 0, width 100 and height 200
		// give 31*100+200 = 3300 before the remaining terms.
		result = 31 * result + width;
		result = 31 * result + height;
		if (transformation != null) {
			result = 31 * result + transformation.hashCode();
		}
		result = 31 * result + resourceClass.hashCode();
		result = 31 * result + options.hashCode();
		return result;
	}

	@Override
	public final void updateDiskCacheKey(MessageDigest messageDigest) {
		byte[] data = byteArrayPool.get(byte[].class);
		ByteBuffer buffer = ByteBuffer.wrap(data);
		// ByteBuffer is big-endian by default, so width fills bytes 0 to 3 and height fills bytes
		// 4 to 7.
		buffer.putInt(width).putInt(height).array();
		signature.updateDiskCacheKey(messageDigest);
		sourceKey.updateDiskCacheKey(messageDigest);
		// The whole pooled array is digested after the signature and source key, so the order of
		// these steps changes the digest.
		messageDigest.update(data);
		if (transformation != null) {
			transformation.updateDiskCacheKey(messageDigest);
		}
		options.updateDiskCacheKey(messageDigest);
		// Name bytes are made once per class with CHARSET and then reused from the shared cache.
		byte[] resourceClassBytes = resourceClassBytesCache.get(resourceClass);
		if (resourceClassBytes == null) {
			resourceClassBytes = resourceClass.getName().getBytes(CHARSET);
			resourceClassBytesCache.put(resourceClass, resourceClassBytes);
		}
		messageDigest.update(resourceClassBytes);
		byteArrayPool.put(data);
	}

	@Override
	public final String toString() {
		return "ResourceCacheKey{"
				+ "sourceKey=" + sourceKey
				+ ", signature=" + signature
				+ ", width=" + width
				+ ", height=" + height
				+ ", decodedResourceClass=" + resourceClass
				+ ", transformation='" + transformation + '\''
				+ ", options=" + options
				+ '}';
	}
}
