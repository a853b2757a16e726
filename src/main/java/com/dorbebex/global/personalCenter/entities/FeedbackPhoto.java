/*
 * Describes one photo attached to feedback by a name, a path, an origin path and an owning
 * feedback id. It parcels those four values in a fixed order.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class FeedbackPhoto implements Parcelable {

    private Long feedbackId;

    private String photoName;

    private String photoPath;

    private String originPath;

    /**
     * The parameter order is originPath, photoName, photoPath, which differs from the field order.
     * feedbackId stays null until setFeedbackId is called.
     */
    public FeedbackPhoto(String originPath, String photoName, String photoPath) {
        this.originPath = originPath;
        this.photoName = photoName;
        this.photoPath = photoPath;
    }

    public void setFeedbackId(Long feedbackId) {
        this.feedbackId = feedbackId;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public Long getFeedbackId() {
        return feedbackId;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order feedbackId, photoName, photoPath, originPath must match FeedbackPhoto(Parcel).
        // writeValue lets a null feedbackId round-trip.
        dest.writeValue(this.feedbackId);
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        dest.writeString(this.originPath);
    }

    protected FeedbackPhoto(Parcel in) {
        this.feedbackId = (Long) in.readValue(Long.class.getClassLoader());
        this.photoName = in.readString();
        this.photoPath = in.readString();
        this.originPath = in.readString();
    }

    /**
     * FeedbackReq passes this CREATOR to createTypedArrayList, and CustFeedback's readList reaches
     * it through the class loader to rebuild photos.
     */
    public static final Creator<FeedbackPhoto> CREATOR = new Creator<FeedbackPhoto>() {
        @Override
        public FeedbackPhoto createFromParcel(Parcel source) {
            return new FeedbackPhoto(source);
        }

        @Override
        public FeedbackPhoto[] newArray(int size) {
            return new FeedbackPhoto[size];
        }
    };
}
