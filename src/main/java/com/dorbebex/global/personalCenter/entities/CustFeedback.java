/*
 * Holds one customer feedback record (submitted text, contact, version, type and channel, the
 * reply fields and attached photos) and carries it between Android components as a Parcelable.
 * Callers fill and read it through plain getters and setters. writeToParcel and the Parcel
 * constructor must keep the same field order, because the Parcel stores no field names. Android
 * rebuilds instances from that stream through CREATOR.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CustFeedback implements Parcelable {

    private String content;

    private String contact;

    private String version;

    private String feedBackType;

    private int feedbackChannel;

    /**
     * Boxed so it can be null; it is written with writeValue rather than writeLong, so a null id
     * survives parcelling and comes back as null.
     */
    private Long custId;

    private String status;

    private String reply;

    private String replyBy;

    private String replyDate;

    private List<FeedbackPhoto> photoData;

    public void setContent(String content) {
        this.content = content;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setFeedBackType(String feedBackType) {
        this.feedBackType = feedBackType;
    }

    public void setFeedbackChannel(int feedbackChannel) {
        this.feedbackChannel = feedbackChannel;
    }

    public void setCustId(Long custId) {
        this.custId = custId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyBy(String replyBy) {
        this.replyBy = replyBy;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setPhotoData(List<FeedbackPhoto> photoData) {
        this.photoData = photoData;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }

    public String getVersion() {
        return version;
    }

    public String getFeedBackType() {
        return feedBackType;
    }

    public int getFeedbackChannel() {
        return feedbackChannel;
    }

    public Long getCustId() {
        return custId;
    }

    public String getStatus() {
        return status;
    }

    public String getReply() {
        return reply;
    }

    public String getReplyBy() {
        return replyBy;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public List<FeedbackPhoto> getPhotoData() {
        return photoData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in CustFeedback(Parcel). For example,
        // swapping the feedBackType string and the feedbackChannel int on one side only would
        // misalign every field read after them.
        dest.writeString(this.content);
        dest.writeString(this.contact);
        dest.writeString(this.version);
        dest.writeString(this.feedBackType);
        dest.writeInt(this.feedbackChannel);
        dest.writeValue(this.custId);
        dest.writeString(this.status);
        dest.writeString(this.reply);
        dest.writeString(this.replyBy);
        dest.writeString(this.replyDate);
        // writeList tags each element with its type, so readList in the constructor needs
        // FeedbackPhoto's class loader to rebuild the photos.
        dest.writeList(this.photoData);
    }

    /**
     * No-arg constructor for callers that build a record field by field through the setters.
     */
    public CustFeedback() {
    }

    protected CustFeedback(Parcel in) {
        this.content = in.readString();
        this.contact = in.readString();
        this.version = in.readString();
        this.feedBackType = in.readString();
        this.feedbackChannel = in.readInt();
        // readValue returns whatever writeValue stored in this slot, a Long or null, using the
        // given class loader to resolve its class.
        this.custId = (Long) in.readValue(Long.class.getClassLoader());
        this.status = in.readString();
        this.reply = in.readString();
        this.replyBy = in.readString();
        this.replyDate = in.readString();
        // readList only appends into the list it is given, so after unparcelling photoData is this
        // new ArrayList rather than the writer's instance.
        this.photoData = new ArrayList<FeedbackPhoto>();
        in.readList(this.photoData, FeedbackPhoto.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild CustFeedback objects and arrays from a
     * Parcel.
     */
    public static final Creator<CustFeedback> CREATOR = new Creator<CustFeedback>() {
        @Override
        public CustFeedback createFromParcel(Parcel source) {
            return new CustFeedback(source);
        }

        @Override
        public CustFeedback[] newArray(int size) {
            return new CustFeedback[size];
        }
    };
}
