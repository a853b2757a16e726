/*
 * Page of interact messages, holding the message list, a total count and unread indicators as
 * plain bean fields.
 */
package com.jallevio.message.entities;

import java.util.List;

public class InteractMsgVO {
    /**
     * Spelled totalRows here, while ActivityMsgVO and SysMessageVO use totalRow, and the accessor
     * names follow the same spellings.
     */
    private int totalRows;
    private int hasUnreadMsg;
    private int unReadCount;
    private List<InteractMessage> interactMessageList;

    public List<InteractMessage> getInteractMessageList() {
        return this.interactMessageList;
    }

    public void setInteractMessageList(List<InteractMessage> list) {
        this.interactMessageList = list;
    }

    public int getHasUnreadMsg() {
        return this.hasUnreadMsg;
    }

    public void setHasUnreadMsg(int i) {
        this.hasUnreadMsg = i;
    }

    public int getTotalRows() {
        return this.totalRows;
    }

    public void setTotalRows(int i) {
        this.totalRows = i;
    }

    public int getUnReadCount() {
        return this.unReadCount;
    }

    public void setUnReadCount(int i) {
        this.unReadCount = i;
    }
}
