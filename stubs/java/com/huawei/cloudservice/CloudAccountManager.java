package com.huawei.cloudservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.util.UUID;

/**
 * Stand-in for the Huawei account SDK's account manager (not served). Sign-in is not rebuilt:
 * the device's account is the one stored with addAccount (as the account app would store it when
 * the user signs in there); getAccountsByType hands it to the app, or reports that no account is
 * signed in. Logging out removes it and broadcasts com.huawei.hwid.ACTION_REMOVE_ACCOUNT.
 */
public final class CloudAccountManager {
    /** Error code given when no account is signed in on this device. */
    public static final int ERROR_NO_ACCOUNT = 3002;

    private static final String STORE = "hwid_device_account";
    private static final String[] KEYS = {"userId", "accountName", "loginUserName", "nickName",
            "headPictureUrl", "email", "phone", "countryCode", "serviceToken", "deviceId"};

    private CloudAccountManager() {
    }

    /**
     * Signs an account in on this device (the account app's job). siteId and countryCode are the
     * account's service site and country.
     */
    public static void addAccount(Context context, String userId, String loginUserName, String nickName,
                                  String email, String phone, int siteId, String countryCode) {
        store(context).edit()
                .putString("userId", userId)
                .putString("accountName", loginUserName)
                .putString("loginUserName", loginUserName)
                .putString("nickName", nickName)
                .putString("email", email)
                .putString("phone", phone)
                .putInt("siteId", siteId)
                .putString("countryCode", countryCode)
                .putString("serviceToken", UUID.randomUUID().toString())
                .putString("deviceId", UUID.randomUUID().toString())
                .apply();
    }

    private static SharedPreferences store(Context context) {
        return context.getApplicationContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    static CloudAccount current(Context context) {
        SharedPreferences sp = store(context);
        if (TextUtils.isEmpty(sp.getString("userId", ""))) {
            return null;
        }
        Bundle info = new Bundle();
        for (String key : KEYS) {
            info.putString(key, sp.getString(key, ""));
        }
        info.putInt("siteId", sp.getInt("siteId", -1));
        return new CloudAccount(info);
    }

    /** The account service is this stand-in, so it is always there. */
    public static boolean checkIsInstallHuaweiAccount(Context context) {
        return true;
    }

    public static void initial(Context context, Bundle bundle, CloudRequestHandler handler) {
        handler.onFinish(new Bundle());
    }

    /** Hands the device's account to the handler, or reports ERROR_NO_ACCOUNT. */
    public static void getAccountsByType(Context context, String type, Bundle bundle, LoginHandler handler) {
        CloudAccount account = current(context);
        if (account == null) {
            handler.onError(new ErrorStatus(ERROR_NO_ACCOUNT, "no account is signed in on this device"));
            return;
        }
        CloudAccount[] accounts = {account};
        handler.onLogin(accounts, 0);
        handler.onFinish(accounts);
    }

    /** Re-reads the device's account. */
    public static void updateHwId(Activity activity, Bundle bundle, CloudRequestHandler handler) {
        if (current(activity) == null) {
            handler.onError(new ErrorStatus(ERROR_NO_ACCOUNT, "no account is signed in on this device"));
        } else {
            handler.onFinish(new Bundle());
        }
    }

    /** Signs the account with this user id out of the device. */
    public static void logoutHwIdByUserId(Context context, String userId, CloudRequestHandler handler, Bundle bundle) {
        CloudAccount account = current(context);
        if (account == null || !TextUtils.equals(userId, account.getAccountInfo().getString("userId"))) {
            handler.onError(new ErrorStatus(ERROR_NO_ACCOUNT, "this account is not signed in"));
            return;
        }
        store(context).edit().clear().apply();
        handler.onFinish(new Bundle());
        Intent removed = new Intent("com.huawei.hwid.ACTION_REMOVE_ACCOUNT");
        removed.putExtra("userId", userId);
        removed.setPackage(context.getPackageName());
        context.sendBroadcast(removed);
    }

    /** Drops what the SDK cached for the app (the device's account stays). */
    public static void clearAccountData(Context context) {
    }
}
