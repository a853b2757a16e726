package com.huawei.secure.android.common.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Huawei secure SDK's safe broadcast receiver (not served): hands the broadcast,
 * wrapped in a SafeIntent, to onReceiveMsg and keeps an exception there from crashing the app.
 */
public abstract class SafeBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            onReceiveMsg(context, intent == null ? null : new SafeIntent(intent));
        } catch (RuntimeException e) {
            android.util.Log.e("SafeBroadcastReceiver", "onReceiveMsg failed", e);
        }
    }

    public abstract void onReceiveMsg(Context context, Intent intent);
}
