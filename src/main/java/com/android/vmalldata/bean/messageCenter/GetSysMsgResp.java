package com.android.vmalldata.bean.messageCenter;

import com.android.vmalldata.bean.BaseHttpResp;
import java.util.List;

/**
 * One page of system messages; from marks an answer a screen has already handled.
 */
public class GetSysMsgResp extends BaseHttpResp {
    private int totalRow;
    private String from;
    private List<SysMessage> sysMessageList;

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

    public List<SysMessage> getSysMessageList() {
        return sysMessageList;
    }

    public void setSysMessageList(List<SysMessage> sysMessageList) {
        this.sysMessageList = sysMessageList;
    }
}
