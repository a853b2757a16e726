/*
 * Fetches one user comment's detail from the open API and publishes the parsed result on the
 * default EventBus. execute runs the request through requestDetail and always posts an entity.
 * When the response is empty or unparseable, the posted entity is a freshly constructed one, so
 * subscribers hear back on failure too.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.review.AddCommentResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.reviews.entities.GetUserCommentDetailEntity;

import org.xutils.http.RequestParams;

public final class CommentDetailTask extends BaseMessageTask<AddCommentResponse> {
    private ArrayMap<String, String> paramMap;

    public CommentDetailTask(Context context, ArrayMap<String, String> arrayMap) {
        // The endpoint is the current open API base URL plus the fixed comment-detail path.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() 
                + "/rms/comment/getUserCommentDetail.json");
        this.paramMap = arrayMap;
    }

    @Override
    public void execute() {
        GetUserCommentDetailEntity result = requestDetail();
        // A failed request yields a new default entity, so subscribers must not take every posted
        // entity as a successful reply.
        if (result == null) {
            result = new GetUserCommentDetailEntity();
        }
        EventBus.getDefault().post(result);
    }

    private GetUserCommentDetailEntity requestDetail() {
        BaseUtils.getCallerClazzName("GetUserCommentDetailRunnable");
        // Marks the request as needing a CSRF token and attaches cookies before the parameters are
        // built.
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams requestParams = new RequestParams(this.url);
        URLUtils.initCookies(requestParams);
        // The whole parameter map is serialized to one JSON string and added as a single
        // parameter, and the request is set to send JSON content.
        requestParams.addParameter("", SafeGsonUtils.toJson(paramMap));
        requestParams.setAsJsonContent(true);
        String responseBody = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        // An empty or null body skips parsing, and a JSON syntax error is logged; both cases
        // return null.
        if (!TextUtils.isEmpty(responseBody)) {
            try {
                return SafeGsonUtils.fromJson(responseBody, GetUserCommentDetailEntity.class);
            } catch (JsonSyntaxException unused) {
                LogMaker.getInstance().logError("GetUserCommentDetailRunnable", "exception");
            }
        }
        return null;
    }
}
