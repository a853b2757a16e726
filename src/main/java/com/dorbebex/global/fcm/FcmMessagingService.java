/*
 * Turns incoming Firebase push messages into stored message records and, where possible, system
 * notifications. onMessageReceived first checks the current country's agreement switch. It then
 * reads title and body from the notification part and news_detail1 to news_detail5 from the data
 * map, and chooses what to show by the WAP_COUNTRY preference. showNotification saves the message
 * and starts UnreadMsgTask before deciding whether to post. createPendingIntent turns break_url
 * into a product page or falls back to a web page for url. The dbManager field is set in
 * onMessageReceived and read by saveMessage.
 */
package com.dorbebex.global.fcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.vmalldata.bean.messageCenter.ActMessageFcm;
import com.android.vmalldata.manager.MessageDatabaseOpenHelper;
import com.android.vmalldata.utils.CommonUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dorbebex.global.common.view.ShopDocWebActivity;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.product.view.ProductWebActivity;

import java.util.Map;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.NotificationHelper;
import app.core.UnreadMsgTask;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class FcmMessagingService extends FirebaseMessagingService {
    private final static String TAG = "FcmMessagingService";
    /**
     * Null until the first message passes the country check.
     */
    DbManager dbManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogMaker.getInstance().logDebug(TAG, "onMessageReceived");
        if (remoteMessage == null) {
            return;
        }
        AgreementStateBase agreementState = AgreementStateStore.SingletonHolder.INSTANCE;
        String country = CommonUtils.getCountry();
        // Notifications are only shown when the current country's switch is known and on
        boolean hasCountryState = !TextUtils.isEmpty(country) && agreementState.stateMap != null
                && agreementState.stateMap.containsKey(country);
        // containsKey is checked first, so get(country) runs only for a country in the map.
        if (!hasCountryState || !agreementState.stateMap.get(country).isNeedReceivingNotification()) {
            LogMaker.getInstance().logDebug(TAG, "got receive switch off");
            return;
        }
        dbManager = MessageDatabaseOpenHelper.getInstance().db;
        String title = "";
        String body = "";
        // A data-only message leaves title and body empty, so it may be saved but is never posted.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            title = notification.getTitle();
            body = notification.getBody();
        }

        String news_detail1 = "";
        String news_detail2 = "";
        String news_detail3 = "";
        String news_detail4 = "";
        String news_detail5 = "";

        // A missing key yields null, which TextUtils.isEmpty below treats as empty.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> dataMap = remoteMessage.getData();
            news_detail1 = dataMap.get("news_detail1");
            news_detail2 = dataMap.get("news_detail2");
            news_detail3 = dataMap.get("news_detail3");
            news_detail4 = dataMap.get("news_detail4");
            news_detail5 = dataMap.get("news_detail5");
        }

        // Takes the first non-empty of news_detail2 to news_detail5; for example, detail2 empty
        // and detail3 "x" gives "x".
        String content = "";
        if (!TextUtils.isEmpty(news_detail2)) {
            content = news_detail2;
        } else if (!TextUtils.isEmpty(news_detail3)) {
            content = news_detail3;
        } else if (!TextUtils.isEmpty(news_detail4)) {
            content = news_detail4;
        } else if (!TextUtils.isEmpty(news_detail5)) {
            content = news_detail5;
        }

        // With WAP_COUNTRY on, only messages carrying news_detail5 are shown, with it as the url.
        // Otherwise only messages without it are shown, so content comes from news_detail2 to
        // news_detail4. news_detail1 is the break url in both cases.
        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            if (!TextUtils.isEmpty(news_detail5)) {
                showNotification(title, body, news_detail5, news_detail1);
            }
        } else {
            if (TextUtils.isEmpty(news_detail5)) {
                showNotification(title, body, content, news_detail1);
            }
        }
    }

    @Override
    public void onDeletedMessages() {
        LogMaker.getInstance().logDebug(TAG, "onDeletedMessages");
        super.onDeletedMessages();
    }

    /**
     * break_url wins over url whenever a product id can be taken from it. Returns null only when both are empty.
     */
    private static PendingIntent createPendingIntent(Context context, String url, String break_url) {
        // Returning null makes showNotification skip posting; the message is already saved by
        // then.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(break_url)) {
            LogMaker.getInstance().logError(TAG, "got data empty!");
            return null;
        }
        Intent intent = new Intent();

        String prdId = "";
        String skuCode = "";
        if (!TextUtils.isEmpty(break_url)) {
            String sUrl = break_url;
            // Example: "shop/item/12345.html#S9" gives skuCode "S9", cutting at ".html" leaves
            // "shop/item/12345", and the last slash yields prdId "12345". A "#", ".html" or "/" at
            // index 0 is ignored.
            int iJin = sUrl.lastIndexOf("#");
            if (iJin > 0) {
                skuCode = sUrl.substring(iJin + 1);
            }
            int iHtml = sUrl.lastIndexOf(".html");
            if (iHtml > 0) {
                sUrl = sUrl.substring(0, iHtml);
            }
            int iLevel = sUrl.lastIndexOf("/");
            if (iLevel > 0) {
                prdId = sUrl.substring(iLevel + 1);
            }
            // When no prdId could be taken from break_url, url is used below instead.
            if (!TextUtils.isEmpty(prdId)) {
                intent.setClass(context, ProductWebActivity.class);
                intent.putExtra("prdId", prdId);
                intent.putExtra("skuCode", skuCode);
            }
        }
        // url is used only when break_url gave no prdId; WAP_COUNTRY picks the lite or native web
        // activity and the matching fcm_type.
        if (TextUtils.isEmpty(prdId) && !TextUtils.isEmpty(url)) {
            if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                intent.setClass(context, JallevioWapActivity.class);
                intent.putExtra("fcm_type", "fcm_type_lite");
            } else {
                intent.setClass(context, ShopDocWebActivity.class);
                intent.putExtra("fcm_type", "fcm_type_native");
            }
            intent.putExtra("url", url);
        }

        // The current time cast to int gives varying request codes, so notifications do not share
        // one PendingIntent; FLAG_ONE_SHOT allows a single send.
        return PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * Stores one ActMessageFcm with the current time as both the first argument and the push time
     * string, plus the encrypted refresh token and country. A DbException is only logged.
     */
    private void saveMessage(String title, String body, String message, String breakUrl) {
        long loginTime = System.currentTimeMillis();
        try {
            String pushTime = String.valueOf(loginTime);
            String refragh_token = "";
            refragh_token = BaseUtils.encrypt(LoginManager.getInstance().getRefreshToken());
            String country = CommonUtils.getCountry();
            ActMessageFcm message1 = new ActMessageFcm(loginTime, title, body, "0", pushTime, message, breakUrl, refragh_token, country);
            dbManager.save(message1);
        } catch (DbException e) {
            LogMaker.getInstance().logInfo(TAG, "DbException");
        }
    }

    private void showNotification(String title, String body, String url, String breakUrl) {
        // Runs before any check, so every message reaching here is stored and UnreadMsgTask starts
        // even if nothing is posted.
        saveMessage(title, body, url, breakUrl);
        BaseHttpClient.runTask(new UnreadMsgTask(this));
        // A null or empty title or body ends here without a notification.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
            return;
        }
        PendingIntent pendingIntent = createPendingIntent(this, url, breakUrl);
        if (pendingIntent == null) {
            return;
        }

        NotificationHelper.showNotification(this, title, body, pendingIntent);
    }
}
