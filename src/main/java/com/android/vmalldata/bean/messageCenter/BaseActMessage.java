/*
 * Declares the six message columns once, for the tables of its subclasses; it has no Table
 * annotation of its own, so it is not stored as a table by itself. Every value, the read state and
 * the time included, is a String, so callers compare text, not numbers or dates.
 */
package com.android.vmalldata.bean.messageCenter;

import org.xutils.db.annotation.Column;

/**
 * The columns an activity message has wherever it is kept: title, text, read state ("1" read),
 * time, link and product. ActMessage and ActMessageFcm add their key and table.
 */
public class BaseActMessage {
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    /**
     * Kept as text and null until set, so a read check has to compare strings and handle null.
     */
    @Column(name = "receiveStatus")
    private String receiveStatus;
    /**
     * A String, so rows ordered by this column are ordered as text.
     */
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "newsUrl")
    private String newsUrl;
    @Column(name = "newsProduct")
    private String newsProduct;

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

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getNewsProduct() {
        return newsProduct;
    }

    public void setNewsProduct(String newsProduct) {
        this.newsProduct = newsProduct;
    }
}
