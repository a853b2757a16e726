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

/**
 * Subscribes an email address and publishes the result on EventBus, or a default instance on
 * failure.
 */
public final class AddEmailSubscribeRequest extends ApiTask {
    private String email;
    private String tag = "AddEmailSubscribeRunnable";
    private int where;

    @Override
    public final void execute() {
        InsertNewsletterSubscriberResp requestSubscribe = requestSubscribe();
        if (requestSubscribe == null) {
            requestSubscribe = new InsertNewsletterSubscriberResp();
        }
        // The where value is copied onto every posted response, including the default one.
        requestSubscribe.setWhere(this.where);
        EventBus.getDefault().post(requestSubscribe);
    }

    public AddEmailSubscribeRequest(Context context, String str, int i) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/insertNewsletterSubscriber");
        this.where = i;
        this.email = str;
    }

    private InsertNewsletterSubscriberResp requestSubscribe() {
        BaseUtils.getCallerClazzName(this.tag);
        CSRFConextHolder.setNeedCsrfToken(Boolean.valueOf(true));
        RequestParams mcpPostRequest = URLUtils.getMcpPostRequest(this.url);
        mcpPostRequest.addParameter("email", this.email);
        mcpPostRequest.setAsJsonContent(true);
        // An exception from this post is not caught here, so no event is posted for it.
        String postWithOptions = HttpClient2.postWithOptions(mcpPostRequest, false, false, String.class);
        if (postWithOptions != null) {
            try {
                return SafeGsonUtils.fromJson(postWithOptions, InsertNewsletterSubscriberResp.class);
            } catch (JsonSyntaxException unused) {
                Logger2.AppLogger companion = Logger2.companion;
                String str = this.tag;
                if (str == null) {
                    str = "";
                }
                Logger2.getInstance().logInfo(str, " AddEmailSubscribeRunnable getHttpData()");
            }
        }
        return null;
    }
}
