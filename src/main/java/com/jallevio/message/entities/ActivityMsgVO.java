/*
 * Page of activity messages: the message list plus a total row count and two unread indicators,
 * all held as plain bean fields.
 */
package com.jallevio.message.entities;

import java.util.List;

public class ActivityMsgVO {
    /**
     * Not derived from the list size; the two can differ, for example on a partial page.
     */
    private int totalRow;
    private List<ActivityMessage> activityMessageList;
    /**
     * Kept as an int, whereas SystemMessageEntity keeps its hasUnreadMsg as a String.
     */
    private int hasUnreadMsg;
    private int unReadCount;

    public int getTotalRow() {
        return this.totalRow;
    }

    public void setTotalRow(int i) {
        this.totalRow = i;
    }

    public List<ActivityMessage> getActivityMessageList() {
        return this.activityMessageList;
    }

    public void setActivityMessageList(List<ActivityMessage> list) {
        this.activityMessageList = list;
    }

    public int getHasUnreadMsg() {
        return this.hasUnreadMsg;
    }

    public void setHasUnreadMsg(int i) {
        this.hasUnreadMsg = i;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int i) {
        this.unReadCount = i;
    }
}
