/*
 * Process-wide holder of the signed-in account's profile and tokens for the account-kit login.
 * updateAccount fills the profile from an AuthAccount, clearAccountInfo blanks it, and other code
 * reads the public fields directly.
 */
package com.jallevio.login.manager;

import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.support.account.result.AuthAccount;

import app.core.LogMaker;

@SuppressWarnings("unused")
public enum LiteLoginDataManager {
    INSTANCE;
    public String userId = "";
    public String accessToken = "";
    public String uid = "";
    public String displayName;
    public String nickName;
    public String avatarUri;
    public String loginUserName;
    private String accountName;
    public String siteId = "";
    public String csrfToken= "";
    private AuthAccount authAccount;

    /**
     * Reads ANDROID_ID through Settings.System using the given context's content resolver.
     */
    public static String getAndroidId(Context context){
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    /**
     * A null account is stored but leaves the earlier profile fields as they were. Otherwise the
     * display name goes into both nickName and displayName, and the uid into userId.
     */
    public final void updateAccount(AuthAccount cloudAccount){
        authAccount=  cloudAccount;
        if(authAccount!=null){
            nickName=authAccount.getDisplayName();
            avatarUri=authAccount.getAvatarUri().toString();
            uid=authAccount.getUid();
            userId=uid;
            displayName=authAccount.getDisplayName();
        }
    }

    public final void clearAccountInfo() {
        LogMaker.getInstance().logInfo("LoginDataManager", "clean account info");
        uid = "";
        accessToken = "";
        csrfToken = "";
        siteId = "";
        nickName = "";
        avatarUri = "";
        loginUserName = "";
        displayName = "";
        accountName = "";
    }

}
