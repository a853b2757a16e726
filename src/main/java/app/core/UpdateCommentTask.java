/*
 * Sends a comment's fields to the updateComment endpoint and posts the parsed reply on the default
 * EventBus. The constructor appends the endpoint path to GlobalDomainManager's open API base and
 * stores the field map. execute runs sendUpdateRequest and always posts an UpdateCommentEntity,
 * using an empty one when the request yields nothing usable.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.reviews.entities.UpdateCommentEntity;

import org.xutils.http.RequestParams;

public final class UpdateCommentTask extends BaseMessageTask {
    /**
     * Fields serialized as the JSON request body; the map is stored by reference, so changes the
     * caller makes before execute show up in the request.
     */
    private ArrayMap<String, String> commentFields;

    public UpdateCommentTask(Context appContext, ArrayMap<String, String> fields) {
        super(appContext, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/updateComment.json");
        commentFields = fields;
    }

    @Override
    public final void execute() {
        UpdateCommentEntity responseEntity = sendUpdateRequest();
        if (responseEntity == null) {
            // Subscribers receive an event even when the request fails, in the form of an empty
            // entity.
            responseEntity = new UpdateCommentEntity();
        }
        EventBus.getDefault().post(responseEntity);
    }

    private UpdateCommentEntity sendUpdateRequest() {
        UpdateCommentEntity entity = null;
        BaseUtils.getCallerClazzName("UpdateCommentRunnable");
        // Sets the CSRF flag before the request is built.
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        RequestParams params = new RequestParams(url);
        URLUtils.initCookies(params);
        // The whole map is serialized to one JSON string and sent as JSON content.
        params.addParameter("", SafeGsonUtils.toJson(commentFields));
        params.setAsJsonContent(true);
        String json = BaseHttpClient.postWithOptions(params, false, false, String.class);
        // An empty or null reply makes this method return null, which execute then replaces.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                entity = SafeGsonUtils.fromJson(json, UpdateCommentEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("UpdateCommentRunnable", "exception");
            }
            return entity;
        }
    }
}
