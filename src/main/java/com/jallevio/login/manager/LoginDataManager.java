/*
 * Process-wide holder of the cloud-account login state. updateAccount copies identity, token and
 * device data from a CloudAccount, clearAccountInfo resets them, and callers such as the account
 * receiver read uid directly.
 */
package com.jallevio.login.manager;

import com.huawei.cloudservice.CloudAccount;

import app.core.LogMaker;

@SuppressWarnings("unused")
public enum LoginDataManager {
    INSTANCE;
    public String userId = "";
    public String accessToken = "";
    public String uid = "";
    public String accountName;
    public String deviceId = "";
    public String csrfToken;

    String phone = "";
    String nickName;
    String serviceToken;
    String email = "";
    public String loginUserName;

    CloudAccount cloudAccount;

    public final void updateAccount(CloudAccount cloudAccount){
        this.cloudAccount = cloudAccount;
        if(cloudAccount!=null){
            // Values come from the account info bundle by string key; userId is then mirrored into
            // uid, so both hold the same id.
            accountName = cloudAccount.getAccountInfo().getString("accountName");
            userId = cloudAccount.getAccountInfo().getString("userId");
            uid = userId;
            serviceToken=cloudAccount.getServiceToken();
            loginUserName = cloudAccount.getAccountInfo().getString("loginUserName");
            String nickLog = "nickName====" + loginUserName;
            if (nickLog == null) {
                nickLog = "";
            }
            // The login user name is written to the info log under the devuser tag.
            LogMaker.getInstance().logInfo("devuser", nickLog);
            this.deviceId = cloudAccount.getDeviceId();
        }
    }

    /**
     * Resets these fields to empty strings rather than null.
     */
    public final void clearAccountInfo() {
        LogMaker.getInstance().logInfo("LoginDataManager", "clean account info");
        userId = "";
        accessToken = "";
        phone = "";
        email = "";
        accountName = "";
        csrfToken = "";
        nickName = "";
        loginUserName = "";
        serviceToken = "";
    }

}
