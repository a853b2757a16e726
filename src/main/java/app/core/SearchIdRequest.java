package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.search.entities.SearchIdResp;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Asks the server for a new search id (the tid that keys this device's search history) and posts
 * one SearchIdResp; a failed request posts one marked unsuccessful.
 */
public final class SearchIdRequest extends BaseMessageTask<SearchIdResp> {

    public SearchIdRequest(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/search/querySearchId");
    }

    @Override
    public void execute() {
        SearchIdResp resp = null;
        try {
            RequestParams request = URLUtils.getMcpRequest(url);
            String response = HttpClient2.getRequest(request, String.class);
            if (!TextUtils.isEmpty(response)) {
                resp = SafeGsonUtils.fromJson(response, SearchIdResp.class);
            }
        } catch (Throwable e) {
            Logger2.getInstance().logError("SearchIdRequest", "exception");
        }
        if (resp == null) {
            resp = new SearchIdResp();
            resp.setSuccess(false);
        }
        EventBus.getDefault().post(resp);
    }
}
