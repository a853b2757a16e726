/*
 * Performs the logout request against the domain's casLogout endpoint and reports it on the
 * EventBus. execute always posts a CASLoginEntity marked as not logged in, falling back to an
 * empty one when the reply is empty or cannot be parsed, so listeners can tell it apart from a
 * login result by its login flag.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.login.entities.CASLoginEntity;

import org.greenrobot.eventbus.EventBus;
import app.core.BaseMessageTask;
import app.core.BaseHttpClient;
import app.core.LogMaker;

import org.xutils.http.RequestParams;

public class LogoutMCPRunnable extends BaseMessageTask<CASLoginEntity>
{
    
    private static final String TAG = "LogoutMCPRunnable";
    
    LogoutMCPRunnable(Context context)
    {
        // The URL is fixed when the task is created, from the domain current at that moment.
        super(context, GlobalDomainManager.getInstance().getDomain() + "/mcp/v1/account/casLogout");
    }
    
    @Override
    public void execute()
    {
        CASLoginEntity casLoginEntity = getHttpData();
        if (casLoginEntity == null)
        {
            casLoginEntity = new CASLoginEntity();
        }
        casLoginEntity.setLogin(false);
        EventBus.getDefault().post(casLoginEntity);
    }
    
    private CASLoginEntity getHttpData()
    {
        BaseUtils.getCallerClazzName(TAG);
        CASLoginEntity casLoginEntity = null;
        // The CSRF flag is set before the request parameters are built.
        CSRFConextHolder.setNeedCsrfToken(true);
        // 发起http请求获取数据
        String jsonStr = BaseHttpClient.postWithOptions(getRequestParams(), false, false, String.class);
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
        RequestParams params = URLUtils.getMcpPostRequest(url);
        params.setAsJsonContent(true);
        // Unlike the login request, which uses initCookiesForMcpLogin, the logout request takes
        // the general cookie setup.
        URLUtils.initCookies(params);
        
        return params;
    }
}
