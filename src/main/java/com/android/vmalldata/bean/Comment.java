package com.android.vmalldata.bean;

import android.os.Parcel;

/**
 * A product review as the review lists show it: the review entity of
 * com.jallevio.personalcenter.reviews.entities.Comment, with whether its text and its replies are
 * shown in full (contentExpand, replyExpand; kept by the list, not sent by the server).
 */
public class Comment extends com.jallevio.personalcenter.reviews.entities.Comment {
    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    private transient boolean contentExpand;
    private transient boolean replyExpand;

    public Comment() {
    }

    protected Comment(Parcel in) {
        super(in);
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
