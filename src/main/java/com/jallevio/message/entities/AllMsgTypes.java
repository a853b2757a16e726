/*
 * Response bean that gathers the four message categories (activity, interact, logistics and
 * notification) along with a result code and an isFrom marker. Logistics and notification share
 * the SystemMessageEntity type, while QueryMsgByTypeResp uses SysMessageVO for the same two
 * categories.
 */
package com.jallevio.message.entities;

import com.ixlavik.framework.bean.ResponseBean;

public class AllMsgTypes extends ResponseBean {
    /**
     * If instances go through Java serialization, this value must stay the same for earlier
     * serialized data to remain readable.
     */
    private static final long serialVersionUID = 3528412941927757437L;
    /**
     * These four fields have package access, so code in this package can read or write them
     * directly without the setters.
     */
    ActivityMsgVO activityMsg;
    InteractMsgVO interactMsg;
    SystemMessageEntity logisticsMsg;
    SystemMessageEntity ntfMsg;
    private String isFrom;
    /**
     * Kept as a String here, next to whatever fields ResponseBean itself holds.
     */
    private String resultCode;

    public String getResultCode() {
        return this.resultCode;
    }

    public void setResultCode(String str) {
        this.resultCode = str;
    }

    public String getIsFrom() {
        return this.isFrom;
    }

    public void setIsFrom(String str) {
        this.isFrom = str;
    }

    public SystemMessageEntity getLogisticsMsg() {
        return this.logisticsMsg;
    }

    public void setLogisticsMsg(SystemMessageEntity systemMessageEntity) {
        this.logisticsMsg = systemMessageEntity;
    }

    public SystemMessageEntity getNtfMsg() {
        return this.ntfMsg;
    }

    public void setNtfMsg(SystemMessageEntity systemMessageEntity) {
        this.ntfMsg = systemMessageEntity;
    }

    public ActivityMsgVO getActivityMsg() {
        return this.activityMsg;
    }

    public void setActivityMsg(ActivityMsgVO activityMsgVO) {
        this.activityMsg = activityMsgVO;
    }

    public InteractMsgVO getInteractMsg() {
        return this.interactMsg;
    }

    public void setInteractMsg(InteractMsgVO interactMsgVO) {
        this.interactMsg = interactMsgVO;
    }
}
