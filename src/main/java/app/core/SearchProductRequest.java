/*
 * Runs a product search against the open API and posts the result on the default EventBus. The
 * constructor fixes the endpoint and stores the filter map. execute calls requestSearch, which
 * sends the non-empty map entries as JSON and parses the reply into a QueryPrdResp. It then stamps
 * the result with the sort field and sort type taken from the same map.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.search.entities.QueryPrdResp;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class SearchProductRequest extends ApiTask<QueryPrdResp> {
    private ArrayMap<String, String> params;

    SearchProductRequest(Context context, ArrayMap<String, String> arrayMap) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/queryPrd");
        this.params = arrayMap;
    }

    @Override
    public final void execute() {
        BaseHttpResp baseHttpResp;
        QueryPrdResp requestSearch = requestSearch();
        // The substitute response is explicitly marked unsuccessful before it is posted, so a
        // failed search reads as success false.
        if (requestSearch == null) {
            baseHttpResp = new QueryPrdResp();
            baseHttpResp.setSuccess(false);
        } else {
            baseHttpResp = requestSearch;
        }
        EventBus.getDefault().post(baseHttpResp);
    }

    private QueryPrdResp requestSearch() {
        BaseUtils.getCallerClazzName("SearchResultRunnable");
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        QueryPrdResp queryPrdResp = null;
        String response;
        try {
            RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
            // A null map sends no filters. The sort-field lookup below then throws and is caught, so the parsed reply
            // is returned without sort fields.
            if (this.params != null) {
                for (String key : this.params.keySet()) {
                    // Entries whose values BaseUtils.isEmpty reports as empty are left out of the
                    // request.
                    if (!BaseUtils.isEmpty(this.params.get(key))) {
                        mcpPostRequest.addParameter(key, this.params.get(key));
                    }
                }
            }
            mcpPostRequest.setAsJsonContent(true);
            response = BaseHttpClient.postWithOptions(mcpPostRequest, true, false, String.class);
        } catch (Throwable th) {
            LogMaker.getInstance().logInfo("SearchResultRunnable", "Throwable");
            response = null;
        }
        if (!TextUtils.isEmpty(response)) {
            try {
                queryPrdResp = SafeGsonUtils.fromJson(response, QueryPrdResp.class);
                // The reply is assigned before the sort lookups. If searchSortField is missing or
                // not a number, such as "abc", parseInt throws. The catch below then keeps the
                // parsed reply, and neither sort value is set.
                queryPrdResp.setSortField(Integer.parseInt(this.params.get("searchSortField")));
                // A missing or empty searchSortType is stored as "".
                queryPrdResp.setSortType(TextUtils.isEmpty(this.params.get("searchSortType")) ? "" : this.params.get("searchSortType"));
            } catch (RuntimeException unused) {
                LogMaker.getInstance().logError("SearchResultRunnable", "RuntimeException");
            } catch (Exception unused2) {
                LogMaker.getInstance().logError("SearchResultRunnable", "exception");
            }
        }
        return queryPrdResp;
    }
}
