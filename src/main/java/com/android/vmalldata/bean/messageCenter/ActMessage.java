package com.android.vmalldata.bean.messageCenter;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An activity message as shown and as kept in the local message database.
 */
@Table(name = "act_message")
public class ActMessage {
    @Column(name = "id", isId = true, autoGen = false)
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
}
