package app.core;

import android.content.Context;

/**
 * Uploads one photo of a return request to /rms/uploadImage; the answer is posted as an
 * FBUploadImg carrying the photo's local path and its place in the request's photo list.
 */
public final class UploadPhotoTask implements Runnable {
    private final UploadPhotoRunnable upload;

    public UploadPhotoTask(Context context, String imagePath, int position) {
        upload = new UploadPhotoRunnable(context, "/rms/uploadImage", imagePath, position);
    }

    @Override
    public void run() {
        upload.run();
    }
}
