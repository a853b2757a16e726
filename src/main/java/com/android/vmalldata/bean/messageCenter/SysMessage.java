/*
 * Holds one system message as read from an answer or a push. Unlike the activity messages it has
 * no database annotations. The read state and the extra parameters stay strings; the id is the
 * only number, and it is 0 when not set.
 */
package com.android.vmalldata.bean.messageCenter;

/**
 * A system message (order, logistics, notice) of the message centre or of a push.
 */
public class SysMessage {
    private long id;
    private String title;
    private String message;
    private String sendTime;
    /**
     * A String, not a boolean, so a read check compares text and must handle null.
     */
    private String isRead;
    private String serviceType;
    /**
     * The extra parameters as one text value; getting the order or the product out of it takes a
     * separate parse.
     */
    private String extendparam;
    private String areaCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getExtendparam() {
        return extendparam;
    }

    public void setExtendparam(String extendparam) {
        this.extendparam = extendparam;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
