/*
 * Handles callbacks from the HMS push SDK. Event, token and push-state callbacks are logged and
 * passed to the superclass, and a non-empty token is also cached and uploaded through
 * PushTokenManager. A pass-through message is decoded as UTF-8 JSON into a SysMessage. If the
 * notification agreement for the current country allows it, the message becomes a notification
 * whose PendingIntent opens a web, product or order screen chosen by its service type. Malformed
 * or unrecognized messages are logged and dropped.
 */
package com.dorbebex.global.common.manager;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.order.view.OrderDetailActivity;
import com.android.vmalldata.bean.messageCenter.PushExtendParam;
import com.android.vmalldata.bean.messageCenter.SysMessage;
import com.android.vmalldata.manager.AgreementStatePreserver;
import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.Gson;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.jallevio.product.view.ProductWebActivity;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.hms.support.api.push.PushReceiver;
import com.jallevio.login.manager.PushTokenManager;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import app.core.LogMaker;
import app.core.NotificationHelper;

/**
 * 接收服务器推送的 HMS Core Push状态、RegistrationToken和透传消息等数据
 */
public class HuaweiPushReceiver extends PushReceiver {
    private static String TAG = "HuaweiPushReceiver";

    /**
     * One shared generator supplies the request codes for service-type notifications, so separate
     * notifications rarely share a PendingIntent.
     */
    @SuppressLint("TrulyRandom")
    private static SecureRandom random = new SecureRandom();

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        LogMaker.getInstance().logDebug(TAG, "onEvent()");
        super.onEvent(context, event, extras);
    }

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        LogMaker.getInstance().logDebug(TAG, "onToken()");
        super.onToken(context, token, extras);
        // 注册结果上报服务器
        if (!TextUtils.isEmpty(token)) {
            // Null or empty tokens are ignored, so only a real token is cached and sent to the
            // server.
            PushTokenManager pm = PushTokenManager.getInstance();
            pm.setPushToken(token);
            pm.uploadPushToken(context, token);
        }
    }

    /**
     * Returns false on every path: after showing a notification, after rejecting the message, and
     * after catching an exception.
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        LogMaker.getInstance().logDebug(TAG, "onPushMsg()");
        String content = "";
        try {
            content = new String(msg, StandardCharsets.UTF_8);
            // The agreement check runs before any JSON parsing, so with notifications switched off
            // the payload is never parsed.
            boolean isRecive = AgreementStatePreserver.isNeedReceivingNotification2(CommonUtils.getCountry());
            if (!isRecive) {//通知开关关闭
                LogMaker.getInstance().logInfo(TAG, "got receive switch off");
                return false;
            } else {//通知开关开启
                String title = "";//通知标题
                String msgConent = "";//通知内容
                // The random id is used only as the request code in the service-type branch; the
                // news branch uses the clock instead.
                int id = random.nextInt();
                // An empty payload gives null without calling Gson. Invalid JSON throws and ends
                // in the catch below.
                SysMessage sysMessage = BaseUtils.isEmpty(content) ? null : new Gson().fromJson(content, SysMessage.class);
                if (sysMessage == null) {
                    LogMaker.getInstance().logError(TAG, "got error content");
                    return false;
                }
                Intent intent = new Intent();
                PendingIntent pendingIntent;
                // For the four news types, extendparam holds a URL that goes straight into an
                // extra, so this branch skips the PushExtendParam parsing that the other branch
                // needs.
                if (TextUtils.equals(sysMessage.getServiceType(), "news_detail1")
                        || TextUtils.equals(sysMessage.getServiceType(), "news_detail2")
                        || TextUtils.equals(sysMessage.getServiceType(), "news_detail3")
                        || TextUtils.equals(sysMessage.getServiceType(), "news_detail4")) {
                    String message = sysMessage.getExtendparam();
                    if (TextUtils.isEmpty(message)) {
                        LogMaker.getInstance().logError(TAG, "got data empty!");
                        pendingIntent = null;
                    } else {
                        intent = new Intent(context, JallevioWapActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (TextUtils.equals(sysMessage.getServiceType(), "news_detail1")) {
                            // news_detail1 passes the URL under fcm_prd_url, and the other three
                            // news types pass it under fcm_url.
                            intent.putExtra("fcm_prd_url", message);
                        } else {
                            intent.putExtra("fcm_url", message);
                        }
                        // The request code is the current time in milliseconds cast to int, which
                        // keeps only the low 32 bits. FLAG_ONE_SHOT lets the PendingIntent be sent
                        // once.
                        pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
                    }
                    // With an empty URL, pendingIntent stays null and no notification is shown.
                    if (pendingIntent != null) {
                        title = sysMessage.getTitle();
                        msgConent = sysMessage.getMessage();
                        NotificationHelper.showNotification(context, title, msgConent, pendingIntent);
                    }
                    return false;
                } else {
                    // Here extendparam must be JSON. A null or empty value parses to null and is
                    // rejected below, while malformed JSON throws into the catch.
                    PushExtendParam pushExtendParam = new Gson().fromJson(sysMessage.getExtendparam(), PushExtendParam.class);
                    if (pushExtendParam == null) {
                        LogMaker.getInstance().logError(TAG, "got pushExtendParam error");
                        return false;
                    } else if (TextUtils.equals(sysMessage.getServiceType(), "1")) {
                        // 到货通知消息
                        LogMaker.getInstance().logDebug(TAG, "到货通知消息");
                        intent.setClass(context, ProductWebActivity.class);
                        intent.putExtra("prdId", pushExtendParam.getPrdId());
                        intent.putExtra("skuCode", pushExtendParam.getSku_code());
                    } else if (TextUtils.equals(sysMessage.getServiceType(), "2")) {
                        //发货通知类消息
                        LogMaker.getInstance().logDebug(TAG, "发货通知消息");
                        // Service types 2 and 3 build the same intent, the order detail screen
                        // with order_code; only their log lines differ.
                        intent.setClass(context, OrderDetailActivity.class);
                        intent.putExtra("order_code", pushExtendParam.getOrderCode());
                    } else if (TextUtils.equals(sysMessage.getServiceType(), "3")) {
                        //逾期未付款消息
                        LogMaker.getInstance().logDebug(TAG, "逾期未付款消息");
                        intent.setClass(context, OrderDetailActivity.class);
                        intent.putExtra("order_code", pushExtendParam.getOrderCode());
                    } else {
                        LogMaker.getInstance().logError(TAG, "got unknown service type");
                        return false;
                    }
                    // With FLAG_UPDATE_CURRENT, a repeated random request code would refresh the
                    // extras of the existing PendingIntent instead of creating a new one.
                    pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    title = sysMessage.getTitle();
                    msgConent = sysMessage.getMessage();
                    NotificationHelper.showNotification(context, title, msgConent, pendingIntent);
                    return false;
                }
            }

        } catch (Exception e) {
            // Only the method name is logged here, not the exception itself.
            LogMaker.getInstance().logError(TAG, "onPushMsg Exception:");
        }
        return false;
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        LogMaker.getInstance().logDebug(TAG, "onPushState()");
        super.onPushState(context, pushState);
    }
}
