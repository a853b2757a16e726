package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the HMS push kit's messaging service (not served). It is started with the action
 * com.huawei.push.action.MESSAGING_EVENT; the extra "message_type" says what happened:
 * "received_message" (the extras are the message), "new_token" (extra "device_token"),
 * "send_error" (extras "message_id", "error"), "token_error" (extra "error").
 */
public class HmsMessageService extends Service {
    public static final String ACTION = "com.huawei.push.action.MESSAGING_EVENT";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            String type = extras.getString("message_type", "");
            switch (type) {
                case "received_message":
                    onMessageReceived(new RemoteMessage(extras));
                    break;
                case "new_token":
                    onNewToken(extras.getString("device_token"));
                    break;
                case "send_error":
                    onSendError(extras.getString("message_id"), new Exception(extras.getString("error")));
                    break;
                case "token_error":
                    onTokenError(new Exception(extras.getString("error")));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String messageId, Exception exception) {
    }

    public void onTokenError(Exception exception) {
    }
}
