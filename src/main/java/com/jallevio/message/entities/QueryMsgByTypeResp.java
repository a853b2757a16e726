/*
 * Response bean for a query by message type, holding the four category pages as private fields.
 * Logistics and notification use SysMessageVO here, while AllMsgTypes uses SystemMessageEntity for
 * the same categories.
 */
package com.jallevio.message.entities;

import com.ixlavik.framework.bean.ResponseBean;

public class QueryMsgByTypeResp extends ResponseBean {
    private ActivityMsgVO activityMsg;
    private InteractMsgVO interactMsg;
    /**
     * Logistics and notification share the SysMessageVO page type.
     */
    private SysMessageVO logisticsMsg;
    private SysMessageVO ntfMsg;

    public SysMessageVO getLogisticsMsg() {
        return this.logisticsMsg;
    }

    public void setLogisticsMsg(SysMessageVO sysMessageVO) {
        this.logisticsMsg = sysMessageVO;
    }

    public SysMessageVO getNtfMsg() {
        return this.ntfMsg;
    }

    public void setNtfMsg(SysMessageVO sysMessageVO) {
        this.ntfMsg = sysMessageVO;
    }

    public InteractMsgVO getInteractMsg() {
        return this.interactMsg;
    }

    public void setInteractMsg(InteractMsgVO interactMsgVO) {
        this.interactMsg = interactMsgVO;
    }

    public ActivityMsgVO getActivityMsg() {
        return this.activityMsg;
    }

    public void setActivityMsg(ActivityMsgVO activityMsgVO) {
        this.activityMsg = activityMsgVO;
    }
}
