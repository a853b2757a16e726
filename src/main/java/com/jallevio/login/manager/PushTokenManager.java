/*
 * Holds the current push token in a single enum instance and starts its upload as a background
 * HTTP task.
 */
package com.jallevio.login.manager;

import android.content.Context;

import app.core.BaseHttpClient;

/**
 * token管理类
 */
public enum PushTokenManager
{
    instance;
    
    private static final String TAG = "PushTokenManager";
    
    /**
     * 当前pushToken
     */
    private String pushToken = "";
    
    public static synchronized PushTokenManager getInstance()
    {
        return instance;
    }
    
    /**
     * 上传pushToken到mcp
     */
    public final void uploadPushToken(Context ctx, String pushToken)
    {
        // The upload sends the token given here and does not change the stored one; only
        // setPushToken does that.
        UploadPushTokenRunnable runnable = new UploadPushTokenRunnable(ctx, pushToken);
        BaseHttpClient.runTask(runnable);
    }
    
    /**
     * @return Returns the pushToken.
     */
    public final String getPushToken()
    {
        return pushToken;
    }
    
    /**
     * @param pushToken The pushToken to set.
     */
    public final void setPushToken(String pushToken)
    {
        this.pushToken = pushToken;
    }
    
}
