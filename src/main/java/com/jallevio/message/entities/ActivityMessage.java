/*
 * Plain data holder for one activity message, with string fields set and read through paired
 * getters and setters, and no logic of its own.
 */
package com.jallevio.message.entities;

/**
 * Every field stays null until its setter runs, and no setter validates or parses what it
 * receives.
 */
public class ActivityMessage {
    private String id;
    private String receiveStatus;
    private String title;
    private String content;
    /**
     * gotoUrl and photoUrl have separate app and wap variants below; nothing here links the three
     * or chooses between them.
     */
    private String gotoUrl;
    private String msgStyle;
    /**
     * Stored as a raw string like createTime, so any date comparison has to parse it first.
     */
    private String ineffectiveTime;
    private String code;
    /**
     * The app-specific link is kept apart from the generic gotoUrl and wapGotoUrl.
     */
    private String appGotoUrl;
    private String appPhotoUrl;
    private String photoUrl;
    private String createTime;
    /**
     * The wap link and wap photo field complete the third set of URLs.
     */
    private String wapGotoUrl;
    private String wapPhotoUrl;

    public String getAppGotoUrl() {
        return this.appGotoUrl;
    }

    public void setAppGotoUrl(String str) {
        this.appGotoUrl = str;
    }

    public String getAppPhotoUrl() {
        return this.appPhotoUrl;
    }

    public void setAppPhotoUrl(String str) {
        this.appPhotoUrl = str;
    }

    public String getPhotoUrl() {
        return this.photoUrl;
    }

    public void setPhotoUrl(String str) {
        this.photoUrl = str;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String str) {
        this.createTime = str;
    }

    public String getWapGotoUrl() {
        return this.wapGotoUrl;
    }

    public void setWapGotoUrl(String str) {
        this.wapGotoUrl = str;
    }

    public String getWapPhotoUrl() {
        return this.wapPhotoUrl;
    }

    public void setWapPhotoUrl(String str) {
        this.wapPhotoUrl = str;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String str) {
        this.id = str;
    }

    public String getReceiveStatus() {
        return this.receiveStatus;
    }

    public void setReceiveStatus(String str) {
        this.receiveStatus = str;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public String getGotoUrl() {
        return this.gotoUrl;
    }

    public void setGotoUrl(String str) {
        this.gotoUrl = str;
    }

    public String getMsgStyle() {
        return this.msgStyle;
    }

    public void setMsgStyle(String str) {
        this.msgStyle = str;
    }

    public String getIneffectiveTime() {
        return this.ineffectiveTime;
    }

    public void setIneffectiveTime(String str) {
        this.ineffectiveTime = str;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String str) {
        this.code = str;
    }
}
