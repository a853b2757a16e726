/*
 * Contract for cache keys: write key bytes into a MessageDigest, and define equals and hashCode.
 */
package app.core;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
  Charset CHARSET = Charset.forName("UTF-8");

  void updateDiskCacheKey(MessageDigest messageDigest);

  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}
