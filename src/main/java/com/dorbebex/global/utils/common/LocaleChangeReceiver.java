/*
 * Finishes every activity in LiveActivityManager's main list when a locale-changed broadcast
 * arrives; other actions are ignored.
 */
package com.dorbebex.global.utils.common;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import app.core.LogMaker;

/**
 * 类描述：监听语言更换广播
 */
public class LocaleChangeReceiver extends SafeBroadcastReceiver {

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        if(intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)){
            LogMaker.getInstance().logError("LocaleChangeReceiver","Language change");
            // Only the main list is finished; activities in the prd list are left open.
            LiveActivityManager.getInstance().finishActivity();
        }
    }
}
