/*
 * Fetches the querySbomByCodes result with a GET whose query string is built from the params at
 * construction, parses it into a QueryTagPhotoResq and posts it on the default EventBus. Each
 * execute posts exactly one event, tagged with the caller's type, which subscribers can use to
 * match results to requests. An empty response is posted when the request or parsing fails.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.review.QueryTagPhotoResq;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class QuerySbomByCodesTask extends BaseMessageTask<QueryTagPhotoResq> {
    /**
     * Copied onto each posted response, including the empty one built on failure.
     */
    private int type;

    public QuerySbomByCodesTask(Context context, ArrayMap<String, String> params, int type) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/querySbomByCodes", params));
        this.type = type;
    }

    @Override
    public final void execute() {
        QueryTagPhotoResq querySbom = querySbom();
        if (querySbom == null) {
            querySbom = new QueryTagPhotoResq();
        }
        querySbom.setType(this.type);
        EventBus.getDefault().post(querySbom);
    }

    private QueryTagPhotoResq querySbom() {
        QueryTagPhotoResq queryTagPhotoResq = null;
        String json = null;
        try {
            RequestParams mcpRequest = URLUtils.getMcpRequest(url);
            // getRequest throws on failure. The exception is caught here and json stays null.
            json = BaseHttpClient.getRequest(mcpRequest, String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logError("QuerySbomByCodesRunnable", "UserCommentProductResp error");
        }
        // An empty or null body skips parsing, and a JSON syntax error leaves the result null;
        // both lead to the empty response in execute.
        if (!TextUtils.isEmpty(json)) {
            try {
                queryTagPhotoResq = SafeGsonUtils.fromJson(json, QueryTagPhotoResq.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QuerySbomByCodesRunnable", "exception");
            }
        }
        return queryTagPhotoResq;
    }
}
