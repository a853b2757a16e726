package app.core;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Builds a ModelLoader from the given MultiModelLoaderFactory.
 */
public interface Transformer<T, Y> {
    ModelLoader<T, Y> convert(MultiModelLoaderFactory registry);
}
