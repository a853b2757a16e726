/*
 * Queries the inventory recovery notice endpoint with caller-supplied URL parameters and posts the
 * outcome on the EventBus. requestNotice sends a GET with cookies and parses the body. If the
 * request throws and the exception text contains "200916", it returns a response flagged as not
 * logged in instead. execute replaces a null with an empty response, so subscribers always receive
 * an object.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.product.entities.QueryInvRecoveryNoticeResp;

import org.xutils.http.RequestParams;

public final class QueryInvRecoveryNoticeTask extends ApiTask<QueryInvRecoveryNoticeResp> {
    public QueryInvRecoveryNoticeTask(Context context, ArrayMap<String, String> params) {
        // The parameters are built into the URL at construction time, so execute always sends that
        // fixed URL.
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/queryInvRecoveryNotice", params));
    }

    @Override
    public final void execute() {
        QueryInvRecoveryNoticeResp queryInvRecoveryNotice = requestNotice();
        if (queryInvRecoveryNotice == null) {
            queryInvRecoveryNotice = new QueryInvRecoveryNoticeResp();
        }
        EventBus.getDefault().post(queryInvRecoveryNotice);
    }

    private QueryInvRecoveryNoticeResp requestNotice() {
        QueryInvRecoveryNoticeResp queryInvRecoveryNoticeResp = null;
        String json = null;
        try {
            RequestParams requestParams = new RequestParams(url);
            URLUtils.initCookies(requestParams);
            json = BaseHttpManager.getRequest(requestParams, String.class);
        } catch (Throwable e) {
            LogMaker.getInstance().logError("QueryInvRecoveryNoticeRunnable", "QueryInvRecoveryNoticeResp error");
            // Only an exception whose text contains this code produces a notLogin response; any
            // other failure leads to an empty response.
            if (e.toString().contains("200916")) {
                queryInvRecoveryNoticeResp = new QueryInvRecoveryNoticeResp();
                queryInvRecoveryNoticeResp.setNotLogin(true);
            }
        }
        // json is set only when the request returned without throwing. A notLogin response and a
        // parsed body therefore never both arise.
        if (!TextUtils.isEmpty(json)) {
            try {
                return SafeGsonUtils.fromJson(json, QueryInvRecoveryNoticeResp.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError("QueryInvRecoveryNoticeRunnable", "exception");
            }
        }
        return queryInvRecoveryNoticeResp;
    }
}
