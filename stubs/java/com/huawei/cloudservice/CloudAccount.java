package com.huawei.cloudservice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.core.datatype.UserAccountInfo;
import com.huawei.hwid.core.datatype.UserInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.util.ArrayList;

/**
 * Stand-in for the Huawei account SDK's signed-in account (not served): the account that
 * CloudAccountManager keeps for this device, with its user data.
 */
public class CloudAccount {
    /** Error code given when a service of the account app is not available here. */
    public static final int ERROR_NOT_AVAILABLE = 3003;

    private final Bundle info;

    CloudAccount(Bundle info) {
        this.info = info;
    }

    /** accountName, userId, loginUserName, nickName, email, phone, ... */
    public Bundle getAccountInfo() {
        return new Bundle(info);
    }

    public int getSiteId() {
        return info.getInt("siteId", -1);
    }

    public String getServiceCountryCode() {
        return info.getString("countryCode", "");
    }

    public String getServiceToken() {
        return info.getString("serviceToken", "");
    }

    public String getDeviceId() {
        return info.getString("deviceId", "");
    }

    /** Answers the user's data: "userInfo" (UserInfo) and "userAccountInfo" (list of UserAccountInfo). */
    public void getUserInfo(Context context, String queryRange, CloudRequestHandler handler) {
        Bundle result = new Bundle();
        result.putParcelable("userInfo", new UserInfo(info.getString("nickName", ""),
                info.getString("loginUserName", ""), info.getString("headPictureUrl", "")));
        ArrayList<UserAccountInfo> accounts = new ArrayList<>();
        if (!TextUtils.isEmpty(info.getString("email"))) {
            accounts.add(new UserAccountInfo("1", info.getString("email"), "1"));
        }
        if (!TextUtils.isEmpty(info.getString("phone"))) {
            accounts.add(new UserAccountInfo("2", info.getString("phone"), "1"));
        }
        result.putParcelableArrayList("userAccountInfo", accounts);
        handler.onFinish(result);
    }

    /** The account app's cross-site authorization screen is not part of this stand-in. */
    public void getRemoteAccessAuthorizeIntent(Activity activity, IntentResultHandler handler) {
        handler.onError(new ErrorStatus(ERROR_NOT_AVAILABLE, "remote access authorization is not available"));
    }
}
