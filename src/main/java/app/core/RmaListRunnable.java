/*
 * Background task that sends the list query held in its request object and broadcasts the parsed
 * reply on the default EventBus. execute calls fetchRmaList, which fills the request with fixed
 * client fields, posts it as a JSON body and parses the returned text. Subscribers always receive
 * a QueryUserOrderListInfoResp, an empty one when nothing usable came back.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.request.RmaListReq;
import com.android.order.response.QueryUserOrderListInfoResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public final class RmaListRunnable extends BaseMessageTask<QueryUserOrderListInfoResp> {
    private RmaListReq req;

    public RmaListRunnable(Context context, RmaListReq req) {
        super(context, "");
        // The endpoint is resolved once at construction, from the open API base URL current at
        // that moment.
        url = GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryRmaRecodeList";
        this.req = req;
    }

    @Override
    public void execute() {
        QueryUserOrderListInfoResp resp = fetchRmaList();
        if (resp == null) {
            resp = new QueryUserOrderListInfoResp();
        }
        EventBus.getDefault().post(resp);
    }

    private QueryUserOrderListInfoResp fetchRmaList() {
        QueryUserOrderListInfoResp resp = null;
        String result = "";
        BaseUtils.getCallerClazzName("OrderReturnsListRunnable");
        try {
            RequestParams params = URLUtils.getMcpPostRequest(url);
            // These setters modify the caller's request object on every fetch, before it is
            // serialized into the body.
            req.setPortal("6");
            req.setVersion("71");
            req.setLang(CommonUtils.getLanguageAndCountry());
            req.setCountry(CommonUtils.getCountry());
            params.addParameter("", new SafeGsonUtils().toJson(req));
            params.setAsJsonContent(true);
            result = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("OrderReturnsListRunnable", "exception");
            // A failure whose text contains 200916 yields an empty response with hasMore set,
            // instead of null.
            if (e.toString().contains("200916")) {
                resp = new QueryUserOrderListInfoResp();
                resp.hasMore = true;
            }
        }
        // An empty result means the request failed or returned nothing; a JSON parse error leaves
        // resp as set above, which may be null.
        if (!TextUtils.isEmpty(result)) {
            try {
                resp = SafeGsonUtils.fromJson(result, QueryUserOrderListInfoResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("OrderReturnsListRunnable", "exception");
            }
        }
        return resp;
    }
}
