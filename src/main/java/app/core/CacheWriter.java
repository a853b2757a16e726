package app.core;

import java.io.File;

public final class CacheWriter<DataType> implements DiskCache.DiskCacheWriter {
  private final FileWriteCallback<DataType> encoder;
  private final Options options;
  private final DataType data;

  public CacheWriter(
      FileWriteCallback<DataType> encoder, DataType data, Options options) {
    this.encoder = encoder;
    this.data = data;
    this.options = options;
  }

  @Override
  public final boolean accept(File file) {
    // Writes the same data and options on every call and returns whatever the encoder reports.
    return encoder.write(data, file, options);
  }
}
