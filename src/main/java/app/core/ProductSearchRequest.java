package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.dorbebex.global.search.entities.SearchHistory;

/**
 * Asks the shop for the search history of a search id (params: searchId) and posts one
 * SearchHistory; a failed request posts one marked unsuccessful.
 */
public final class ProductSearchRequest extends QueryStringTask<SearchHistory> {
    public ProductSearchRequest(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/querySearchHistory", params,
                SearchHistory.class, "ProductSearchRequest");
    }

    @Override
    SearchHistory empty() {
        return new SearchHistory();
    }
}
