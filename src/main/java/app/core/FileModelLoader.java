package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataFetcher.DataCallback;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.signature.ObjectKey;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A class for loading model data from a {@link File} using
 * {@link ParcelFileDescriptor} or {@link InputStream}.
 *
 * @param <Data> The type of data that can be obtained from the loaded File.
 */
  public final class FileModelLoader<Data> implements ModelLoader<File, Data> {

  /**
   * Opens one kind of data for a file; close2 releases what open returned.
   */
  public interface FileOpener<Data> {
    void close2(Data data) throws IOException;

    Class<Data> getDataClass();

    Data open(File file) throws FileNotFoundException;
  }

  private final FileOpener<Data> opener;

  public FileModelLoader(FileOpener<Data> opener) {
    this.opener = opener;
  }

  @Override
  public ModelLoader.LoadData<Data> buildLoadData(File model, int width, int height, Options options) {
    // The File itself is the cache key, and the file is opened only when the fetcher loads.
    return new ModelLoader.LoadData<>(new ObjectKey(model), new FileFetcher<>(model, opener));
  }

  @Override
  public boolean handles(File model) {
    // Accepts every File; a missing file shows up only as a load failure.
    return true;
  }

  /**
   * Factory for creating {@link FileModelLoader FileModelLoaders}.
   *
   * @param <Data> The type of data that can be fetched from the loaded File.
   */
  public static class FileFactory<Data> implements Transformer<File, Data> {
    private final FileOpener<Data> opener;

    public FileFactory(FileOpener<Data> opener) {
      this.opener = opener;
    }

    @Override
    public final ModelLoader<File, Data> convert(MultiModelLoaderFactory multiFactory) {
      // Each call returns a new loader that shares this factory's opener.
      return new FileModelLoader<>(opener);
    }
  }

  /**
   * Fetches a specific type of data for a given file.
   *
   * @param <Data> The type of data that can be fetched from the loaded File.
   */
  static final class FileFetcher<Data> implements DataFetcher<Data> {
    private final File file;
    private final FileOpener<Data> opener;
    /**
     * Kept so cleanup can close it; it stays null if open failed.
     */
    private Data data;

    FileFetcher(File file, FileOpener<Data> opener) {
      this.file = file;
      this.opener = opener;
    }

    @Override
    public void loadData(Priority priority, DataCallback<? super Data> callback) {
      try {
        // Only FileNotFoundException is caught here; unchecked exceptions from the opener
        // propagate to the caller.
        data = opener.open(file);
      } catch (FileNotFoundException e) {
        if (Log.isLoggable("FileLoader", Log.DEBUG)) {
          Log.d("FileLoader", "Failed to open file", e);
        }
        // Returning here makes sure onDataReady is never called after a failure.
        callback.onLoadFailed(e);
        return;
      }
      callback.onDataReady(data);
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public void cleanup() {
      // Close errors are ignored, and nothing is closed if open never succeeded.
      if (data != null) {
        try {
          opener.close2(data);
        } catch (IOException e) {
          // Do nothing.
        }
      }
    }

    @Override
    public Class<Data> getDataClass() {
      return opener.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
      // Data is read from the local file system.
      return DataSource.LOCAL;
    }
  }

  /**
   * Factory for loading {@link InputStream InputStreams} from {@link File File}s.
   */
  public static final class FileStreamFactory extends FileFactory<InputStream> {

    public FileStreamFactory() {
      super(new FileOpener<InputStream>() {
        @Override
        public void close2(InputStream inputStream) throws IOException {
          inputStream.close();
        }

        @Override
        public Class<InputStream> getDataClass() {
          return InputStream.class;
        }

        @Override
        public InputStream open(File file) throws FileNotFoundException {
          return new FileInputStream(file);
        }
      });
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor ParcelFileDescriptors}
   * from {@link File File}s.
   */
  public static final class FileParcelFactory extends FileFactory<ParcelFileDescriptor> {

    public FileParcelFactory() {
      super(new FileOpener<ParcelFileDescriptor>() {

        @Override
        public ParcelFileDescriptor open(File file) throws FileNotFoundException {
          // The descriptor is opened read-only.
          return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
          return ParcelFileDescriptor.class;
        }

        @Override
        public void close2(ParcelFileDescriptor fileDescriptor) throws IOException {
          fileDescriptor.close();
        }
      });
    }
  }
}
