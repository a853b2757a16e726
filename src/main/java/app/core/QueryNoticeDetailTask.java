/*
 * Fetches notice detail from the open API and posts the parsed response on the default EventBus.
 * The constructor fixes the URL from the domain base, the path and the params. execute turns the
 * CSRF token flag on, sends the URL as an MCP request and parses the JSON. When the request or the
 * parsing fails, it posts an empty response object, so subscribers still get an event.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.personalcenter.coupons.entities.queryNoticeDetailResponse;

public final class QueryNoticeDetailTask extends BaseMessageTask<queryNoticeDetailResponse> {

    public QueryNoticeDetailTask(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/notice/queryNoticeDetail", params));
    }

    @Override
    public void execute() {
        queryNoticeDetailResponse resp = fetchNoticeDetail();
        // Any failure yields a default-constructed response instead of posting nothing.
        if (resp == null) {
            resp = new queryNoticeDetailResponse();
        }
        EventBus.getDefault().post(resp);
    }

    private queryNoticeDetailResponse fetchNoticeDetail() {
        String json = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
            json = BaseHttpClient.getRequest(URLUtils.getMcpRequest(url), String.class);
        } catch (Throwable throwable) {
            // The error is logged and json stays null, which the emptiness check below treats like
            // an empty body.
            LogMaker.getInstance().logError("queryNoticeDetailRunnable", throwable.toString());
        }

        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, queryNoticeDetailResponse.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("queryNoticeDetailRunnable", "exception");
            }
        }
        return null;
    }
}
