/*
 * Implements Parcelable with no state: writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so every tag comes back from a parcel as a fresh empty instance.
 */
package com.dorbebex.global.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag of a reviewed product, carried in Product's parcel.
 */
public class Tag implements Parcelable {

    public Tag() {
    }

    protected Tag(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by the name CREATOR when unparceling, so it must stay public,
     * static and final.
     */
    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
