/*
 * Wraps a UserCommentProductResp payload with a result code string and moves both through a
 * Parcel. It implements Parcelable directly, so only these two fields are written: the payload
 * first, then the code, and the protected constructor reads them back in that same order.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class UserCommentProductdataResp implements Parcelable {
    public static final Creator<UserCommentProductdataResp> CREATOR = new Creator<UserCommentProductdataResp>() {
        @Override
        public UserCommentProductdataResp createFromParcel(Parcel source) {
            return new UserCommentProductdataResp(source);
        }

        @Override
        public UserCommentProductdataResp[] newArray(int size) {
            return new UserCommentProductdataResp[size];
        }
    };

    private UserCommentProductResp data;

    private String resultCode;

    public UserCommentProductResp getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
        dest.writeString(this.resultCode);
    }

    public UserCommentProductdataResp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserCommentProductdataResp(Parcel in) {
        // The payload's class loader is needed to find its CREATOR when reading.
        this.data = in.readParcelable(UserCommentProductResp.class.getClassLoader());
        this.resultCode = in.readString();
    }
}
