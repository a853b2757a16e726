/*
 * Receives push messages and token callbacks from the push SDK and turns data messages into
 * tappable system notifications. onMessageReceived logs the message and checks the per-country
 * receive switch in the shared agreement state. It then parses the data payload into a SysMessage
 * through parseSysMessage, picks a target activity by service type, and passes a PendingIntent to
 * NotificationHelper. The news_detail types carry a bare web URL in extendparam, while the numeric
 * types carry PushExtendParam JSON there. onNewToken keeps a non-empty token in the token manager
 * and in preferences, and sends it out through both the uploader task and the manager's report
 * call.
 */
package com.dorbebex.global.common.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.vmalldata.bean.messageCenter.PushExtendParam;
import com.android.vmalldata.bean.messageCenter.SysMessage;
import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.jallevio.personalcenter.PersonalCenterSubpageActivity;
import com.jallevio.product.view.ProductWebActivity;

import java.security.SecureRandom;
import java.util.Arrays;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.LogMaker;
import app.core.NotificationHelper;
import app.core.PushTokenManager;
import app.core.PushTokenUploader;
import app.core.BaseHttpClient;

/**
 * 接收Push
 */
public class HmsPushService extends HmsMessageService
{
    /**
     * 常量
     */
    private static final String TAG = "HmsPushService";
    
    /**
     * Shared by every message received by this class. Its next int becomes the request code of the
     * PendingIntent in the numeric-type branch, so two notifications rarely share a code and
     * rarely overwrite each other's extras through FLAG_UPDATE_CURRENT.
     */
    private static SecureRandom random = new SecureRandom();
    
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        LogMaker.getInstance().logInfo(TAG, "onMessageReceived");
        // Dumps the message's header fields at info level before any filtering, so even messages
        // dropped by the checks below still appear in the log.
        LogMaker.getInstance().logInfo(TAG,
                "getCollapseKey: " + remoteMessage.getCollapseKey() + "\n getData: " + remoteMessage.getData()
                        + "\n getFrom: " + remoteMessage.getFrom() + "\n getTo: " + remoteMessage.getTo()
                        + "\n getMessageId: " + remoteMessage.getMessageId() + "\n getOriginalUrgency: "
                        + remoteMessage.getOriginalUrgency() + "\n getUrgency: " + remoteMessage.getUrgency()
                        + "\n getSendTime: " + remoteMessage.getSentTime() + "\n getMessageType: "
                        + remoteMessage.getMessageType() + "\n getTtl: " + remoteMessage.getTtl());
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Only messages that carry a notification part log its fields. Data-only messages skip
        // this block and are handled purely from getData below.
        if (notification != null) {
            LogMaker.getInstance().logInfo(TAG,
                    "\n getImageUrl: " + notification.getImageUrl() + "\n getTitle: " + notification.getTitle()
                            + "\n getTitleLocalizationKey: " + notification.getTitleLocalizationKey()
                            + "\n getTitleLocalizationArgs: " + Arrays.toString(notification.getTitleLocalizationArgs())
                            + "\n getBody: " + notification.getBody() + "\n getBodyLocalizationKey: "
                            + notification.getBodyLocalizationKey() + "\n getBodyLocalizationArgs: "
                            + Arrays.toString(notification.getBodyLocalizationArgs()) + "\n getIcon: "
                            + notification.getIcon() + "\n getSound: " + notification.getSound()
                            + "\n getTag: " + notification.getTag() + "\n getColor: " + notification.getColor()
                            + "\n getClickAction: " + notification.getClickAction() + "\n getChannelId: "
                            + notification.getChannelId() + "\n getLink: " + notification.getLink()
                            + "\n getNotifyId: " + notification.getNotifyId());
        }
        // The superclass runs before any of the checks, so it sees every message, including those
        // that are dropped later.
        super.onMessageReceived(remoteMessage);
        Context context = getApplicationContext();
        String data = remoteMessage.getData();
        AgreementStateBase agreementState = AgreementStateStore.SingletonHolder.INSTANCE;
        String country = CommonUtils.getCountry();
        // 当前国家没有配置时同样视为关闭接收
        boolean hasCountryConfig = !TextUtils.isEmpty(country) && agreementState.stateMap != null
                && agreementState.stateMap.containsKey(country);
        // Because of short-circuiting, get(country) is reached only when the country is non-empty,
        // the map is non-null and the map contains that key. If any of these fails, or the stored
        // state says not to receive, the message is dropped before its payload is parsed.
        if (!hasCountryConfig || !agreementState.stateMap.get(country).isNeedReceivingNotification()) {
            LogMaker.getInstance().logDebug(TAG, "got receive switch off");
            return;
        }
        // Drawn before parsing, so a value is consumed even when the payload turns out to be
        // unusable. Only the numeric-type branch reads it.
        int nextId = random.nextInt();
        // Null here covers both an empty payload and malformed JSON, since parseSysMessage folds
        // both into a null return.
        SysMessage messageData = parseSysMessage(data);
        if (messageData == null) {
            LogMaker.getInstance().logError(TAG, "got error content");
            return;
        }
        
        Intent pushIntent = null;
        PendingIntent pendingIntent = null;
        // The four news_detail types treat extendparam as a plain URL and never parse it as JSON.
        // Every other type, including unknown ones, takes the JSON branch below.
        if (TextUtils.equals(messageData.getServiceType(), "news_detail1")
                || TextUtils.equals(messageData.getServiceType(), "news_detail2")
                || TextUtils.equals(messageData.getServiceType(), "news_detail3")
                || TextUtils.equals(messageData.getServiceType(), "news_detail4")) {
            String webUrl = messageData.getExtendparam();
            if (TextUtils.isEmpty(webUrl)) {
                LogMaker.getInstance().logError(TAG, "got data empty!");
            } else {
                // 打开WEB页面
                pushIntent = new Intent(context, JallevioWapActivity.class);
                // When the web activity is already in the task, the activities above it are
                // cleared on tap, so it is not stacked a second time.
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // news_detail1 passes the URL under fcm_prd_url and the other three under fcm_url,
                // so the web activity can tell them apart by extra key alone.
                if (TextUtils.equals(messageData.getServiceType(), "news_detail1")) {
                    pushIntent.putExtra("fcm_prd_url", webUrl);
                } else {
                    pushIntent.putExtra("fcm_url", webUrl);
                }
                // The request code is the current time in milliseconds cast to int, which keeps
                // only the low 32 bits. FLAG_ONE_SHOT lets the intent fire only once.
                pendingIntent = PendingIntent.getActivity(context,
                        (int) System.currentTimeMillis(),
                        pushIntent,
                        PendingIntent.FLAG_ONE_SHOT);
            }
            // An empty URL leaves pendingIntent null, so for that message nothing is shown and the
            // method simply ends.
            if (null != pendingIntent) {
                NotificationHelper.showNotification(context,
                        messageData.getTitle()
                        , messageData.getMessage()
                        , pendingIntent);
            }
        } else {
            // For every other service type, extendparam must be PushExtendParam JSON. Types other
            // than 1, 2, 3, 6 and 16 show no notification.
            pushIntent = new Intent();
            PushExtendParam pushExtendParam;
            try {
                // The extendparam string is parsed a second time, now as JSON. A syntax error is
                // caught and then treated the same as a null result.
                pushExtendParam = new SafeGsonUtils().fromJson(messageData.getExtendparam(), PushExtendParam.class);
            } catch (JsonSyntaxException e) {
                pushExtendParam = null;
                LogMaker.getInstance().logError(TAG, "JsonSyntaxException");
            }
            
            if (null == pushExtendParam) {
                LogMaker.getInstance().logError(TAG, "got pushExtendParam error");
            } else {
                if (TextUtils.equals(messageData.getServiceType(), "1")) { // 到货通知消息
                    LogMaker.getInstance().logInfo(TAG, "到货通知消息");
                    
                    pushIntent.setClass(context, ProductWebActivity.class);
                    
                    // Arrival notices open the product page keyed by product id and SKU code taken
                    // from the extend parameters.
                    pushIntent.putExtra("prdId", pushExtendParam.getPrdId());
                    pushIntent.putExtra("skuCode", pushExtendParam.getSku_code());
                    
                } else if (TextUtils.equals(messageData.getServiceType(), "2")) { // 发货通知消息
                    LogMaker.getInstance().logInfo(TAG, "发货通知消息");
                    
                    pushIntent.setClass(context, PersonalCenterSubpageActivity.class);
                    
                    pushIntent.putExtra("order_code", pushExtendParam.getOrderCode());
                    // Types 2 and 3 pass the message's area code as countryCode, together with the
                    // order code and the order_detail mark.
                    pushIntent.putExtra("countryCode", messageData.getAreaCode());
                    pushIntent.putExtra("mark", "order_detail");
                } else if (TextUtils.equals(messageData.getServiceType(), "3")) { // 逾期未付款消息
                    LogMaker.getInstance().logInfo(TAG, "逾期未付款消息");
                    
                    pushIntent.setClass(context, PersonalCenterSubpageActivity.class);
                    
                    pushIntent.putExtra("order_code", pushExtendParam.getOrderCode());
                    pushIntent.putExtra("countryCode", messageData.getAreaCode());
                    pushIntent.putExtra("mark", "order_detail");
                } else if (TextUtils.equals(messageData.getServiceType(), "6")) { // 物流消息
                    LogMaker.getInstance().logInfo(TAG, "物流消息");
                    
                    pushIntent.setClass(context, PersonalCenterSubpageActivity.class);
                    
                    pushIntent.putExtra("order_code", pushExtendParam.getOrderCode());
                    // Unlike types 2 and 3, the logistics type sends no countryCode extra.
                    pushIntent.putExtra("mark", "order_detail");
                    
                } else if (TextUtils.equals(messageData.getServiceType(), "16")) { // 收集单
                    LogMaker.getInstance().logInfo(TAG, "收集单");
                    
                    pushIntent.setClass(context, PersonalCenterSubpageActivity.class);
                    
                    // Type 16 reads nothing from pushExtendParam, yet this branch is reached only
                    // when pushExtendParam parsed to non-null, so a bad extendparam still
                    // suppresses it.
                    pushIntent.putExtra("mark", "collection_list");
                } else {
                    LogMaker.getInstance().logError(TAG, "got unsupported service type");
                    return;
                }
                // Unlike the web branch, this intent is not one-shot and uses the random nextId
                // instead of a time-based code.
                pendingIntent = PendingIntent.getActivity(context, nextId, pushIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper.showNotification(context,
                        messageData.getTitle()
                        , messageData.getMessage()
                        , pendingIntent);
            }
        }
    }
    @Override
    public void onSendError(String errMsg,Exception exception) {
        // Send errors are only logged and passed to the superclass. No retry happens here.
        LogMaker.getInstance().logError(TAG, "onSendError : " + errMsg);
        super.onSendError(errMsg,exception);

    }

    @Override
    public void onNewToken(String token) {
        LogMaker.getInstance().logInfo(TAG, "onNewToken");
        super.onNewToken(token);
        // A null or empty token is ignored entirely, which leaves the previously stored token
        // untouched in memory and preferences.
        if (!TextUtils.isEmpty(token)) {
            // The token is set on the shared manager first, so any later reader of pushToken sees
            // the new value before the upload completes.
            PushTokenManager.SingletonHolder.getInstance().pushToken = token;
            Context context = getApplicationContext();
            PushTokenUploader pushTokenUploader = new PushTokenUploader(context,token);
            // The uploader is handed to BaseHttpClient.runTask. After that the token is saved
            // under the pushToken preference key and reported again through the manager with the
            // argument "1".
            BaseHttpClient.runTask(pushTokenUploader);
            SharedPerformanceManager.newInstance().saveString("pushToken",token);
            //上报token
            PushTokenManager.SingletonHolder.getInstance().reportPushToken(getApplicationContext(),"1");
        }

    }
    @Override
    public void onTokenError(Exception e) {
        // Only e.getMessage() is logged, so a null exception here would throw before the
        // superclass is called.
        LogMaker.getInstance().logInfo(TAG, "onTokenError() = " + e.getMessage());
        super.onTokenError(e);
    }

    /**
     * Returns null for an empty payload or a JSON syntax error, so callers need just one null
     * check. Whatever SafeGsonUtils returns for other input is passed through unchanged.
     */
    private static SysMessage parseSysMessage(String json) {
        if (BaseUtils.isEmpty(json)) {
            return null;
        }
        SysMessage data;
        try {
            SafeGsonUtils utils = new SafeGsonUtils();
            data = utils.fromJson(json, SysMessage.class);
        } catch (JsonSyntaxException e) {
            data = null;
            LogMaker.getInstance().logError(TAG, "JsonSyntaxException");
        }
        return data;
    }
}
