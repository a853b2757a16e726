/*
 * Glide model loader that returns each model unchanged as its own loaded data. buildLoadData pairs
 * an ObjectKey built from the model, used for caching, with a LocalFetcher that hands that same
 * object straight to the callback. Neither the loader nor the fetcher keeps state beyond the model
 * reference, so one shared loader serves every model type. The nested Factory's convert ignores
 * the registry it is given and returns that shared loader.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Model loader that hands the model itself back as the loaded data.
 */
public final class IdentityModelLoader<Model> implements ModelLoader<Model, Model> {
   /**
    * The loader holds no fields, so a single instance can be cast to any model type in getInstance
    * without affecting behaviour.
    */
   private static final IdentityModelLoader<?> EMPTY_INSTANCE = new IdentityModelLoader<>();

   public static <T> IdentityModelLoader<T> getInstance() {
      return (IdentityModelLoader<T>) EMPTY_INSTANCE;
   }

   @Deprecated
   public IdentityModelLoader() {
   }

   @Override
   public final LoadData<Model> buildLoadData(final Model model, int width, int height, Options options) {
      // ObjectKey compares by the model's equals and hashCode, so equal models share a cache entry
      // while width, height and options play no part.
      return new LoadData<>(new ObjectKey(model), new IdentityModelLoader.LocalFetcher<>(model));
   }

   @Override
   public final boolean handles(Model model) {
      // Every model is accepted, so where this loader is registered it claims all models of its
      // type.
      return true;
   }

   public static final class Factory<Model> implements Transformer<Model, Model> {
      private static final IdentityModelLoader.Factory<?> EMPTY_INSTANCE = new IdentityModelLoader.Factory<>();

      public static <T> IdentityModelLoader.Factory<T> getInstance() {
         return (IdentityModelLoader.Factory<T>) EMPTY_INSTANCE;
      }

      @Deprecated
      public Factory() {
      }

      @Override
      public final ModelLoader<Model, Model> convert(MultiModelLoaderFactory registry) {
         return IdentityModelLoader.getInstance();
      }
   }

   static final class LocalFetcher<Model> implements DataFetcher<Model> {
      private final Model model;

      LocalFetcher(Model model) {
         this.model = model;
      }

      @Override
      public final void loadData(Priority priority, DataFetcher.DataCallback<? super Model> callback) {
         // The data is delivered synchronously within loadData, which is why cleanup and cancel
         // have nothing to release or stop.
         callback.onDataReady(this.model);
      }

      @Override
      public final void cleanup() {
      }

      @Override
      public final void cancel() {
      }

      @Override
      public final Class<Model> getDataClass() {
         // The data class is the model's runtime class, so the model must be non-null when Glide
         // asks for it.
         return (Class<Model>) this.model.getClass();
      }

      @Override
      public final DataSource getDataSource() {
         // Reported as LOCAL because nothing is fetched.
         return DataSource.LOCAL;
      }
   }
}
