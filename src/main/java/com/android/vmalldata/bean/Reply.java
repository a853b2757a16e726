/*
 * Carries one review reply as three strings that can travel between Android components inside a
 * Parcel. writeToParcel writes the name, time and content in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reply to a product review: who replied, when, and what.
 */
public class Reply implements Parcelable {
    private String replyerName;
    private String replyTime;
    private String replyContent;

    public Reply() {
    }

    /**
     * Reads in the order writeToParcel wrote; swapping two reads would put the time into the name,
     * and so on.
     */
    protected Reply(Parcel in) {
        replyerName = in.readString();
        replyTime = in.readString();
        replyContent = in.readString();
    }

    public String getReplyerName() {
        return replyerName;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(replyerName);
        dest.writeString(replyTime);
        dest.writeString(replyContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Reply> CREATOR = new Creator<Reply>() {
        @Override
        public Reply createFromParcel(Parcel in) {
            return new Reply(in);
        }

        @Override
        public Reply[] newArray(int size) {
            return new Reply[size];
        }
    };
}
