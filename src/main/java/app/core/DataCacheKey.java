/*
 * Cache key pairing a source key with a signature: two keys are equal only when both parts are
 * equal, and the disk-cache digest receives the source key first, then the signature.
 */
package app.core;

import java.security.MessageDigest;

public final class DataCacheKey implements Key2 {
  private final Key2 sourceKey;
  private final Key2 signature;

  public DataCacheKey(Key2 sourceKey, Key2 signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey)
          && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Standard 31-multiplier combine: a source hash of 2 and a signature hash of 5 give 31*2+5 =
    // 67.
    int result = sourceKey.hashCode();
    result = 31 * result + signature.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "DataCacheKey{"
        + "sourceKey="
        + sourceKey
        + ", signature="
        + signature
        + '}';
  }

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Order matters, since swapping these calls would change the digest produced for every key.
    sourceKey.updateDiskCacheKey(messageDigest);
    signature.updateDiskCacheKey(messageDigest);
  }
}
