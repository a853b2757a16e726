/*
 * Builds a read-count URL from the open API host and the given parameters, sends it through
 * BaseHttpClient with cookies set by URLUtils, parses the JSON answer and posts it on the default
 * EventBus stamped with the page id. A failed request or unreadable body still posts an event: an
 * empty response object carrying only the page id.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.exploration.entities.IncreaseReadQuantityResp;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Counts one more reading of a content page and publishes the answer with the page id.
 */
public final class ContentDetailPageRequest extends BaseMessageTask<IncreaseReadQuantityResp> {
    private final String pageId;

    public ContentDetailPageRequest(Context context, ArrayMap<String, String> params, String pageId) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/discovery/increaseReadQuantity", params));
        this.pageId = pageId;
    }

    @Override
    public void execute() {
        IncreaseReadQuantityResp resp = null;
        String body = null;
        try {
            RequestParams requestParams = new RequestParams(this.url);
            URLUtils.initCookies(requestParams);
            // Any throwable from the request is caught and logged, leaving body null so the parse
            // step is skipped.
            body = BaseHttpClient.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("ContentDetailPageRequest", "increaseReadQuantity error");
        }
        if (!TextUtils.isEmpty(body)) {
            try {
                resp = SafeGsonUtils.fromJson(body, IncreaseReadQuantityResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("ContentDetailPageRequest", "JsonSyntaxException");
            }
        }
        // The page id is set on both parsed and empty responses, so subscribers can match any
        // answer to its page.
        if (resp == null) {
            resp = new IncreaseReadQuantityResp();
        }
        resp.pageId = pageId;
        EventBus.getDefault().post(resp);
    }
}
