/*
 * Parcelable pair of an image path and an int error type. writeToParcel writes the path and then
 * errType, and the Parcel constructor, reached through CREATOR, reads them back in that order.
 * Swapping either order would misread both values.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImg implements Parcelable {
    /**
     * 错误类型
     */
    private int errType;

    public void setPath(String path) {
        this.path = path;
    }

    private String path;

    public void setErrType(int errType) {
        this.errType = errType;
    }

    public String getPath() {
        return path;
    }

    public int getErrType() {
        return errType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.errType);
    }

    public UploadImg() {
    }

    protected UploadImg(Parcel in) {
        this.path = in.readString();
        this.errType = in.readInt();
    }

    public static final Creator<UploadImg> CREATOR = new Creator<UploadImg>() {
        @Override
        public UploadImg createFromParcel(Parcel source) {
            return new UploadImg(source);
        }

        @Override
        public UploadImg[] newArray(int size) {
            return new UploadImg[size];
        }
    };
}
