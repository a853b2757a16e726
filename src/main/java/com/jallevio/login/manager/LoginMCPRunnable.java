/*
 * Performs the native login request and reports its outcome on the EventBus. getData runs the
 * request, then always posts a CASLoginEntity marked as a login and stamped with the request
 * sequence, using an empty entity when the request fails or the reply cannot be parsed. The
 * request body is built from the parameter string as JSON, and response cookies go through a
 * LoginCookieCallback bound to the same sequence, so cookies from a reply to an older login are
 * ignored there.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.constant.LoginConstants;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.login.entities.CASLoginEntity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import common.HttpDataRunnable;
import common.HttpExecutor;
import app.core.LogMaker;

import org.xutils.http.RequestParams;

public class LoginMCPRunnable extends HttpDataRunnable<CASLoginEntity>
{
    
    private static final String TAG = "LoginMCPRunnable";
    
    /**
     * Request sequence shared with the cookie callback and copied onto the posted entity.
     */
    private int mSequence;
    
    /**
     * 登录请求的参数串
     */
    private String postParam = null;
    
    LoginMCPRunnable(Context context, String url, String parameter, int sequence)
    {
        super(context, url);
        this.postParam = parameter;
        this.mSequence = sequence;
    }
    
    @Override
    public void getData()
    {
        CASLoginEntity casLoginEntity = getHttpData();
        if (casLoginEntity == null)
        {
            casLoginEntity = new CASLoginEntity();
        }
        casLoginEntity.setLogin(true);
        casLoginEntity.setSequence(mSequence);
        EventBus.getDefault().post(casLoginEntity);
    }
    
    private CASLoginEntity getHttpData()
    {
        BaseUtils.getCallerClazzName(TAG);
        CASLoginEntity casLoginEntity = null;
        // 发起http请求获取数据
        String jsonStr = null;
        try
        {
            // The CSRF flag is set before the request is built and sent.
            CSRFConextHolder.setNeedCsrfToken(true);
            jsonStr = HttpExecutor.requestWithCallback(getRequestParams(),
                    false,
                    false,
                    String.class,
                    new LoginCookieCallback(true, context, mSequence, LoginConstants.LoginFunction.NATIVE_UP));
        }
        catch (Throwable e)
        {
            // Any failure, including errors, leaves jsonStr null, so getHttpData returns null.
            LogMaker.getInstance().logError(TAG, "CASLogin got error");
        }
        // 解析response 数据
        if (!TextUtils.isEmpty(jsonStr))
        {
            try
            {
                Gson gson = new Gson();
                casLoginEntity = gson.fromJson(jsonStr, CASLoginEntity.class);
            }
            catch (JsonSyntaxException e)
            {
                LogMaker.getInstance().logError(TAG, "exception");
            }
        }
        
        return casLoginEntity;
    }
    
    private RequestParams getRequestParams()
    {
        // 构造请求参数
        RequestParams params = convertUrl2Param(url, postParam);
        params.setAsJsonContent(true);
        URLUtils.initCookiesForMcpLogin(params);
        return params;
    }
    
    // 把参数串解析后转为json，放入RequestParams
    private RequestParams convertUrl2Param(String url, String postParam)
    {
        RequestParams params = new RequestParams(url);
        // The map parsed from the parameter string is serialized to one JSON string and added
        // under an empty parameter name, with the request marked as JSON content in
        // getRequestParams.
        Map<String, String> map = URLUtils.getUrlParams(postParam);
        
        String json = new Gson().toJson(map);
        
        params.addParameter("", json);
        return params;
    }
}
