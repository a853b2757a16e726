/*
 * Builds a content-detail URL on the open API domain from the given query parameters, fetches it
 * with cookies attached and parses the JSON body into a QueryContentDetailResp. execute then posts
 * the result on the default EventBus. A fresh, empty response is posted whenever the fetch or
 * parse yields nothing, so subscribers never receive null.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.exploration.entities.QueryContentDetailResp;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class ContentDetailRequest
        extends BaseMessageTask<QueryContentDetailResp>
{
    public ContentDetailRequest(Context context, ArrayMap<String, String> params)
    {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/discovery/queryContentDetail", params));
    }

    @Override
    public void execute()
    {
        QueryContentDetailResp resp = fetchContentDetail();
        // A null result covers both a failed request and an empty or malformed body.
        if(resp == null)
            resp = new QueryContentDetailResp();
        EventBus.getDefault().post(resp);
    }

    private QueryContentDetailResp fetchContentDetail() {
        String param = null;
        QueryContentDetailResp queryContentDetailResp = null;
        // Throwable is caught, so any network or cookie failure leaves param null rather than
        // escaping execute.
        try {
            RequestParams requestParams = new RequestParams(this.url);
            URLUtils.initCookies(requestParams);
            param = BaseHttpClient.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("QueryContentDetailRunnable", "QueryContentDetailResp error");
        }
        // A null or empty body skips parsing, and the method returns null.
        if (!TextUtils.isEmpty(param)) {
            try {
                queryContentDetailResp = SafeGsonUtils.fromJson(param, QueryContentDetailResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("QueryContentDetailRunnable", "exception");
            }
        }
        return queryContentDetailResp;
    }
}
