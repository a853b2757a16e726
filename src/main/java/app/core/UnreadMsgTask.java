/*
 * Sends one GET built by URLUtils.getMcpRequest and parses the JSON body. An event is posted only
 * when parsing gives an object; an empty body, a failed request or unreadable JSON posts nothing.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.bean.UpdateMsgStatusResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

/**
 * Asks whether the user has unread messages and posts the UpdateMsgStatusResp (hasUnreadMsg 1 or
 * 0) that the message bells show.
 */
public final class UnreadMsgTask extends BaseMessageTask<UpdateMsgStatusResp> {

    public UnreadMsgTask(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/queryUnreadMsgStatus");
    }

    @Override
    public void execute() {
        UpdateMsgStatusResp resp = null;
        try {
            String json = BaseHttpClient.getRequest(URLUtils.getMcpRequest(url), String.class);
            if (!TextUtils.isEmpty(json)) {
                resp = SafeGsonUtils.fromJson(json, UpdateMsgStatusResp.class);
            }
        } catch (JsonSyntaxException e) {
            // An unreadable body is logged apart from any other failure, and both leave resp null.
            LogMaker.getInstance().logError("UnreadMsgTask", "JsonSyntaxException");
        } catch (Throwable t) {
            LogMaker.getInstance().logError("UnreadMsgTask", "exception");
        }
        // Without an answer nothing is posted, so subscribers get an event only from a parsed
        // answer.
        if (resp != null) {
            EventBus.getDefault().post(resp);
        }
    }
}
