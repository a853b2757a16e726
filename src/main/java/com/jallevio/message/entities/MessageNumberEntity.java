/*
 * Unread counters for each message category, plus a success flag; the overall unread total is
 * computed from the four category counts.
 */
package com.jallevio.message.entities;

public class MessageNumberEntity {
    private int unreadMsgNum;
    private boolean success;
    private int activityMsgNum;
    private int interactMsgnum;
    private int logisticsMsgNum;
    private int ntfMsgNum;
    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getUnreadMsgNum() {
        // The sum is recomputed on every call and overwrites the stored field, so any value given
        // to setUnreadMsgNum is lost at the next read. For example, 2 + 1 + 0 + 3 returns 6. The
        // int addition wraps if the total passes Integer.MAX_VALUE.
        this.unreadMsgNum = (((this.activityMsgNum + this.interactMsgnum) + this.logisticsMsgNum) + this.ntfMsgNum);
        return this.unreadMsgNum;
    }

    public void setUnreadMsgNum(int i) {
        // The stored value only lasts until getUnreadMsgNum is next called.
        this.unreadMsgNum = i;
    }

    public int getActivityMsgNum() {
        return this.activityMsgNum;
    }

    public void setActivityMsgNum(int i) {
        this.activityMsgNum = i;
    }

    public int getInteractMsgnum() {
        return this.interactMsgnum;
    }

    public void setInteractMsgnum(int i) {
        this.interactMsgnum = i;
    }

    public int getLogisticsMsgNum() {
        return this.logisticsMsgNum;
    }

    public void setLogisticsMsgNum(int i) {
        this.logisticsMsgNum = i;
    }

    public int getNtfMsgNum() {
        return this.ntfMsgNum;
    }

    public void setNtfMsgNum(int i) {
        this.ntfMsgNum = i;
    }
}
