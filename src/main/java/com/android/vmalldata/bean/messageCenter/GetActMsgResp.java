package com.android.vmalldata.bean.messageCenter;

import java.util.List;

/**
 * One page of activity messages; from marks an answer a screen has already handled.
 */
public class GetActMsgResp extends MsgPageResp {
    private List<ActMessage> activityMessageList;

    public List<ActMessage> getActivityMessageList() {
        return activityMessageList;
    }

    public void setActivityMessageList(List<ActMessage> activityMessageList) {
        this.activityMessageList = activityMessageList;
    }
}
