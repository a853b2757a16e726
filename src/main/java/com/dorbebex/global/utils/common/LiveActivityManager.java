/*
 * Keeps a shared registry of open activities held as weak references, so being listed does not
 * keep a finished activity in memory. Callers add activities to the main list and remove them as
 * they close. finishActivity closes every activity in that list, and finishHomeActivity closes
 * only the JallevioWapActivity entries. A second list, the prd list, holds at most two activities:
 * adding a third finishes and drops the oldest. Only the prd-list methods are synchronized; the
 * main-list methods take no lock.
 */
package com.dorbebex.global.utils.common;

import android.app.Activity;

import com.dorbebex.global.home.view.JallevioWapActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.LogMaker;

/**
 * 类描述：Activity 管理类
 */
public class LiveActivityManager {

    private static final String TAG = "LiveActivityManager";

    /**
     * Main registry; an entry whose activity has been garbage-collected stays until it is removed
     * or the list is cleared.
     */
    private ArrayList<WeakReference<Activity>> activities;

    /**
     * Activities in insertion order, capped at two entries by addPrdActivity.
     */
    private ArrayList<WeakReference<Activity>> prdActivityList;

    public LiveActivityManager() {
        activities = new ArrayList<>();
        prdActivityList = new ArrayList<>();
    }

    public static LiveActivityManager getInstance() {
        // Holder's static field is created when Holder is first loaded, which by Java
        // class-loading rules is the first call here.
        return Holder.instance;
    }

    public void addActivity(Activity activity) {
        WeakReference<Activity> value = new WeakReference<>(activity);
        activities.add(value);
    }

    /**
     * Returns the live list itself, so a caller's changes alter the registry.
     */
    public ArrayList<WeakReference<Activity>> getActivities() {
        return activities;
    }

    /**
     * 关闭所有activiity
     */
    public void finishActivity() {

        // Cleared references are skipped, and the list is emptied afterwards whether or not each
        // activity could be finished.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == null || activities.get(i).get() == null
                    || activities.get(i).get() == null) {
                continue;
            }
            activities.get(i).get().finish();
        }
        activities.clear();
    }

    /**
     * 关闭商城的home页面
     */
    public void finishHomeActivity() {

        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) != null && activities.get(i).get() != null) {
                Activity activity = activities.get(i).get();
                if (activity instanceof JallevioWapActivity) {
                    if (activities.get(i).get() != null) {
                        activities.get(i).get().finish();
                    }
                    // Removing shifts later entries left, so i steps back to avoid skipping the
                    // entry that moved into this slot.
                    activities.remove(i);
                    i--;
                }
            }
        }
    }

    public void removeActivity(Activity activity) {
        // index starts past the end as a not-found marker; only the first match is removed, so an
        // activity added twice stays listed once.
        int index = activities.size();
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == null || activities.get(i).get() == null
                    || activities.get(i).get() == null) {
                continue;
            }
            if (activities.get(i).get().equals(activity)) {
                index = i;
                break;
            }
        }
        if (index < activities.size()) {
            activities.remove(index);
        }
    }

    public synchronized void addPrdActivity(Activity activity) {
        // With two entries already held, the oldest is finished if still reachable and dropped, so
        // the list never exceeds two. Example: holding A and B, adding C finishes A and leaves B,
        // C.
        if (prdActivityList.size() >= 2) {
            if (prdActivityList.get(0) == null || prdActivityList.get(0).get() == null
                    || prdActivityList.get(0).get() == null) {
                ;
            } else {
                prdActivityList.get(0).get().finish();
            }
            prdActivityList.remove(0);
        }
        WeakReference<Activity> value = new WeakReference<>(activity);
        prdActivityList.add(value);
        LogMaker.getInstance().logInfo(TAG, "addPrdActivity prdActivityList.size() = "+prdActivityList.size());
    }


    /**
     * 移除所有activity
     */
    public synchronized void removeAllPrdActivity() {
        LogMaker.getInstance().logInfo(TAG, "removeAllPrdActivity size = "+prdActivityList.size());
        for (int i = 0; i < prdActivityList.size(); i++) {
            if (prdActivityList.get(i) == null || prdActivityList.get(i).get() == null
                    || prdActivityList.get(i).get() == null) {
                continue;
            }
            prdActivityList.get(i).get().finish();
        }
        prdActivityList.clear();
    }

    /**
     * 移除列表中的activity
     */
    public synchronized void removeSelectedPrdActivity(Activity activity) {
        LogMaker.getInstance().logInfo(TAG, "prdActivityList.size() = "+prdActivityList.size());

        // Same not-found marker as in removeActivity; the matching activity leaves the list but is
        // not finished.
        int index = prdActivityList.size();
        for (int i = 0; i < prdActivityList.size(); i++) {
            if (prdActivityList.get(i) == null || prdActivityList.get(i).get() == null
                    || prdActivityList.get(i).get() == null) {
                continue;
            }
            if (prdActivityList.get(i).get().equals(activity)) {
                index = i;
                break;
            }
        }
        if (index < prdActivityList.size()) {
            prdActivityList.remove(index);
        }
    }


    static final class Holder {
        static final LiveActivityManager instance = new LiveActivityManager();

        private Holder() {}
    }
}
