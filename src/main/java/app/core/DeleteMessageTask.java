/*
 * Asks the open API's delMsgById endpoint to delete one message, identified by type and code, and
 * posts the outcome on the default EventBus. execute calls requestDeleteMessage, which posts a
 * JSON body and parses the reply into a MessageDeleteEntity, returning null if the request or the
 * parse fails. execute then posts either the parsed entity, carrying the caller's map when one was
 * given, or an empty entity, so subscribers get an event whether or not the delete worked.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.message.entities.MessageDeleteEntity;

import java.util.HashMap;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 删除消息的task
 */
public final class DeleteMessageTask extends BaseMessageTask {

    private final int msgType;

    private final String code;

    private HashMap<String, Object> msgHash;

    public DeleteMessageTask(Context context, int type, String code, HashMap<String, Object> map) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/delMsgById");
        this.msgType = type;
        this.code = code;
        this.msgHash = map;
    }

    /**
     * Leaves msgHash null, so execute posts the parsed entity without any map attached.
     */
    public DeleteMessageTask(Context context, int type, String code) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/delMsgById");
        this.msgType = type;
        this.code = code;
    }

    @Override
    public void execute() {
        MessageDeleteEntity newTemEntityMessage = requestDeleteMessage();

        if (newTemEntityMessage != null) {
            if (msgHash != null) {
                newTemEntityMessage.setMsgHash(msgHash);
            }
            EventBus.getDefault().post(newTemEntityMessage);
        } else {
            // A blank entity tells subscribers the request failed or its reply could not be
            // parsed.
            EventBus.getDefault().post(new MessageDeleteEntity());
        }
    }

    private MessageDeleteEntity requestDeleteMessage() {
        String questUrl = this.url;
        String json = "";
        MessageDeleteEntity messageDeleteEntity = null;

        try {
            // Sets the shared CSRF flag before the request parameters are built.
            CSRFConextHolder.setNeedCsrfToken(true);
            String wholeUrl = questUrl;
            ArrayMap<String, String> parameterArr = URLUtils.initRequestParams();
            RequestParams params = new RequestParams(wholeUrl);
            params.setAsJsonContent(true);
            URLUtils.initCookiesWithAreaLocal(params);
            // type goes into the body as its decimal string, for example msgType 3 becomes "3",
            // and code goes in as given.
            parameterArr.put("type", String.valueOf(this.msgType));
            parameterArr.put("code", this.code);
            new SafeGsonUtils();
            params.addParameter("", SafeGsonUtils.toJson(parameterArr));


            json = HttpClient.postRequest(params, String.class);
        } catch (HttpException e) {
            // On an HTTP error, any error body is parsed into the inherited baseResp field. json
            // stays empty, so the method returns null.
            String errorResponse = e.getResult();
            if (!TextUtils.isEmpty(errorResponse)) {
                try {
                    baseResp = SafeGsonUtils.fromJson(errorResponse, BaseHttpResp.class);
                } catch (JsonSyntaxException e1) {
                    e1.getMessage();

                }
            }
        } catch (Throwable throwable) {

            // Any other failure is only logged. json stays empty and null is returned.
            LogMaker.getInstance().logError("DeleteMsgRunnable", "got SystemMessageEntity error");
        }
        LogMaker.AppLogger.logConditional(true, "DeleteMsgRunnable", "json = " + json);
        // Parsing is skipped when json is empty. A syntax error is logged and also leaves the
        // result null.
        if (!TextUtils.isEmpty(json)) {

            try {
                messageDeleteEntity = SafeGsonUtils.fromJson(json, MessageDeleteEntity.class);
            } catch (com.google.gson.JsonSyntaxException e) {
                String msg = "JsonSyntaxException = " + e.toString();
                LogMaker.getInstance().logError("DeleteMsgRunnable", msg);
            }
        }
        return messageDeleteEntity;
    }

}
