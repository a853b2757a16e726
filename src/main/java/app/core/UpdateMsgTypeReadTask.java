/*
 * Sends an update for one message type to the message service's updateMsgRead endpoint and
 * announces only success on the default EventBus. execute calls fetchUpdateEntity, which sends a
 * JSON body with portal, version, locale and the type, and parses the reply into
 * MessageUpdateEntity, returning null on an empty reply or bad JSON. When the result is null or
 * unsuccessful, nothing is posted at all.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.message.entities.MessageUpdateEntity;
import com.jallevio.message.entities.MessageUpdateInfo;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class UpdateMsgTypeReadTask extends BaseMessageTask {
    /**
     * Sent as the type request field and copied into the posted MessageUpdateInfo so subscribers
     * know which type changed.
     */
    private final int messageType;

    public UpdateMsgTypeReadTask(Context context, int type) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/updateMsgRead");
        this.messageType = type;
    }

    @Override
    public final void execute() {
        // 1. Get data
        MessageUpdateEntity messageUpdateEntity = fetchUpdateEntity();

        // 2. Notify
        if (messageUpdateEntity != null && messageUpdateEntity.isSuccess()) {
            // A null or unsuccessful result posts nothing, unlike ReadAllMsgTask, which always
            // posts.
            EventBus.getDefault().post(new MessageUpdateInfo(messageType, messageUpdateEntity));
        }
    }

    private MessageUpdateEntity fetchUpdateEntity() {
        MessageUpdateEntity messageUpdateEntity;

        // 1. Call interface
        String response = "";
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);
            URLUtils.initCookiesWithAreaLocal(params);

            // 添加请求的参数
            ArrayMap<String, String> map = URLUtils.initRequestParams();
            map.put("portal", "6");
            map.put("version", "71");
            map.put("lang", CommonUtils.getLanguageAndCountry());
            map.put("country", CommonUtils.getCountry());
            // The int type is sent as its decimal string, like the other map values.
            map.put("type", String.valueOf(messageType));
            SafeGsonUtils su = new SafeGsonUtils();
            String requestStr = su.toJson(map);
            // The serialized map is added as a single parameter with an empty name rather than
            // field by field.
            params.addParameter("", requestStr);
            response = BaseHttpClient.postRequest(params, String.class);
        } catch (HttpException e) {
            // The error body is parsed into baseResp. A parse failure is ignored, and
            // response stays "".
            String httpResponse = e.getResult();
            if (!TextUtils.isEmpty(httpResponse)) {
                try {
                    baseResp = SafeGsonUtils.fromJson(httpResponse, BaseHttpResp.class);
                } catch (JsonSyntaxException e1) {
                    e1.getMessage();
                }
            }
        } catch (Throwable e) {
            // Any other failure is only logged; response stays "" and the method returns null.
            LogMaker.getInstance().logError("UpdateMsgTypeReadRunnable", "got SystemMessageEntity error");
        }

        // 2. Parse JSON
        LogMaker.AppLogger.logConditional(true, "UpdateMsgTypeReadRunnable", "json = " + response);
        // Both failure paths above leave response empty, which yields null here and no event in
        // execute.
        if (!TextUtils.isEmpty(response)) {
            try {
                messageUpdateEntity = SafeGsonUtils.fromJson(response, MessageUpdateEntity.class);
            } catch (JsonSyntaxException e) {
                LogMaker logger = LogMaker.getInstance();
                String logMessage = "JsonSyntaxException = " + e.toString();
                if (logMessage == null) logMessage = "";
                logger.logError("UpdateMsgTypeReadRunnable", logMessage);
                messageUpdateEntity = null;
            }
        } else {
            messageUpdateEntity = null;
        }

        return messageUpdateEntity;
    }
}
