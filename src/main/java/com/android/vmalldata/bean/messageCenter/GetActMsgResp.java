package com.android.vmalldata.bean.messageCenter;

import com.android.vmalldata.bean.BaseHttpResp;
import java.util.List;

/**
 * One page of activity messages; from marks an answer a screen has already handled.
 */
public class GetActMsgResp extends BaseHttpResp {
    private int totalRow;
    private String from;
    private List<ActMessage> activityMessageList;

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

    public List<ActMessage> getActivityMessageList() {
        return activityMessageList;
    }

    public void setActivityMessageList(List<ActMessage> activityMessageList) {
        this.activityMessageList = activityMessageList;
    }
}
