/*
 * Plain data holder for one interactive message: every field is private, and each getter and
 * setter returns or stores the value unchanged, so nothing here checks, defaults or derives a
 * field.
 */
package com.jallevio.message.entities;

/**
 * One interactive message as the server lists it.
 */
public class InteractMessage {
    private String id;
    private String code;
    private String title;
    private String content;
    /**
     * createTime is kept as text. If it holds epoch milliseconds, TimeUtil.string2Date can turn it
     * into a Date; any other text makes that call throw NumberFormatException.
     */
    private String createTime;
    /**
     * type is the only primitive field, so it reads 0 until set, while every other field reads
     * null.
     */
    private int type;
    private String receiveStatus;
    /**
     * photoPath and photoName are two separate strings, and nothing here joins them into one
     * location.
     */
    private String photoPath;
    private String photoName;
    private String msgStyle;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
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
}
