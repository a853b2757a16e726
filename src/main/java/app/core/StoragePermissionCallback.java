package app.core;

/**
 * Called when the storage permission that picking a photo needs is available.
 */
public interface StoragePermissionCallback {
    void onPermissionGranted();
}
