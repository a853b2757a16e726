/*
 * Validates a picked image before upload and posts an UploadImg result on the default EventBus,
 * carrying either the resolved file path or an error type. The checks run in this order:
 * connectivity (error 3), path, size up to 8 MB (error 1), then format (error 2). The first
 * failure stops the remaining checks. The base task is given a null url.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.vmalldata.utils.image.PathUtils;
import com.dorbebex.global.rma.entities.UploadImg;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.FileUtils;

import java.io.IOException;

public final class UploadImageRunnable extends BaseMessageTask {

    private Uri imageUri;
    private String suffix;

    public UploadImageRunnable(Context context, Uri imageUri, String suffix) {
        super(context, null);
        this.imageUri = imageUri;
        this.suffix = suffix;
    }

    @Override
    public void execute() {
        UploadImg response = validateImage();
        EventBus.getDefault().post(response);
    }

    /**
     * check network, path, file size and format of the image.
     *
     * @return the image with its path, or with an error type
     */
    private UploadImg validateImage() {
        UploadImg uploadImg = new UploadImg();
        // check if the net is available
        boolean isConnectAvailable = BaseUtils.isConnectionAvailable(context);
        if (!isConnectAvailable) {
            uploadImg.setErrType(3);
            return uploadImg;
        }

        // resolve the file path from the uri
        String path = PathUtils.getRealFilePath(context, imageUri);
        // If the first resolver finds no path, a second resolver is tried on the same uri.
        if (TextUtils.isEmpty(path)) {
            path = PathUtils.getImageAbsolutePath(context, imageUri);
        }

        // If no valid path is found, neither a path nor an error type is set, and subscribers
        // receive an empty UploadImg.
        if (!TextUtils.isEmpty(path) && FileUtils.checkPathValid(path)) {
            boolean isValidSize = false;
            try {
                // The limit is 8 * 1024 * 1024 = 8,388,608 bytes. An IOException leaves
                // isValidSize false, which leads to error type 1.
                isValidSize = FileUtils.checkFileSize(path, 8 * 1024 * 1024);
            } catch (IOException e) {
                String exceptionMessage = e.getMessage() == null ? "" : e.getMessage();
                LogMaker.getInstance().logError("FILE SIZE UNCORRECT", exceptionMessage);
            }
            if (isValidSize) {
                // The path is accepted only when FileUtils.checkSuffix returns false for the given
                // suffix and the file does not end in ".webp". For example, "photo.webp" always
                // gets error type 2.
                if (!FileUtils.checkSuffix(path, suffix) && !path.endsWith(".webp")) {
                    uploadImg.setPath(path);
                } else {
                    uploadImg.setErrType(2);
                }
            } else {
                uploadImg.setErrType(1);
            }
        }

        return uploadImg;
    }
}
