/*
 * Checks the activities LiveActivityManager tracks; JallevioWapActivity adds itself to that list
 * in onCreate and removes itself in onDestroy.
 */
package com.dorbebex.global.messageCenter.utils;

import android.app.Activity;
import android.content.Context;

import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.utils.common.LiveActivityManager;

import java.lang.ref.WeakReference;

/**
 * Whether the home screen is open behind a page that a notification opened directly.
 */
public final class JumpHomePageUtils {
    private JumpHomePageUtils() {
    }

    /**
     * Returns true at the first home activity that is not finishing; a cleared weak reference
     * gives null, which fails instanceof and is skipped, and an empty list gives false.
     */
    public static boolean isExitHomeActivity(Context context) {
        for (WeakReference<Activity> reference : LiveActivityManager.getInstance().getActivities()) {
            Activity activity = reference.get();
            if (activity instanceof JallevioWapActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
