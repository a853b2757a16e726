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
import com.jallevio.personalcenter.reviews.entities.NoCommentsDataResp;

import org.xutils.http.RequestParams;

/**
 * Fetches the products still awaiting a comment and publishes the result on the event bus.
 */
public final class NoCommentsPrdListLoader extends BaseMessageTask<NoCommentsDataResp> {

    private ArrayMap<String, String> queryParams;

    public NoCommentsPrdListLoader(Context context, ArrayMap<String, String> queryParams) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/rms/comment/getNoCommentsPrdList.json");
        this.queryParams = queryParams;
    }

    @Override
    public final void execute() {
        // Failures post an empty response rather than nothing, so subscribers always receive an
        // event.
        NoCommentsDataResp data = requestNoComments();
        if (data == null) {
            data = new NoCommentsDataResp();
        }
        EventBus.getDefault().post(data);
    }

    private NoCommentsDataResp requestNoComments() {
        BaseUtils.getCallerClazzName("NoCommentsPrdListRunnable");
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams requestParams = new RequestParams(url);
        URLUtils.initCookies(requestParams);
        // The whole query map goes as one JSON body under an empty parameter name.
        requestParams.addParameter("", SafeGsonUtils.toJson(queryParams));
        requestParams.setAsJsonContent(true);
        String json = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        NoCommentsDataResp resp = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                resp = SafeGsonUtils.fromJson(json, NoCommentsDataResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("NoCommentsPrdListRunnable", "exception");
            }
        }
        // Null when the reply is empty or cannot be parsed.
        return resp;
    }
}
