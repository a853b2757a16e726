/*
 * Sends the caller's parameter map as JSON to the message-code validation endpoint, parses the
 * reply into a ValidateMessageCodeReq, and posts it on the default EventBus. execute runs the
 * request on the calling thread through fetchValidateResult. If the request fails, the body is
 * empty or the JSON is malformed, a new empty object is posted instead. Either way, the loginName
 * taken from the map overwrites messageCode before the post.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.request.ValidateMessageCodeReq;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.xutils.http.RequestParams;

public final class ValidateMessageCodeTask extends BaseMessageTask<ValidateMessageCodeReq> {
    private String loginName = "";

    private ArrayMap<String, String> parameters;

    @Override
    public void execute() {
        ValidateMessageCodeReq validateCode = fetchValidateResult();

        // fetchValidateResult returns null for a failed request, an empty reply or malformed JSON,
        // and this replaces that null with an empty object.
        if (validateCode == null) {
            validateCode = new ValidateMessageCodeReq();
        }

        // messageCode is replaced with the login name from the map whatever the server returned,
        // and it is null if the map had no loginName.
        validateCode.messageCode = loginName;

        EventBus.getDefault().post(validateCode);
    }


    private ValidateMessageCodeReq fetchValidateResult() {
        ValidateMessageCodeReq validateCode = null;
        String result = null;

        try {
            // The CSRF flag is set before the request is built and sent.
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);

            RequestParams params = new RequestParams(url);
            // The whole parameter map goes in as one JSON string under an empty name, and
            // setAsJsonContent marks the body as JSON.
            params.addParameter("", new SafeGsonUtils().toJson(this.parameters));
            params.setAsJsonContent(true);
            URLUtils.initCookies(params);
            BaseUtils.getCallerClazzName("ValidateMessageCodeRunnable");
            result = BaseHttpClient.postRequest(params, String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logDebug("ValidateMessageCodeRunnable", "throwable");
        }

        if (!TextUtils.isEmpty(result)) {
            try {
                validateCode = SafeGsonUtils.fromJson(result, ValidateMessageCodeReq.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("ValidateMessageCodeRunnable", "exception");
            }
        }

        return validateCode;
    }

    public ValidateMessageCodeTask(Context context, ArrayMap<String, String> parameterMap) {
        // The endpoint is the global open-API base URL plus a fixed path. parameterMap must be
        // non-null because get is called on it here.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/v1/message/validateMessageCode");
        this.loginName = parameterMap.get("loginName");
        this.parameters = parameterMap;
    }
}
