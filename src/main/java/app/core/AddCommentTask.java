package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.review.AddCommentResponse;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Loads the products of an order that can be reviewed (params: orderCode) and posts the
 * AddCommentResponse; an empty one when there is no answer.
 */
public final class AddCommentTask extends BaseMessageTask<AddCommentResponse> {
    private final ArrayMap<String, String> params;

    public AddCommentTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/addComment.json");
        this.params = params;
    }

    @Override
    public void execute() {
        AddCommentResponse resp = null;
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = URLUtils.getMcpPostRequest(url);
            requestParams.addParameter("", SafeGsonUtils.toJson(params));
            requestParams.setAsJsonContent(true);
            URLUtils.initCookies(requestParams);
            json = HttpClient2.postRequest(requestParams, String.class);
        } catch (Throwable t) {
            Logger2.getInstance().logError("AddCommentRunnable", "exception");
        }
        if (!TextUtils.isEmpty(json)) {
            try {
                resp = SafeGsonUtils.fromJson(json, AddCommentResponse.class);
            } catch (JsonSyntaxException e) {
                Logger2.getInstance().logError("AddCommentRunnable", "exception");
            }
        }
        if (resp == null) {
            resp = new AddCommentResponse();
        }
        EventBus.getDefault().post(resp);
    }
}
