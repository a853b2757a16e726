package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.messageCenter.GetSysMsgResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

/**
 * Requests of the message centre: pages of activity and system messages (ten a page, answered as
 * GetActMsgResp / GetSysMsgResp events) and marking one message read.
 */
public final class MessageApi {
    /**
     * Messages per page.
     */
    public static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    /**
     * @param skipNetwork true on sites whose messages are not kept on the server: only the local
     *                    messages are shown
     */
    public static void getActivityMessages(Context context, String page, boolean skipNetwork) {
        BaseHttpClient.runTask(new ActivityMessageTask(context, pageParams(page), skipNetwork));
    }

    public static void getSysMessages(Context context, String page) {
        BaseHttpClient.runTask(new SysMessageTask(context, pageParams(page)));
    }

    /**
     * Marks an activity message read.
     */
    public static void updateMessageStatus(Context context, String msgId, String msgType) {
        BaseHttpClient.runTask(new MessageReadTask(context, msgId, msgType));
    }

    /**
     * Marks a system message read.
     */
    public static void setMessageRead(Context context, String msgId, String msgType) {
        BaseHttpClient.runTask(new MessageReadTask(context, msgId, msgType));
    }

    private static ArrayMap<String, String> pageParams(String page) {
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("pageNum", page);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        return params;
    }

    /**
     * Loads one page of system messages and posts it (an empty answer when there is none).
     */
    static final class SysMessageTask extends BaseMessageTask<GetSysMsgResp> {
        SysMessageTask(Context context, ArrayMap<String, String> params) {
            super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl()
                    + "/mcp/message/getSysMsg", params));
        }

        @Override
        public void execute() {
            GetSysMsgResp resp = null;
            try {
                String json = BaseHttpClient.getRequest(URLUtils.getMcpRequest(url), String.class);
                if (!TextUtils.isEmpty(json)) {
                    resp = SafeGsonUtils.fromJson(json, GetSysMsgResp.class);
                }
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("SysMsgRunnable", "JsonSyntaxException");
            } catch (Throwable t) {
                LogMaker.getInstance().logError("SysMsgRunnable", "exception");
            }
            if (resp == null) {
                resp = new GetSysMsgResp();
            }
            EventBus.getDefault().post(resp);
        }
    }

    /**
     * Marks one message read on the server, then refreshes the unread mark.
     */
    static final class MessageReadTask extends BaseMessageTask<BaseHttpResp> {
        private final String msgId;
        private final String msgType;

        MessageReadTask(Context context, String msgId, String msgType) {
            super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/updateMsgRead");
            this.msgId = msgId;
            this.msgType = msgType;
        }

        @Override
        public void execute() {
            try {
                CSRFConextHolder.setNeedCsrfToken(true);
                ArrayMap<String, String> body = URLUtils.initRequestParams();
                body.put("id", msgId);
                body.put("msgType", msgType);
                RequestParams params = URLUtils.getMcpPostRequest(url);
                params.addParameter("", SafeGsonUtils.toJson(body));
                params.setAsJsonContent(true);
                URLUtils.initCookies(params);
                BaseHttpClient.postRequest(params, String.class);
            } catch (Throwable t) {
                LogMaker.getInstance().logError("UpdateMsgReadRunnable", "exception");
            }
            new UnreadMsgTask(context).run();
        }
    }
}
