/*
 * Restarts the app by scheduling the splash screen to open about one second later through
 * AlarmManager, then finishing the tracked activities so the current UI closes.
 */
package com.dorbebex.global.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorbebex.global.splash.fragment.SplashActivity;
import com.dorbebex.global.utils.common.LiveActivityManager;

public class RestartApp {

    /**
     * 自动重启
     */
    public static void restartAPP(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(context, 0,
                intent, Intent.FLAG_ACTIVITY_NEW_TASK);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device, so a sleeping device opens the
        // splash only once it wakes.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent);
        // Activities are finished only after the alarm is set, so the restart is already scheduled
        // when the UI goes away.
        LiveActivityManager.getInstance().finishActivity();
    }
}
