/*
 * Sends the search id parameters as a JSON body to the clear-history endpoint and turns the answer
 * into the event that subscribers wait for. execute calls clearHistory, which returns null when
 * the response is empty or cannot be parsed. execute then creates a failure event in its place, so
 * each run posts exactly one event.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.search.entities.SearchClearHistoryEvent;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Clears the search history stored on the server for the given search id and posts one
 * SearchClearHistoryEvent; a failed request posts one marked unsuccessful.
 */
public final class ClearSearchHistoryTask extends BaseMessageTask<SearchClearHistoryEvent> {
    /**
     * Fields of the request body; entries whose value is empty are left out.
     */
    private final ArrayMap<String, String> params;

    public ClearSearchHistoryTask(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/clearSearchHistory");
        this.params = params;
    }

    @Override
    public void execute() {
        SearchClearHistoryEvent event = clearHistory();
        if (event == null) {
            event = new SearchClearHistoryEvent();
            event.setSuccess(false);
        }
        EventBus.getDefault().post(event);
    }

    private SearchClearHistoryEvent clearHistory() {
        RequestParams request = URLUtils.getMcpPostRequest(url);
        if (params != null) {
            for (String key : params.keySet()) {
                // Keys whose value BaseUtils.isEmpty rejects are skipped and never reach the body.
                if (!BaseUtils.isEmpty(params.get(key))) {
                    request.addParameter(key, params.get(key));
                }
            }
        }
        // Makes the added parameters go out as one JSON object rather than as form fields.
        request.setAsJsonContent(true);
        // The raw response body is returned; a null or empty body is treated as no usable answer.
        String response = BaseHttpClient.postWithOptions(request, true, false, String.class);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            return SafeGsonUtils.fromJson(response, SearchClearHistoryEvent.class);
        } catch (Exception e) {
            // Any parse exception is logged and mapped to null, the same result as an empty
            // response.
            LogMaker.getInstance().logError("ClearSearchHistoryTask", "exception");
            return null;
        }
    }
}
