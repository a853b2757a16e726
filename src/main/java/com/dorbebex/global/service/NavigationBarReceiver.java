/*
 * Broadcast receiver whose message callback has an empty body, so any intent delivered to it is
 * accepted and ignored.
 */
package com.dorbebex.global.service;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class NavigationBarReceiver extends SafeBroadcastReceiver {
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
    }
}
