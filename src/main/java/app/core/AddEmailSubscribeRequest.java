/*
 * Subscribes an email address to the newsletter through the open API and posts the outcome on the
 * default EventBus. The constructor fixes the endpoint from the global open API base URL. execute
 * runs requestSubscribe, which sets the CSRF-token flag, posts the address as JSON and parses the
 * reply. It then copies the caller's where value onto the result before posting it.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.dorbebex.global.common.entities.InsertNewsletterSubscriberResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class AddEmailSubscribeRequest extends ApiTask {
    private String email;
    private String tag = "AddEmailSubscribeRunnable";
    /**
     * Copied onto the posted response whether the request succeeded or failed.
     */
    private int where;

    @Override
    public final void execute() {
        InsertNewsletterSubscriberResp response = requestSubscribe();
        // A failed or unparsable request yields null, so an empty response object is posted in its
        // place and subscribers still receive an event.
        if (response == null) {
            response = new InsertNewsletterSubscriberResp();
        }
        response.setWhere(this.where);
        EventBus.getDefault().post(response);
    }

    public AddEmailSubscribeRequest(Context context, String email, int where) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/insertNewsletterSubscriber");
        this.where = where;
        this.email = email;
    }

    private InsertNewsletterSubscriberResp requestSubscribe() {
        BaseUtils.getCallerClazzName(this.tag);
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
        mcpPostRequest.addParameter("email", this.email);
        mcpPostRequest.setAsJsonContent(true);
        String responseBody = BaseHttpClient.postWithOptions(mcpPostRequest, false, false, String.class);
        // A null body skips parsing. Malformed JSON is logged and also ends in the null return.
        if (responseBody != null) {
            try {
                return SafeGsonUtils.fromJson(responseBody, InsertNewsletterSubscriberResp.class);
            } catch (JsonSyntaxException unused) {
                String logTag = this.tag;
                if (logTag == null) {
                    logTag = "";
                }
                LogMaker.getInstance().logInfo(logTag, " AddEmailSubscribeRunnable getHttpData()");
            }
        }
        return null;
    }
}
