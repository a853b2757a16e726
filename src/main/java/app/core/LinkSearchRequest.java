/*
 * Background task that sends the non-empty entries of a parameter map as a JSON post to the
 * association-word query endpoint, parses the reply into a LinkDataEntity and posts the result on
 * the default EventBus. execute is the entry point and delegates the network work to
 * fetchLinkData, which returns null on an empty reply or a parse failure.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.search.entities.LinkDataEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class LinkSearchRequest extends BaseMessageTask<LinkDataEntity> {

    ArrayMap<String, String> params;

    public LinkSearchRequest(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/queryAssociationWordInfo");
        this.params = params;

    }


    @Override
    public void execute() {
        BaseHttpResp res = fetchLinkData();
        // Subscribers get an event even when fetching fails, because a null result is replaced by
        // an entity marked unsuccessful.
        if (res == null) {
            res = new LinkDataEntity();
            res.setSuccess(false);

        }
        EventBus.getDefault().post(res);
    }


    private LinkDataEntity fetchLinkData() {
        LinkDataEntity entity = null;
        BaseUtils.getCallerClazzName("LinkSearchRunnable");
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams entry = URLUtils.getMcpPostRequest(url);
        if (params != null) {
            for (String key : params.keySet()) {
                // Keys whose value is empty are left out of the request body.
                if (!BaseUtils.isEmpty(params.get(key))) {
                    entry.addParameter(key,params.get(key));
                }
            }
        }
        entry.setAsJsonContent(true);
        String response = BaseHttpClient.postWithOptions(entry, true, false, String.class);
        if (!TextUtils.isEmpty(response)) {
            try {
                entity = SafeGsonUtils.fromJson(response, LinkDataEntity.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError("LinkSearchRunnable", "exception");
            }
        }
        return entity;
    }
}
