/*
 * Requests a validate code: execute posts the prepared parameters as JSON to the getValidateCode
 * endpoint. It always posts a QueryTidRandomResp on the EventBus, and that response is empty when
 * the request or the parse fails.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.response.QueryTidRandomResp;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 任务线程
 * 获取验证码线程
 */
public final class ValidateCodeTask extends BaseMessageTask<QueryTidRandomResp> {

    /**
     * 请求参数
     */
    private final ArrayMap<String,String> params;


    /**
     * 验证码线程
     * @param context activity
     * @param params 请求参数
     */
    public ValidateCodeTask(Context context, ArrayMap<String, String> params) {
        // The endpoint comes from the open API base URL read when the task is constructed.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl()+"/mcp/v1/getValidateCode");
        this.params=params;
    }

    /**
     * 执行
     */
    @Override
    public void execute() {
        // Substitutes an empty response for null, so subscribers are always notified once.
        QueryTidRandomResp resp = doRequest();
        if (resp == null) {
            resp = new QueryTidRandomResp();
        }
        EventBus.getDefault().post(resp);
    }

    /**
     * @return 执行请求对象
     */
    private QueryTidRandomResp doRequest() {
        String out=null;
        QueryTidRandomResp resp=null;
        try {
            BaseUtils.getCallerClazzName("GetValidateCodeRunnable");
            // Sets the CSRF flag before the request is created and sent.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = new RequestParams(url);
            // The parameters go through URLUtils.initRequestParams before being serialised into a
            // JSON body under an empty name.
            requestParams.addParameter("", SafeGsonUtils.toJson(URLUtils.initRequestParams(params)));
            requestParams.setAsJsonContent(true);
            // Attaches cookies to the request before it is posted.
            URLUtils.initCookies(requestParams);
            out=BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        } catch (Throwable throwable) {
            LogMaker.getInstance().logError("GetValidateCodeRunnable", "throwable.getMessage()");
        }

        // A null or empty body skips the parse, and invalid JSON is logged, so both return null.
        if (!TextUtils.isEmpty(out)) {
            try {
                resp=SafeGsonUtils.fromJson(out, QueryTidRandomResp.class);
            } catch (JsonSyntaxException je) {
                LogMaker.getInstance().logError("GetValidateCodeRunnable", "exception");
            }
        }
        return resp;
    }
}
