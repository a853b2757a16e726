package com.android.vmalldata.bean;

import com.android.vmalldata.bean.review.ImagesEntity;

import java.util.List;

/**
 * A product review as the review lists show it, with whether its text and its replies are shown
 * in full (contentExpand, replyExpand; kept by the list, not sent by the server).
 */
public class Comment {
    private long commentId;
    private String skuCode;
    private String skuName;
    private String orderCode;
    private int score;
    private String content;
    private long creationTime;
    /** 0 a review, 1 a follow-up review. */
    private int type;
    /** 1 approved, 2 not approved, else in moderation. */
    private int auditStatus;
    private List<ImagesEntity> images;
    private List<Reply> replies;
    private transient boolean contentExpand;
    private transient boolean replyExpand;

    public long getCommentId() {
        return commentId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getType() {
        return type;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public List<ImagesEntity> getImages() {
        return images;
    }

    public List<Reply> getReplies() {
        return replies;
    }

    public boolean isContentExpand() {
        return contentExpand;
    }

    public void setContentExpand(boolean contentExpand) {
        this.contentExpand = contentExpand;
    }

    public boolean isReplyExpand() {
        return replyExpand;
    }

    public void setReplyExpand(boolean replyExpand) {
        this.replyExpand = replyExpand;
    }
}
