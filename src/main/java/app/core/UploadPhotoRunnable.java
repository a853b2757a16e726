/*
 * execute checks the local file, sends it as a multipart POST and hands the asynchronous answer to
 * onResult. onResult parses the JSON, falls back to an empty FBUploadImg, stamps the path and
 * position and posts it. A missing file, success, error, cancellation and an exception while
 * sending each lead to onResult.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.personalCenter.entities.FBUploadImg;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.io.File;
import java.lang.reflect.Type;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Uploads one feedback photo and posts the answer as an FBUploadImg that carries the photo's
 * local path and its place in the list.
 */
public final class UploadPhotoRunnable extends BaseMessageTask<FBUploadImg> {
    private final String imagePath;
    private final int position;

    public UploadPhotoRunnable(Context context, String imagePath, int position) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/feedback/uploadImage");
        this.imagePath = imagePath;
        this.position = position;
    }

    /** The same upload to another endpoint (path relative to the open API URL). */
    UploadPhotoRunnable(Context context, String endpoint, String imagePath, int position) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + endpoint);
        this.imagePath = imagePath;
        this.position = position;
    }

    @Override
    public void execute() {
        // An empty path or a file that does not exist posts an empty result at once, with no
        // request.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            onResult(null);
            return;
        }
        try {
            // The CSRF token flag is set before the request is built.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = new RequestParams(url);
            URLUtils.initCookiesWithAreaLocal(params);
            params.setMultipart(true);
            // The file itself goes in the imageByte part and its bare name in imageName, e.g.
            // photo.jpg for /sdcard/photo.jpg.
            params.addBodyParameter("imageByte", new File(imagePath));
            params.addBodyParameter("imageName", new File(imagePath).getName());
            // An upload answers only through the callback.
            BaseHttpClient.postWithCallback(params, false, false, String.class, new Callback.TypedCallback<String>() {
                @Override
                public Type getLoadType() {
                    return String.class;
                }

                @Override
                public void onSuccess(String json) {
                    onResult(json);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    onResult(null);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    onResult(null);
                }

                // Nothing to do here, since onSuccess, onError and onCancelled each report their
                // outcome.
                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable t) {
            LogMaker.getInstance().logError("UploadPhotoRunnable", "exception");
            // A failure while building or sending the request still posts an empty result for this
            // photo.
            onResult(null);
        }
    }

    private void onResult(String json) {
        FBUploadImg result = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                result = SafeGsonUtils.fromJson(json, FBUploadImg.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("UploadPhotoRunnable", "exception");
            }
        }
        if (result == null) {
            result = new FBUploadImg();
        }
        // Path and position are set on parsed and empty results alike, so a photo sent with
        // position 2 comes back with position 2 and its own path.
        result.setPath(imagePath);
        result.setPosition(position);
        EventBus.getDefault().post(result);
    }
}
