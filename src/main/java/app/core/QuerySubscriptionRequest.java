package app.core;

import android.content.Context;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.common.entities.GetSubscriberDetailsResp;

/**
 * Asks which newsletter groups the logged-in user subscribes to and posts the answer (an empty
 * one when there is no reply).
 */
public final class QuerySubscriptionRequest extends JsonPostTask<GetSubscriberDetailsResp> {

    public QuerySubscriptionRequest(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/getSubscriberStatus",
                URLUtils.initRequestParams(), GetSubscriberDetailsResp.class, "QuerySubscriptionRunnable");
    }

    @Override
    GetSubscriberDetailsResp empty() {
        return new GetSubscriberDetailsResp();
    }
}
