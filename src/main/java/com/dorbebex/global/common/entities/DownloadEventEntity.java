/*
 * An event carrying a flag plus the maximum and current progress values for a notification. The
 * getters use the obtain prefix, and the setters store values as given, with no check that
 * progress stays within the maximum.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.EventEntity;

public class DownloadEventEntity extends EventEntity {
    private int eventFlag;
    private int notificationMax;
    private int notificationProgress;

    public int obtainEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainNotificationMax() {
        return notificationMax;
    }

    public void setNotificationMax(int notificationMax) {
        this.notificationMax = notificationMax;
    }

    public int obtainNotificationProgress() {
        return notificationProgress;
    }

    public void setNotificationProgress(int notificationProgress) {
        this.notificationProgress = notificationProgress;
    }
}
