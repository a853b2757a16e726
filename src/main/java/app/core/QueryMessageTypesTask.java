/*
 * Fetches the message categories from the open API's queryMsgByType endpoint with a GET and posts
 * an AllMsgTypes on the default EventBus. requestMessageTypes returns the parsed reply, or null on
 * an HTTP error, any other throwable, or bad JSON. execute replaces null with an empty AllMsgTypes
 * and stamps the posted object with a fixed source name, so subscribers can tell these events
 * apart from other AllMsgTypes posts.
 */
package app.core;

import org.xutils.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.message.entities.AllMsgTypes;

import org.xutils.ex.HttpException;

/**
 * 查询消息分类的
 */
public final class QueryMessageTypesTask extends BaseMessageTask {

    public QueryMessageTypesTask(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/queryMsgByType");
    }

    @Override
    public void execute() {

        AllMsgTypes allMsgTypes = requestMessageTypes();
        if (allMsgTypes == null) {
            allMsgTypes = new AllMsgTypes();
        }
        // The tag is set after the null check, so the empty fallback also carries the source name.
        allMsgTypes.setIsFrom("QueryMsgByTypesRunnable");
        EventBus.getDefault().post(allMsgTypes);
    }

    private AllMsgTypes requestMessageTypes() {
        String json = "";

        try {
            RequestParams wholeUrl = URLUtils.getMcpRequest(this.url);
            json = HttpClient.getRequest(wholeUrl, String.class);
        } catch (HttpException e) {
            // Any error body is parsed into the inherited baseResp field. json stays empty, so the
            // method returns null.
            String errorResponse = e.getResult();
            if (!TextUtils.isEmpty(errorResponse)) {
                try {
                    baseResp = SafeGsonUtils.fromJson(errorResponse, BaseHttpResp.class);
                } catch (JsonSyntaxException e1) {
                    e1.getMessage();
                }
            }
        } catch (Throwable throwable) {
            // Any other failure is only logged, and the result is null.
            LogMaker.getInstance().logError("QueryMsgByTypesRunnable", "got SystemMessageEntity error");
        }

        AllMsgTypes allMsgTypes = null;
        LogMaker.AppLogger.logConditional(true, "QueryMsgByTypesRunnable", "json = " + json);

        // An empty reply skips parsing. Malformed JSON is logged and also yields null.
        if (!TextUtils.isEmpty(json)) {
            try {
                allMsgTypes = SafeGsonUtils.fromJson(json, AllMsgTypes.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                String msg = "JsonSyntaxException = " + e.toString();
                LogMaker.getInstance().logError("QueryMsgByTypesRunnable", msg);
            }
        }
        return allMsgTypes;
    }

}
