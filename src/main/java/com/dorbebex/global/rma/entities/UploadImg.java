/*
 * Pairs an image's file path with an error type code, and parcels the two in that order so the
 * Parcel constructor can read them back for CREATOR.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadImg implements Parcelable {

    private String path;

    /**
     * Defaults to 0 until setErrType is called, and is parcelled after path.
     */
    private int errType;


    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setErrType(int errType) {
        this.errType = errType;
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

    /**
     * Reads path, then errType, mirroring writeToParcel; swapping them would misread the stream.
     */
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
