/*
 * Fetches the RMA record list from the open API's queryRmaRecodeList endpoint and posts the parsed
 * UserReturnsListEntity on the default EventBus. Before sending, the caller's RmaListReq is filled
 * in with portal, version, language and country, serialized to JSON, and posted through
 * BaseHttpClient.postRequest. Failures and unparseable bodies fall back to null, which execute
 * swaps for an empty entity. The exception is an error whose text contains 200916, which yields an
 * entity with hasMore set.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.entities.UserReturnsListEntity;
import com.android.order.request.RmaListReq;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class RmaListTask extends BaseMessageTask<UserReturnsListEntity> {
    private RmaListReq rmaListRequest;

    public RmaListTask(Context context, RmaListReq req) {
        super(context, "");
        // The URL is assigned after the super call, which was given an empty string.
        this.url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryRmaRecodeList";
        this.rmaListRequest = req;
    }

    @Override
    public void execute() {
        UserReturnsListEntity entity = fetchRmaList();
        if (entity == null) {
            entity = new UserReturnsListEntity();
        }
        EventBus.getDefault().post(entity);
    }

    private UserReturnsListEntity fetchRmaList() {
        BaseUtils.getCallerClazzName("RmaListRunnable");
        UserReturnsListEntity entity = null;
        String response = null;
        try {
            RequestParams params = URLUtils.getMcpPostRequest(this.url);
            // These setters change the caller-supplied request object, so the caller's instance
            // keeps these values afterwards.
            this.rmaListRequest.setPortal("6");
            this.rmaListRequest.setVersion("71");
            this.rmaListRequest.setLang(CommonUtils.getLanguageAndCountry());
            this.rmaListRequest.setCountry(CommonUtils.getCountry());
            new SafeGsonUtils();
            // The serialized request is added under an empty parameter name, and setAsJsonContent
            // below marks the params as JSON content.
            params.addParameter("", SafeGsonUtils.toJson(this.rmaListRequest));
            params.setAsJsonContent(true);
            response = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("RmaListRunnable", "RmaListRunnable result error");
            // Error code 200916 still yields an entity, flagged for the receiver
            if (throwable.toString().contains("200916")) {
                UserReturnsListEntity temp = new UserReturnsListEntity();
                temp.hasMore = true;
                entity = temp;
            }
        }
        // With no response body, this returns the flagged entity in the 200916 case and null in
        // every other case.
        if (TextUtils.isEmpty(response)) {
            return entity;
        }
        try {
            return SafeGsonUtils.fromJson(response, UserReturnsListEntity.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("RmaListRunnable", "exception");
            // The POST completed without throwing to get here, so entity is still null.
            return entity;
        }
    }
}
