package com.android.vmalldata.bean.messageCenter;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * One page of a message list: how many rows there are in all, and from, which marks an answer a
 * screen has already handled. GetActMsgResp and GetSysMsgResp add their page's messages.
 */
public class MsgPageResp extends BaseHttpResp {
    private int totalRow;
    private String from;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
