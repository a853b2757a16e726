/*
 * Handles the cookies of a login response. save2Sp pulls selected values into shared storage and
 * the native session, and save2Cookie copies parsed cookies into the WebView cookie store for the
 * given URL. Both first compare their own request sequence with the session's current one and do
 * nothing for an older request, so a late reply cannot overwrite the result of a newer login.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.webkit.CookieManager;

import com.android.vmalldata.constant.LoginConstants;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.StringSplitUtils;

import common.CookieCallback;
import common.EuidHolder;
import common.LoginState;
import common.SessionRegistry;

/**
 * 登录CookieCallback
 */
public class LoginCookieCallback extends CookieCallback
{
    
    /**
     * Sequence number of the request that owns this callback, checked against the session for
     * loginType.
     */
    private int mSequence;
    
    private LoginConstants.LoginFunction loginType;
    
    public LoginCookieCallback(boolean saveCookie, Context context, int sequence, LoginConstants.LoginFunction loginType)
    {
        super(saveCookie, context);
        mSequence = sequence;
        this.loginType = loginType;
    }
    
    @Override
    public void save2Sp(CookieShareManager cookieShareManager, String[] cookies)
    {
        
        if (mSequence != SessionRegistry.getSession(LoginState.getInstance().sessions, loginType).getCurrentSequence())
        {
            // 本次请求不是最新请求，无需执行执行Callback内容
            return;
        }
        if (null != cookies)
        {
            for (String item : cookies)
            {
                if (item.contains("euid"))
                {
                    // The value is the part after the first '=', so "euid=ab=c" gives "ab=c".
                    String euid = StringSplitUtils.safeSplit(item.split("=", 2), 1);
                    EuidHolder.saveEuid(euid);
                }
                // A cartId whose value is the two-character text "" is stored as an empty string;
                // any other value is stored as it stands, and because split has no limit,
                // "cartId=a=b" keeps only "a".
                if (item.contains("cartId"))
                {
                    String[] str = item.split("=");
                    if (!"\"\"".equals(StringSplitUtils.safeSplit(str, 1)))
                    {
                        cookieShareManager.saveString("cartId",
                                StringSplitUtils.safeSplit(str, 1));
                    }
                    else
                    {
                        cookieShareManager.saveString("cartId", "");
                    }
                }
                if (item.contains("uid"))
                {
                    String[] str = item.split("=");
                    // The key must be exactly uid, since the contains test above also matches an
                    // euid cookie, which must not set the uid.
                    if ("uid".equals(StringSplitUtils.safeSplit(str, 0)))
                    {
                        SessionRegistry.getSession(LoginState.getInstance().sessions,
                                LoginConstants.LoginFunction.NATIVE_UP)
                                .setUid(StringSplitUtils.safeSplit(str, 1));
                    }
                }
                else if (item.contains("hasmail"))
                {
                    // Only reached for a cookie without uid in it; after hasmail is saved the loop
                    // stops, so cookies later in the array are not examined.
                    String hasMail = StringSplitUtils.safeSplit(item.split("="), 1);
                    cookieShareManager.saveString("hasmail", hasMail);
                    break; // 不再解析其他cookie
                }
            }
        }
        
    }
    
    @Override
    public void save2Cookie(CookieManager cookieManager, String[] cookies, String url)
    {
        if (mSequence != SessionRegistry.getSession(LoginState.getInstance().sessions, loginType).getCurrentSequence())
        {
            // 本次请求不是最新请求，无需执行执行Callback内容
            return;
        }
        if (null != cookies)
        {
            for (CookieItem cookieItem : getProperty(cookies))
            {
                cookieManager.setCookie(cookieItem.name, url);
            }
        }
        
    }
    
}
