/*
 * Sends an email subscription for an activity to the open API subscribe endpoint and publishes the
 * parsed response on the default EventBus. execute posts exactly one response per call. When the
 * request yields no body or unparsable JSON, an unsuccessful response is posted in its place. A
 * null body is retried once before giving up.
 */
package app.core;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

import com.android.vmalldata.bean.uikit.AnswerInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.uikit.manager.InsertNewSubscribeResp;

import java.util.List;

import org.xutils.http.RequestParams;

public final class SubscribeEmailTask extends BaseMessageTask {
    private String activityCode;
    private String logTag = "AddNewEmailSubscribeRunnable";
    /**
     * Starts at one, so at most two attempts are made; it is never reset, so a later execute on
     * the same instance gets no retry.
     */
    private int retryCount = 1;
    private String mail;
    private List<AnswerInfo> answerInfos;

    public SubscribeEmailTask(Context context, String activityCode, String mail, List<AnswerInfo> answerInfos) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/ams/subscribe/subscribe");
        this.activityCode = activityCode;
        this.mail = mail;
        this.answerInfos = answerInfos;
    }

    @Override
    public final void execute() {
        InsertNewSubscribeResp resp = requestSubscribe();
        if (resp == null) {
            resp = new InsertNewSubscribeResp();
            resp.setSuccess(false);
        }
        EventBus.getDefault().post(resp);
    }

    private InsertNewSubscribeResp requestSubscribe() {
        BaseUtils.getCallerClazzName(logTag);
        // The CSRF token flag is set before building the request so that this POST carries it.
        CSRFConextHolder.setNeedCsrfToken(true);
        RequestParams requestParams = URLUtils.getMcpPostRequest(url);
        requestParams.addParameter("activityCode", activityCode);
        requestParams.addParameter("mail", mail);
        requestParams.addParameter("answerInfoList", answerInfos);
        requestParams.addParameter("subscribeType", 1);
        // All parameters, including the answer list and the fixed subscribeType 1, go out as a
        // JSON body.
        requestParams.setAsJsonContent(true);

        String json = BaseHttpClient.postWithOptions(requestParams, false, false, String.class);
        // A parse failure is logged and not retried; only a null body triggers the retry.
        if (json != null) {
            try {
                return SafeGsonUtils.fromJson(json, InsertNewSubscribeResp.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logInfo(logTag == null ? "" : logTag, " AddNewEmailSubscribeRunnable getHttpData()");
            }
        } else if (retryCount > 0) {
            // no response: retry while attempts remain
            retryCount--;
            return requestSubscribe();
        }
        return null;
    }
}
