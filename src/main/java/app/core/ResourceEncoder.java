package app.core;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * Writes a Resource and reports its EncodeStrategy for the given options.
 */
public interface ResourceEncoder<T> extends FileWriteCallback<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options parameterOptions);
}
