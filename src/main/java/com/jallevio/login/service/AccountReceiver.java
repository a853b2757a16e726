/*
 * Handles the HMS account-removed broadcast and ignores all other actions. When the removed
 * account matches the signed-in user, it saves that user's agreement states, wipes stored login
 * keys, clears every login holder and the session, and cancels notifications. It then raises one
 * of two login events, depending on whether a logout was already in progress, which marks a
 * re-login rather than a plain logout.
 */
package com.jallevio.login.service;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.jallevio.login.LoginManager;
import com.jallevio.login.entities.LoginEventEntity;
import com.jallevio.login.manager.LiteLoginDataManager;
import com.jallevio.login.manager.LoginDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.LoginSession;
import app.core.LogMaker;
import app.core.PersonalSharedManager;
import app.core.PushTokenManager;

public class AccountReceiver extends SafeBroadcastReceiver {

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogMaker.getInstance().logInfo("AccountReceiver", "退出登录1");
        if (context == null || intent == null) {
            LogMaker.getInstance().logInfo("AccountReceiver", "no context or intent");
            return;
        }
        String action = intent.getAction();
        if("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
            final String accountId = intent.getStringExtra("userId");
            String liteUserId = LiteLoginDataManager.INSTANCE.userId;
            // Fall back to the cloud account uid when no lite login is present
            String siteUserID = "".equals(liteUserId) ? LoginDataManager.INSTANCE.uid : liteUserId;
            // An empty extra, or an id different from the current user, ends handling, so removing
            // some other account leaves this session intact.
            if (BaseUtils.isEmpty(accountId)) {
                return;
            }
            if (!accountId.equals(siteUserID)) {
                return;
            }
            LogMaker.getInstance().logInfo("AccountReceiver", "退出登录校验成功");
            // Agreement states are copied into the removed user's own preferences, keyed by
            // accountId, so they stay tied to that account.
            AgreementStateBase agreementState = AgreementStateStore.SingletonHolder.INSTANCE;
            SharedPerformanceManager userSp = PersonalSharedManager.getInstance(accountId);
            Map stateMap = agreementState.stateMap;
            if (stateMap != null) {
                ArrayList stateList = new ArrayList<>(stateMap.values());
                if (!BaseUtils.isListEmpty(stateList)) {
                    String stateJson;
                    try {
                        stateJson = new SafeGsonUtils().toJson(stateList, List.class);
                    } catch (JsonSyntaxException e) {
                        LogMaker.getInstance().logError("AgreementStatePreserverWrapper", "savAccountInfo");
                        stateJson = "";
                    }
                    userSp.saveString("NATIVE_SITES_AGREEMENT_STATE_LIST", stateJson);
                }
            }
            // Removes the persisted login keys from the default store; a null store skips this
            // step.
            SharedPerformanceManager sp = SharedPerformanceManager.newInstance();
            if (sp != null) {
                sp.deleteValue("uid");
                sp.deleteValue("accessToken");
                sp.deleteValue("is_auto_login");
                sp.deleteValue("key_cross_site_login");
                sp.deleteValue("login_status");
                sp.deleteValue("key_last_logged_in_time");
            }
            LoginManager.getInstance();
            LoginManager.clearUserData();
            LoginManager.getInstance();
            LoginManager.setUserToken("");
            CloudAccountManager.clearAccountData(context);
            // The state holder may be absent, in which case no state change is posted.
            LoginManager loginManager = LoginManager.INSTANCE;
            if (loginManager.loginStateHolder != null) {
                loginManager.loginStateHolder.setState(4099);
            }
            // The session and notifications are cleared in both branches, before the event is
            // chosen.
            LoginSession.getInstance(context).clear();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancelAll();
            }
            // A logout already in progress means this removal is part of a re-login: the flag is
            // reset and event 105 is sent. Otherwise the login state is posted, the push token is
            // reported with "3" and event 104 is sent.
            LoginManager.getInstance();
            if (LoginManager.isLoggingOut()) {
                LogMaker.getInstance().logInfo("AccountReceiver", "account reLogin");
                LoginManager.getInstance();
                LoginManager.resetLogoutState();
                new LoginEventEntity(105).sendToTarget();
            } else {
                LogMaker.getInstance().logInfo("AccountReceiver", "account logout");
                LoginManager.getInstance();
                LoginManager.postLoginState(context.getApplicationContext());
                PushTokenManager.SingletonHolder.getInstance().reportPushToken(context, "3");
                new LoginEventEntity(104).sendToTarget();
            }
        }
    }
}
