package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.search.entities.SearchHistory;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Asks the shop for the search history of a search id (params: searchId) and posts one
 * SearchHistory; a failed request posts one marked unsuccessful.
 */
public final class ProductSearchRequest extends ApiTask<SearchHistory> {
    private final ArrayMap<String, String> params;

    public ProductSearchRequest(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/querySearchHistory");
        this.params = params;
    }

    @Override
    public void execute() {
        SearchHistory history = null;
        try {
            RequestParams request = URLUtils.getMcpRequest(url);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (!BaseUtils.isEmpty(params.get(key))) {
                        request.addQueryStringParameter(key, params.get(key));
                    }
                }
            }
            String response = HttpClient2.getRequest(request, String.class);
            if (!TextUtils.isEmpty(response)) {
                history = SafeGsonUtils.fromJson(response, SearchHistory.class);
            }
        } catch (Throwable e) {
            Logger2.getInstance().logError("ProductSearchRequest", "exception");
        }
        if (history == null) {
            history = new SearchHistory();
            history.setSuccess(false);
        }
        EventBus.getDefault().post(history);
    }
}
