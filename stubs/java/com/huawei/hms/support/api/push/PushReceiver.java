package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the HMS push SDK's broadcast receiver (not served). It dispatches the push
 * broadcasts: com.huawei.android.push.intent.REGISTRATION (extra "device_token") to onToken,
 * com.huawei.android.push.intent.RECEIVE (extra "msg_data", bytes) to onPushMsg,
 * com.huawei.intent.action.PUSH_STATE (extra "push_state") to onPushState, and
 * com.huawei.android.push.intent.CLICK to onEvent.
 */
public abstract class PushReceiver extends BroadcastReceiver {
    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN,
        PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        switch (intent.getAction()) {
            case "com.huawei.android.push.intent.REGISTRATION":
                onToken(context, extras.getString("device_token"), extras);
                break;
            case "com.huawei.android.push.intent.RECEIVE":
                byte[] msg = extras.getByteArray("msg_data");
                onPushMsg(context, msg == null ? new byte[0] : msg, extras);
                break;
            case "com.huawei.intent.action.PUSH_STATE":
                onPushState(context, extras.getBoolean("push_state"));
                break;
            case "com.huawei.android.push.intent.CLICK":
                // In this stub every click broadcast is reported as NOTIFICATION_OPENED, so
                // NOTIFICATION_CLICK_BTN and PLUGINRSP are never passed to onEvent, unlike the
                // push SDK, which also reports notification button clicks and plugin responses
                // through those two values.
                onEvent(context, Event.NOTIFICATION_OPENED, extras);
                break;
            default:
                break;
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean pushState) {
    }
}
