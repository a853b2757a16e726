/*
 * Defines two in-memory Glide options with defaults: the bitmap decode format and a flag that
 * disables GIF animation, which StreamGifDecoder checks.
 */
package app.core;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;

/**
 * Configuration options for GIFs.
 */
public final class GifOptions {
    /**
     * Memory options are not written into disk cache keys.
     */
    public static final Option<DecodeFormat> DECODE_FORMAT = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);

    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
