/*
 * Fetches the hot search words from the open API and posts them on the EventBus as a
 * HotSearchEntity. execute always posts exactly one entity, an empty one when the request fails,
 * the body is empty or the JSON does not parse.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.search.entities.HotSearchEntity;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class HotSearchTask extends ApiTask<HotSearchEntity> {
    public HotSearchTask(Context context) {
        super(context,GlobalDomainManager.getInstance().getOpenApiUrl()+ "/mcp/queryHotWord");
    }

    @Override
    public final void execute() {
        HotSearchEntity hotSearchEntity = fetchHotSearch();
        if (hotSearchEntity == null) {
            hotSearchEntity = new HotSearchEntity();
        }
        EventBus.getDefault().post(hotSearchEntity);
    }


    private HotSearchEntity fetchHotSearch() {
        String response = null;

        try {
            RequestParams params = URLUtils.getMcpRequest(url);
            response = BaseHttpClient.getRequest(params, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("ClearSearchHistoryRunnable", "getHttpData throwable:");
        }

        if (!TextUtils.isEmpty(response)) {
            try {
                return SafeGsonUtils.fromJson(response, HotSearchEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("ClearSearchHistoryRunnable", "exception");
            }
        }
        return null;
    }
}
