/*
 * Builds a DiskCache3 whose directory is the "image_manager_disk_cache" subfolder of the app's
 * cache directory.
 */
package app.core;

import android.content.Context;

import java.io.File;

public final class ImageManagerDiskCache extends DiskCache3 {
    public ImageManagerDiskCache(final Context context) {
        this(context, "image_manager_disk_cache");
    }

    private ImageManagerDiskCache(final Context context, final String dirName) {
        super(new DiskCacheFactory() {
            @Override
            public final File getCacheDirectory() {
                final File cacheDir = context.getCacheDir();
                if (cacheDir == null) {
                    return null;
                }
                if (dirName != null) {
                    return new File(cacheDir, dirName);
                }
                return cacheDir;
            }
        });
    }
}
