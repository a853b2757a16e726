/*
 * Builds the query URL once from the open API address and the given params. execute then sends it
 * as an MCP GET, parses the JSON text into QueryUserOrderCountsResp and posts the result on the
 * default EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.QueryUserOrderCountsResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

/**
 * Asks how many of the user's orders are unpaid, shipping and in return, and posts the answer
 * (an empty one when there is none).
 */
public final class QueryOrderCountsRequest extends BaseMessageTask<QueryUserOrderCountsResp> {

    public QueryOrderCountsRequest(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryUserOrderCounts", params));
    }

    @Override
    public void execute() {
        QueryUserOrderCountsResp resp = null;
        try {
            String json = BaseHttpClient.getRequest(URLUtils.getMcpRequest(url), String.class);
            if (!TextUtils.isEmpty(json)) {
                resp = SafeGsonUtils.fromJson(json, QueryUserOrderCountsResp.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("QueryOrderCountsRequest", "JsonSyntaxException");
        } catch (Throwable t) {
            LogMaker.getInstance().logError("QueryOrderCountsRequest", "exception");
        }
        // Every path reaches this point, including a parse error or any other throwable, so
        // subscribers get one event per execute, a blank response when the body was empty or
        // unreadable.
        if (resp == null) {
            resp = new QueryUserOrderCountsResp();
        }
        EventBus.getDefault().post(resp);
    }
}
