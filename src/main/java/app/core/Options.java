/*
 * Holds Option-to-value pairs as one cache key: equality and hashing come from the map, and the
 * digest receives each option's UTF-8 key bytes and its value, in map order.
 */
package app.core;

import java.security.MessageDigest;

public final class Options implements Key2 {
  public final SimpleArrayMap<Option<?>, Object> values = new HashCachedMap<>();

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      // The map's array holds each entry as key at 2i and value at 2i+1, so for i = 1 it reads
      // slots 2 and 3.
      Option option = (Option) values.array[i << 1];
      Object value = values.array[(i << 1) + 1];
      Option.CacheKeyUpdater updater = option.updater;
      // key bytes are computed lazily and cached on the option
      if (option.keyBytes == null) {
        option.keyBytes = option.key.getBytes(CHARSET);
      }
      updater.update(option.keyBytes, value, messageDigest);
    }
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
