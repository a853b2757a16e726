package app.core;

import android.content.Context;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.dorbebex.global.search.entities.SearchIdResp;

/**
 * Asks the server for a new search id (the tid that keys this device's search history) and posts
 * one SearchIdResp; a failed request posts one marked unsuccessful.
 */
public final class SearchIdRequest extends QueryStringTask<SearchIdResp> {

    public SearchIdRequest(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/querySearchId", null,
                SearchIdResp.class, "SearchIdRequest");
    }

    @Override
    SearchIdResp empty() {
        return new SearchIdResp();
    }
}
