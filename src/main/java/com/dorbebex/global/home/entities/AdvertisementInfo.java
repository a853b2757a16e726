/*
 * Carries one advertisement slot between Android components in a Parcel: writeToParcel writes its
 * single string, the Parcel constructor reads it back, and CREATOR is what the platform calls to
 * rebuild the object or to make an array of it.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One advertisement slot; content is the slot's ads as a JSON string.
 */
public class AdvertisementInfo implements Parcelable {
    private String content;

    public AdvertisementInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes; a null content is written and read back as
     * null.
     */
    protected AdvertisementInfo(Parcel in) {
        this.content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
    }

    /**
     * The platform finds this through the public static field named CREATOR; without it the class
     * can't be rebuilt from a Parcel.
     */
    public static final Creator<AdvertisementInfo> CREATOR = new Creator<AdvertisementInfo>() {
        @Override
        public AdvertisementInfo createFromParcel(Parcel source) {
            return new AdvertisementInfo(source);
        }

        @Override
        public AdvertisementInfo[] newArray(int size) {
            return new AdvertisementInfo[size];
        }
    };
}
