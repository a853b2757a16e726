/*
 * Posts a read-all request to the message service's readAllMsg endpoint and announces the outcome
 * on the default EventBus. execute calls fetchAllMsgTypes, which sends a JSON body with portal,
 * version, language and country and parses the reply into AllMsgTypes, returning null on an empty
 * reply or bad JSON. execute posts an event in every case, substituting a default-constructed
 * object when the fetch returns null or reports failure.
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
import com.jallevio.message.entities.AllMsgTypes;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class ReadAllMsgTask extends BaseMessageTask {
    public ReadAllMsgTask(Context context) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/message/readAllMsg");
    }

    @Override
    public final void execute() {
        // 1. Get data
        AllMsgTypes allMsgTypes = fetchAllMsgTypes();

        // 2. Handle failure
        if (allMsgTypes == null || !allMsgTypes.isSuccess()) {
            // Subscribers therefore always get an event, even on failure, but then it carries no
            // server data.
            allMsgTypes = new AllMsgTypes();
        }

        // 3. Notify
        allMsgTypes.setIsFrom("ReadAllMsgRunnable");
        // The isFrom tag set just above identifies this task as the event's source for
        // subscribers.
        EventBus.getDefault().post(allMsgTypes);
    }

    private AllMsgTypes fetchAllMsgTypes() {
        AllMsgTypes allMsgTypes;

        // 1. Call interface
        String response = "";
        try {
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams params = new RequestParams(url);
            params.setAsJsonContent(true);
            URLUtils.initCookiesWithAreaLocal(params);

            // 添加请求的参数
            ArrayMap<String, String> map = URLUtils.initRequestParams();
            // Fixed portal and version values are sent with every call alongside the current
            // locale.
            map.put("portal", "6");
            map.put("version", "71");
            map.put("lang", CommonUtils.getLanguageAndCountry());
            map.put("country", CommonUtils.getCountry());
            SafeGsonUtils su = new SafeGsonUtils();
            String requestStr = su.toJson(map);
            // The whole serialized map is added as one parameter with an empty name instead of key
            // by key.
            params.addParameter("", requestStr);
            response = BaseHttpClient.postRequest(params, String.class);
        } catch (HttpException e) {
            // The error body is parsed into errorResponse. A parse failure is logged, and
            // response stays "".
            LogMaker.getInstance().logError("ReadAllMsgRunnable", "readAllMsg http error, code = " + e.getCode());
            String httpResponse = e.getResult();
            if (!TextUtils.isEmpty(httpResponse)) {
                try {
                    BaseHttpResp errorResponse = SafeGsonUtils.fromJson(httpResponse, BaseHttpResp.class);
                } catch (JsonSyntaxException e1) {
                    LogMaker.getInstance().logError("ReadAllMsgRunnable", "error body JsonSyntaxException = " + e1.toString());
                }
            }
        } catch (Throwable e) {
            // Any other failure is only logged; response stays "", so the method returns null.
            LogMaker.getInstance().logError("ReadAllMsgRunnable", "got SystemMessageEntity error");
        }

        // 2. Parse JSON
        LogMaker.Companion.logConditional(true, "ReadAllMsgRunnable", "json = " + response);
        // An empty response, from any failure above, yields null, which execute replaces with an
        // empty object.
        if (!TextUtils.isEmpty(response)) {
            try {
                allMsgTypes = SafeGsonUtils.fromJson(response, AllMsgTypes.class);
            } catch (JsonSyntaxException e) {
                LogMaker logger = LogMaker.getInstance();
                String logMessage = "JsonSyntaxException = " + e.toString();
                if (logMessage == null) logMessage = "";
                logger.logError("ReadAllMsgRunnable", logMessage);
                allMsgTypes = null;
            }
        } else {
            allMsgTypes = null;
        }

        return allMsgTypes;
    }
}
