package com.android.vmalldata.bean.messageCenter;

import java.util.List;

/**
 * One page of system messages; from marks an answer a screen has already handled.
 */
public class GetSysMsgResp extends MsgPageResp {
    private List<SysMessage> sysMessageList;

    public List<SysMessage> getSysMessageList() {
        return sysMessageList;
    }

    public void setSysMessageList(List<SysMessage> sysMessageList) {
        this.sysMessageList = sysMessageList;
    }
}
