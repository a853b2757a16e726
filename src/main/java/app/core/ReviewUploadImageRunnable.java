/*
 * Uploads a local image for a review. The constructor takes the extension from the last
 * dot-separated part of the path and places a temp file in the app files directory. execute copies
 * the image to that temp file and builds a multipart POST holding the file, a timestamped name, a
 * client field and a Referer header, then sends it asynchronously. Success, error, cancellation
 * and local failure all end in onResult. onResult deletes the temp copy, replaces a null result
 * with an exception-flagged entity, stamps the position and posts the entity to the EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.localAlbum.UploadEntity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public final class ReviewUploadImageRunnable extends BaseMessageTask<UploadEntity> {
    private String imagePath;
    private String imageExtension;
    /**
     * Package-private so the anonymous callback can delete the temp file by path when the request
     * finishes.
     */
    String tempPath;
    private File tempFile;

    /**
     * Copied onto every posted result so subscribers can tell which upload it belongs to.
     */
    private int position;
    private UploadEntity fallbackEntity;

    public ReviewUploadImageRunnable(Context context, String imagePath) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/uploadImage");
        this.imagePath = imagePath;
        // Splits on a literal dot and takes the last piece, so "photo.jpg" gives extension "jpg"
        // and a temp path ending in "/temp.jpg". A path without a dot yields one piece: the whole
        // path.
        String[] splits = this.imagePath.split("\\.");
        if (splits.length > 0) {
            tempPath = context.getFilesDir() + "/temp." + splits[splits.length - 1];
            imageExtension = splits[splits.length - 1];
        } else {
            LogMaker.Companion.getInstance().logError("UploadImageRunnable", "pic format error");
        }
    }

    @Override
    public final void execute() {
        upload();
    }

    /**
     * Deletes the temp copy first, so local failures clean up the same way as the network
     * outcomes.
     */
    final void onResult(UploadEntity result) {
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        if (result == null) {
            result = new UploadEntity();
            result.setException(true);
            LogMaker.Companion.getInstance().logError("UploadImageRunnable", "exception");
        }

        result.setPosition(this.position);
        EventBus.getDefault().post(result);
    }

    /**
     * Returns null on every path; the outcome is delivered only through onResult, either directly
     * on local failure or later from the callback.
     */
    private UploadEntity upload() {
        BaseUtils.getCallerClazzName("UploadImageRunnable");
        // Marks the request as needing a CSRF token through CSRFConextHolder before the request
        // parameters are built.
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams requestParams = new RequestParams(url);
        URLUtils.initCookiesWithAreaLocal(requestParams);
        requestParams.setMultipart(true);
        if (!TextUtils.isEmpty(this.imagePath)) {
            File imageFile = new File(this.imagePath);
            this.tempFile = new File(this.tempPath);

            try {
                // An old temp file is removed first because createNewFile returns false when the
                // file already exists, which would send the call to fail().
                if (this.tempFile.exists()) {
                    this.tempFile.delete();
                }

                if (this.tempFile.createNewFile()) {
                    FileOutputStream tempOutput = null;
                    FileChannel sourceChannel = null;
                    FileChannel targetChannel = null;
                    try {
                        FileInputStream imageInput = new FileInputStream(imageFile);
                        sourceChannel = imageInput.getChannel();
                        tempOutput = new FileOutputStream(this.tempFile);
                        targetChannel = tempOutput.getChannel();
                        // Copies the whole source in one call, starting at position 0 for its full
                        // size.
                        targetChannel.transferFrom(sourceChannel, 0L, sourceChannel.size());
                    } finally {
                        // Both channels are closed even when the copy throws; the IOException then
                        // reaches the outer catch, which calls fail().
                        if (sourceChannel != null) {
                            sourceChannel.close();
                        }
                        if (targetChannel != null) {
                            targetChannel.close();
                        }
                    }
                    requestParams.addBodyParameter("imageByte", this.tempFile);
                    // The uploaded name is "IMG_", then 14 digits of the current time in
                    // yyyyMMddHHmmss, then a dot and the original extension.
                    requestParams.addBodyParameter("imageName",
                            "IMG_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date())
                                    + "." + this.imageExtension);
                } else {
                    // Local failures report an exception-flagged entity and skip the network
                    // request.
                    fail();
                    return null;
                }
            } catch (IOException e) {
                LogMaker.Companion.getInstance().logError("UploadImageRunnable", "got IOException");
                fail();
                return null;
            }
        } else {
            fail();
            return null;
        }

        requestParams.addParameter("userClient", "3");
        String host = CommonUtils.getCsrfTokenHost(context);
        // The Referer header carries the host returned by CommonUtils.getCsrfTokenHost for this
        // context.
        requestParams.addHeader("Referer", host);
        // The callback methods run after upload has already returned; onSuccess, onError and
        // onCancelled each route to onResult.
        BaseHttpClient.postWithCallback(requestParams, false, false, UploadEntity.class,
                new Callback.TypedCallback<UploadEntity>() {
                    public final Type getLoadType() {
                        return UploadEntity.class;
                    }

                    // Deletes the temp file by path once the request ends, whatever the outcome.
                    public final void onFinished() {
                        File file = new File(ReviewUploadImageRunnable.this.tempPath);
                        file.delete();
                    }

                    public final void onSuccess(UploadEntity result) {
                        ReviewUploadImageRunnable.this.onResult(result);
                    }

                    public final void onError(Throwable ex, boolean isOnCallback) {
                        ReviewUploadImageRunnable.this.onResult(null);
                    }

                    public final void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                        ReviewUploadImageRunnable.this.onResult(null);
                    }
                });
        return null;
    }

    /**
     * Builds an exception-flagged entity, keeps it in fallbackEntity, and routes it through
     * onResult so cleanup and posting match the network path.
     */
    private void fail() {
        this.fallbackEntity = new UploadEntity();
        this.fallbackEntity.setException(true);
        onResult(this.fallbackEntity);
    }
}
