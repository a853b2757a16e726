/*
 * Adapts an AssetManager asset path to Glide's DataFetcher contract and leaves opening and closing
 * the asset to subclasses through openData and closeData. loadData opens the asset synchronously,
 * keeps the result and reports it to the callback, and cleanup later closes that same result.
 */
package app.core;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;

public abstract class AssetFetcher<T> implements DataFetcher<T> {
    private final String assetPath;
    private final AssetManager assetManager;
    private T data;

    public AssetFetcher(AssetManager assetManager, String assetPath) {
        this.assetManager = assetManager;
        this.assetPath = assetPath;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super T> callback) {
        try {
            // Stored so that cleanup can close it once Glide is done with the data.
            this.data = this.openData(this.assetManager, this.assetPath);
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the stack trace is logged only when debug logging is
            // enabled for this tag.
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }

            callback.onLoadFailed(e);
            return;
        }
        callback.onDataReady(this.data);
    }

    @Override
    public final void cleanup() {
        // Null when openData threw or loadData never ran, so there is nothing to close; close
        // errors are swallowed.
        if (this.data == null) {
            return;
        }

        try {
            this.closeData(this.data);
        } catch (IOException ignored) {
        }
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.LOCAL;
    }

    protected abstract T openData(AssetManager assetManager, String path) throws IOException;

    protected abstract void closeData(T data) throws IOException;
}
