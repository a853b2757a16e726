package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.jallevio.personalcenter.reviews.entities.SaveServiceCommentEntity;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Saves the user's rating of the shop's service (delivery, packaging, courier) for an order and
 * posts the SaveServiceCommentEntity; an empty one when there is no answer.
 */
public final class SubmitReviewTask extends BaseMessageTask<SaveServiceCommentEntity> {
    private final ArrayMap<String, String> params;

    public SubmitReviewTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/saveServiceComment.json");
        this.params = params;
    }

    @Override
    public void execute() {
        SaveServiceCommentEntity resp = null;
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            requestParams.addParameter("", SafeGsonUtils.toJson(params));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            json = HttpClient2.postRequest(requestParams, String.class);
        } catch (Throwable t) {
            Logger2.getInstance().logError("SaveServiceCommentRunnable", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                resp = SafeGsonUtils.fromJson(json, SaveServiceCommentEntity.class);
            } catch (JsonSyntaxException e) {
                Logger2.getInstance().logError("SaveServiceCommentRunnable", "exception");
            }
        }
        if (resp == null) {
            resp = new SaveServiceCommentEntity();
        }
        EventBus.getDefault().post(resp);
    }
}
