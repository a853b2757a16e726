/*
 * Page of system messages: the list, a total row count and unread indicators, laid out the same
 * way as ActivityMsgVO.
 */
package com.jallevio.message.entities;

import java.util.List;

public class SysMessageVO {
    private int totalRow;
    private List<SysMessage> sysMessageList;
    /**
     * An int indicator, unlike the String form kept in SystemMessageEntity.
     */
    private int hasUnreadMsg;
    private int unReadCount;

    public List<SysMessage> getSysMessageList() {
        return this.sysMessageList;
    }

    public void setSysMessageList(List<SysMessage> list) {
        this.sysMessageList = list;
    }

    public int getTotalRow() {
        return this.totalRow;
    }

    public void setTotalRow(int i) {
        this.totalRow = i;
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
