/*
 * Glide Encoder for Resource values that also reports which EncodeStrategy applies for given
 * Options.
 */
package app.core;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    EncodeStrategy getEncodeStrategy(Options parameterOptions);
}
