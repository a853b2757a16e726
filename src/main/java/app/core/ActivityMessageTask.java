/*
 * Fetches activity messages from the open API's getActivityMsg endpoint and posts one
 * GetActMsgResp on the default EventBus for each execute call. execute either skips the network or
 * calls fetchActivityMessages, which parses the reply body. When that yields nothing, the event is
 * built by convertResult from the inherited baseResp, which fetchActivityMessages may have filled
 * from an HttpException's error body.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.messageCenter.GetActMsgResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.ex.HttpException;

/**
 * 获取必看消息
 *
 */
public final class ActivityMessageTask extends ApiTask {

    /** 是否跳过请求网络 */
    boolean skipNetwork;

    ActivityMessageTask(Context ctx, ArrayMap<String, String> parameter, boolean skipNetwork) {
        // The parameter map is passed to URLUtils.makeUrl here and is not kept, so later requests
        // work only from the resulting url.
        super(ctx, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl()
                + "/mcp/message/getActivityMsg", parameter));
        this.skipNetwork = skipNetwork;
    }

    @Override
    public final void execute() {
        // With skipNetwork set, nothing is requested, but subscribers still get one event, built
        // from whatever baseResp currently holds.
        if (skipNetwork) {
            GetActMsgResp getActivityMsgResp = new GetActMsgResp();
            getActivityMsgResp = convertResult(baseResp,getActivityMsgResp);
            EventBus.getDefault().post(getActivityMsgResp);
            return;
        }
        GetActMsgResp getActMsgResp = fetchActivityMessages();
        // null covers a failed request, an empty body and unparsable JSON alike; the fallback
        // keeps one event per call.
        if (getActMsgResp == null) {
            getActMsgResp =  convertResult(baseResp,new GetActMsgResp());
        }
        EventBus.getDefault().post(getActMsgResp);
    }

    private GetActMsgResp fetchActivityMessages() {
        String result = null;
        try {
            result = BaseHttpManager.getRequest(URLUtils.getMcpRequest(url), String.class);
        } catch (HttpException t) {
            String exceptionData = t.getResult();
            if (!TextUtils.isEmpty(exceptionData)) {
                try {
                    // The error body is parsed into baseResp so that the convertResult call in
                    // execute receives it.
                    baseResp = SafeGsonUtils.fromJson(exceptionData, BaseHttpResp.class);
                } catch (JsonSyntaxException e){
                    e.getMessage();
                }

            }
        } catch (Throwable t) {
            LogMaker.getInstance().logError("ActivityMsgRunnable","got SystemMessageEntity error");
        }
        // Also reached after a caught exception, when result is still null, so the method returns
        // null.
        if (!TextUtils.isEmpty(result)) {
            try {
                return SafeGsonUtils.fromJson(result, GetActMsgResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("ActivityMsgRunnable","JsonSyntaxException");
            }
        }
        return null;
    }
}
