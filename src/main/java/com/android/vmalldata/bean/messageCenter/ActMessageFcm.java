/*
 * Stores a pushed activity message as a row of act_message_fcm. The shared columns come from
 * BaseActMessage, and this class adds the key plus the user and country the row belongs to. The
 * full constructor fills the inherited columns through their setters, because those fields are
 * private to the base class.
 */
package com.android.vmalldata.bean.messageCenter;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * An activity message that arrived as a push, kept in the local message database for the user
 * (userid, encrypted) and country it came for.
 */
@Table(name = "act_message_fcm")
public class ActMessageFcm extends BaseActMessage {
    /**
     * The key column is named msgId, not id as in act_message, and is not generated, so each row's
     * id must be set before it is saved.
     */
    @Column(name = "msgId", isId = true, autoGen = false)
    private long id;
    @Column(name = "userid")
    private String userid;
    @Column(name = "country")
    private String country;

    public ActMessageFcm() {
    }

    public ActMessageFcm(long id, String title, String content, String receiveStatus, String createTime, String newsUrl,
                         String newsProduct, String userid, String country) {
        this.id = id;
        setTitle(title);
        setContent(content);
        setReceiveStatus(receiveStatus);
        setCreateTime(createTime);
        setNewsUrl(newsUrl);
        setNewsProduct(newsProduct);
        this.userid = userid;
        this.country = country;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
