/*
 * Pairs a result code string with a NoCommentsResp payload and moves both through a Parcel. Unlike
 * the holders that extend BaseHttpResp, it implements Parcelable directly, so it writes only its
 * own two fields: resultCode first, then data. There are getters but no setters, so in this code
 * the fields change only through the Parcel constructor.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 未一次性评价返回实体类
 */
public class NoCommentsDataResp implements Parcelable {
    public static final Creator<NoCommentsDataResp> CREATOR = new Creator<NoCommentsDataResp>() {
        @Override
        public NoCommentsDataResp createFromParcel(Parcel source) {
            return new NoCommentsDataResp(source);
        }

        @Override
        public NoCommentsDataResp[] newArray(int size) {
            return new NoCommentsDataResp[size];
        }
    };

    private String resultCode;
    private NoCommentsResp data;

    public String getResultCode() {
        return resultCode;
    }

    public NoCommentsResp getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.resultCode);
        dest.writeParcelable(this.data, flags);
    }

    public NoCommentsDataResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror writeToParcel: the string first, then the parcelable, or the payload reads
     * garbage.
     */
    protected NoCommentsDataResp(Parcel in) {
        this.resultCode = in.readString();
        this.data = in.readParcelable(NoCommentsResp.class.getClassLoader());
    }
}
