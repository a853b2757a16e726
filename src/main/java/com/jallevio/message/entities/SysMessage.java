/*
 * Plain data holder for a system message, with one getter and setter per field that pass values
 * through unchanged. MessageList extends it without adding members, so a MessageList carries
 * exactly these fields under another type name. Every field is a String, so each one reads null
 * until set.
 */
package com.jallevio.message.entities;

/**
 * One logistics or notification message as the server lists it.
 */
public class SysMessage {
    private String id;
    private String code;
    private String title;
    private String message;
    /**
     * sendTime is kept as text, and nothing here converts it to a date.
     */
    private String sendTime;
    /**
     * isRead is text rather than a boolean, so any read check has to compare strings and allow for
     * null.
     */
    private String isRead;
    private String serviceType;
    private String photoPath;
    private String photoName;
    private String msgStyle;
    /**
     * extendparam is kept as one unparsed string; any structure inside it is left to the reader.
     */
    private String extendparam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getMsgStyle() {
        return msgStyle;
    }

    public void setMsgStyle(String msgStyle) {
        this.msgStyle = msgStyle;
    }

    public String getExtendparam() {
        return extendparam;
    }

    public void setExtendparam(String extendparam) {
        this.extendparam = extendparam;
    }
}
