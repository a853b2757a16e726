/*
 * Unsubscribes a list of subscriber groups through the open API and posts the parsed reply on the
 * default EventBus. The constructor fixes the unsubscribe endpoint. execute calls
 * requestUnsubscribe, which sets the CSRF-token flag, serializes the groups, posts them as JSON
 * and parses the reply into an UnsubscribeSubscriberResp.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.dorbebex.global.common.entities.SubscriberGroup;
import com.android.vmalldata.bean.subscription.UnsubscribeSubscriberResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.List;

import org.xutils.http.RequestParams;

public final class CancelEmailSubscribeRequest extends ApiTask {
    private String tag = "CancelEmailSubscribeRunnable";
    private List<SubscriberGroup> subscriberGroups;

    public CancelEmailSubscribeRequest(Context context, List<SubscriberGroup> list) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/unsubscribeSubscriber");
        this.subscriberGroups = list;
    }

    @Override
    public final void execute() {
        UnsubscribeSubscriberResp response = requestUnsubscribe();
        // A network failure, an empty body or malformed JSON all end in null, which is replaced by
        // an empty response so that an event is still posted.
        if (response == null) {
            response = new UnsubscribeSubscriberResp();
        }
        EventBus.getDefault().post(response);
    }

    private UnsubscribeSubscriberResp requestUnsubscribe() {
        BaseUtils.getCallerClazzName(this.tag);
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
        // The whole group list becomes one JSON string under the groups parameter. A null list is
        // handed to SafeGsonUtils as is.
        mcpPostRequest.addParameter("groups", SafeGsonUtils.toJson(this.subscriberGroups));
        mcpPostRequest.setAsJsonContent(true);
        String responseBody = BaseHttpClient.postWithOptions(mcpPostRequest, false, true, String.class);
        if (responseBody != null) {
            try {
                return SafeGsonUtils.fromJson(responseBody, UnsubscribeSubscriberResp.class);
            } catch (JsonSyntaxException unused) {
                String logTag = this.tag;
                if (logTag == null) {
                    logTag = "";
                }
                LogMaker.getInstance().logError(logTag, " CancelEmailSubscribeRunnable getHttpData()");
            }
        }
        return null;
    }
}
