/*
 * Wraps any non-null object as a cache key. equals and hashCode delegate to the wrapped object,
 * and the disk cache key is its toString bytes.
 */
package app.core;

import java.security.MessageDigest;

/**
 * 对象key
 */
public final class ObjectKey implements Key2 {

    /**
     * 对象本身
     */
    private final Object object;

    /**
     *
     * 构造
     * 初始化
     */
    public ObjectKey(Object object) {
        // Rejects null at once, so equals, hashCode and the digest never need a null check.
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
        this.object = object;
    }

    @Override
    public String toString() {
        return "ObjectKey{"
                + "object=" + object
                + '}';
    }

    /**
     * 是否对象持有一致
     * @param other 另一个对象
     * @return 是否相等
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof ObjectKey) {
            ObjectKey objectKey = (ObjectKey) other;
            return object.equals(objectKey.object);
        }
        return false;
    }

    /**
     * @return 对象的hashCode
     */
    @Override
    public int hashCode() {
        return object.hashCode();
    }

    /**
     * 更新磁盘缓存key
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

        // The digest uses toString in the inherited CHARSET, so two unequal objects with the same
        // text give the same disk key.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }
}
