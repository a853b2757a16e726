/*
 * Pairs a thumbnail URL with its full-size URL and passes the pair through an Android Parcel,
 * writing and reading thumbUrl before originUrl.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RmaPhotoVo implements Parcelable {
    public String thumbUrl;
    public String originUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbUrl);
        dest.writeString(this.originUrl);
    }

    public RmaPhotoVo() {}

    /**
     * Reads in the same order that writeToParcel writes; reversing either side would swap the
     * thumbnail and original URLs without raising any error.
     */
    protected RmaPhotoVo(Parcel in) {
        this.thumbUrl = in.readString();
        this.originUrl = in.readString();
    }

    public static final Creator<RmaPhotoVo> CREATOR = new Creator<RmaPhotoVo>() {
        @Override
        public RmaPhotoVo createFromParcel(Parcel source) {
            return new RmaPhotoVo(source);
        }

        @Override
        public RmaPhotoVo[] newArray(int size) {
            return new RmaPhotoVo[size];
        }
    };
}
