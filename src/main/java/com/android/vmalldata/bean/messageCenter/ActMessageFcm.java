package com.android.vmalldata.bean.messageCenter;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An activity message that arrived as a push, kept in the local message database for the user
 * (userid, encrypted) and country it came for.
 */
@Table(name = "act_message_fcm")
public class ActMessageFcm {
    @Column(name = "msgId", isId = true, autoGen = false)
    private long id;
    @Column(name = "title")
    private String title;
    @Column(name = "content")
    private String content;
    @Column(name = "receiveStatus")
    private String receiveStatus;
    @Column(name = "createTime")
    private String createTime;
    @Column(name = "newsUrl")
    private String newsUrl;
    @Column(name = "newsProduct")
    private String newsProduct;
    @Column(name = "userid")
    private String userid;
    @Column(name = "country")
    private String country;

    public ActMessageFcm() {
    }

    public ActMessageFcm(long id, String title, String content, String receiveStatus, String createTime, String newsUrl,
                         String newsProduct, String userid, String country) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.receiveStatus = receiveStatus;
        this.createTime = createTime;
        this.newsUrl = newsUrl;
        this.newsProduct = newsProduct;
        this.userid = userid;
        this.country = country;
    }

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
