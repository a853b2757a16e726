/*
 * Holds three separate MessageList lists together with a success flag and unread data. None of the
 * accessors derives or synchronises one field from another.
 */
package com.jallevio.message.entities;

import java.util.List;

public class SystemMessageEntity {
    private List<MessageList> activityMessageList;
    /**
     * Read through obtainMessageList, not a get-prefixed method, so code that looks for
     * getMessageList will not find one.
     */
    private List<MessageList> messageList;
    private List<MessageList> sysMessageList;
    private boolean success;
    /**
     * Held as a String and read through obtainHasUnreadMsg, while the VO classes store
     * hasUnreadMsg as an int.
     */
    private String hasUnreadMsg;
    /**
     * Set independently of the lists; nothing counts unread entries from their contents.
     */
    private int unReadCount;
    public List<MessageList> getActivityMessageList() {
        return this.activityMessageList;
    }

    public void setActivityMessageList(List<MessageList> list) {
        this.activityMessageList = list;
    }

    public List<MessageList> getSysMessageList() {
        return this.sysMessageList;
    }

    public void setSysMessageList(List<MessageList> list) {
        this.sysMessageList = list;
    }

    public List<MessageList> obtainMessageList() {
        return this.messageList;
    }

    public void setMessageList(List<MessageList> list) {
        this.messageList = list;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String obtainHasUnreadMsg() {
        return this.hasUnreadMsg;
    }

    public void setHasUnreadMsg(String str) {
        this.hasUnreadMsg = str;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int i) {
        this.unReadCount = i;
    }
}
