/*
 * Posts a user's comment fields as JSON to the open API's save-comment endpoint and broadcasts the
 * parsed SaveCommentEntity on the default EventBus. execute calls saveComment, which sets the CSRF
 * flag, attaches cookies, serializes the caller's map and posts it. An empty reply or malformed
 * JSON yields null, which execute replaces with an empty entity.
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
import com.jallevio.personalcenter.reviews.entities.SaveCommentEntity;

import org.xutils.http.RequestParams;

public final class SaveCommentTask extends BaseMessageTask<SaveCommentEntity> {
    private ArrayMap<String, String> commentFields;

    public SaveCommentTask(Context context, ArrayMap<String, String> commentFields) {
        // The endpoint is fixed at construction from the domain manager's open API base at that
        // moment.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/saveComment.json");
        this.commentFields = commentFields;
    }

    @Override
    public final void execute() {
        SaveCommentEntity entity = saveComment();
        // Replacing null keeps subscribers receiving an event even when nothing could be parsed.
        if (entity == null) {
            entity = new SaveCommentEntity();
        }
        EventBus.getDefault().post(entity);
    }

    private SaveCommentEntity saveComment() {
        String post;
        SaveCommentEntity saveCommentEntity = null;
        BaseUtils.getCallerClazzName("SaveCommentRunnable");
        CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
        RequestParams requestParams = new RequestParams(this.url);
        URLUtils.initCookies(requestParams);
        // The caller's field map is sent exactly as given; no shared base parameters are merged in
        // here.
        requestParams.addParameter("", SafeGsonUtils.toJson(this.commentFields));
        requestParams.setAsJsonContent(true);
        // Nothing here catches exceptions from this call, so a request failure propagates out of
        // execute and no event is posted.
        post = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        // A null or empty reply leaves the entity null.
        if (!TextUtils.isEmpty(post)) {
            try {
                saveCommentEntity = SafeGsonUtils.fromJson(post, SaveCommentEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("SaveCommentRunnable", "exception");
            }
        }
        return saveCommentEntity;
    }
}
