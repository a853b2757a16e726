/*
 * Parcelable wrapper around a single int count, carried as the data payload of LikeEntity.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class LikeCount implements Parcelable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, and the Parcel constructor reads it back with readInt.
        // Any added field must be written and read in matching order.
        dest.writeInt(this.count);
    }

    public LikeCount() {
    }

    protected LikeCount(Parcel in) {
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<LikeCount> CREATOR = new Parcelable.Creator<LikeCount>() {
        @Override
        public LikeCount createFromParcel(Parcel source) {
            return new LikeCount(source);
        }

        @Override
        public LikeCount[] newArray(int size) {
            return new LikeCount[size];
        }
    };
}
