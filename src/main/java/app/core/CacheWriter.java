/*
 * Adapts an encoder into a disk-cache writer that encodes one data value, with options fixed at
 * construction, into whatever file the cache supplies, returning the encoder's success flag
 * unchanged.
 */
package app.core;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import java.io.File;

public final class CacheWriter<DataType> implements DiskCache.Writer {
  private final Encoder<DataType> encoder;
  private final Options options;
  private final DataType data;

  public CacheWriter(
      Encoder<DataType> encoder, DataType data, Options options) {
    this.encoder = encoder;
    this.data = data;
    this.options = options;
  }

  @Override
  public final boolean write(File file) {
    return encoder.encode(data, file, options);
  }
}
