/*
 * Sends a push token to the message service as a JSON body and posts a PushTokenResponse on the
 * EventBus in every case. A parsed reply wins; when the request throws and its text contains
 * 200916, a response flagged as a login error is posted instead; otherwise an empty response goes
 * out.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.login.entities.PushTokenResponse;

import org.greenrobot.eventbus.EventBus;
import app.core.BaseMessageTask;
import app.core.BaseHttpClient;
import app.core.LogMaker;

import org.xutils.http.RequestParams;

/**
 * 上传pushToken的任务
 */
public class UploadPushTokenRunnable extends BaseMessageTask<PushTokenResponse>
{
    
    private static final String TAG = "UploadPushTokenRunnable";
    
    private String pushToken;
    
    public UploadPushTokenRunnable(Context context, String pushToken)
    {
        // The endpoint is built from the domain current when the task is created.
        super(context, GlobalDomainManager.getInstance().getDomain() + "/mcp/v1/message/recordPushToken");
        this.pushToken = pushToken;
    }
    
    @Override
    public void execute()
    {
        PushTokenResponse pushTokenResponse = getHttpData();
        if (pushTokenResponse == null)
        {
            pushTokenResponse = new PushTokenResponse();
        }
        EventBus.getDefault().post(pushTokenResponse);
    }
    
    private PushTokenResponse getHttpData()
    {
        PushTokenResponse pushTokenResponse = null;
        String jsonStr = null;
        try
        {
            // The CSRF flag and the parameters are set up inside the try, so a failure there is
            // handled like a failed request.
            CSRFConextHolder.setNeedCsrfToken(true);
            RequestParams requestParams = getRequestParams();
            BaseUtils.getCallerClazzName(TAG);
            jsonStr = BaseHttpClient.postRequest(requestParams, String.class);
        }
        catch (Throwable ex)
        {
            LogMaker.getInstance().logError(TAG, "exception");
            if (ex.toString().contains("200916"))
            {
                // The request failed, so jsonStr stays null and this flagged response is what
                // getHttpData returns.
                pushTokenResponse = new PushTokenResponse();
                pushTokenResponse.setLoginError(true);
            }
        }
        
        // 解析response 数据
        if (!TextUtils.isEmpty(jsonStr))
        {
            try
            {
                Gson gson = new Gson();
                pushTokenResponse = gson.fromJson(jsonStr, PushTokenResponse.class);
            }
            catch (JsonSyntaxException e)
            {
                // On a parse failure the response stays null, and execute then posts an empty one.
                LogMaker.getInstance().logError(TAG, "exception");
            }
        }
        
        return pushTokenResponse;
    }
    
    private RequestParams getRequestParams()
    {
        // 构造请求参数
        ArrayMap<String, String> paramMap = URLUtils.initRequestParams();
        // The shared base parameters from URLUtils are extended with the token and serialized
        // together as one JSON string under an empty parameter name.
        paramMap.put("pushToken", pushToken);
        
        RequestParams params = new RequestParams(url);
        String json = new Gson().toJson(paramMap);
        params.addParameter("", json);
        params.setAsJsonContent(true);
        URLUtils.initCookies(params);
        
        return params;
    }
    
}
