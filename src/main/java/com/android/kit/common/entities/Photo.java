/*
 * Holds a photo's path and name and parcels them as two strings, written and read in the same
 * order.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    private String photoPath;

    private String photoName;

    public Photo() {

    }

    /**
     * Stores both values as given; either may be null.
     */
    public Photo(String photoPath, String photoName) {
        this.photoPath = photoPath;
        this.photoName = photoName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
    }

    /**
     * Reads the path before the name, matching writeToParcel; a null string comes back as null.
     */
    protected Photo(Parcel in) {
        this.photoPath = in.readString();
        this.photoName = in.readString();
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
