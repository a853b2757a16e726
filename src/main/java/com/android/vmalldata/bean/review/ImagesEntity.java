/*
 * Carries one review photo as three strings that can travel in a Parcel. The fields have getters
 * but no setters; in this class they are filled by the three-argument constructor, or by the
 * Parcel constructor that CREATOR calls.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of a review: its id and the addresses of its small and large copies.
 */
public class ImagesEntity implements Parcelable {
    private String id;
    private String small;
    private String large;

    public ImagesEntity() {
    }

    /**
     * Stores the three values as given; nulls are kept, since Parcel.writeString writes null and
     * readString returns it.
     */
    public ImagesEntity(String id, String small, String large) {
        this.id = id;
        this.small = small;
        this.large = large;
    }

    /**
     * Reads id, small and large in the order writeToParcel writes them; the two methods must
     * change together.
     */
    protected ImagesEntity(Parcel in) {
        id = in.readString();
        small = in.readString();
        large = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getSmall() {
        return small;
    }

    public String getLarge() {
        return large;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(small);
        dest.writeString(large);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagesEntity> CREATOR = new Creator<ImagesEntity>() {
        @Override
        public ImagesEntity createFromParcel(Parcel in) {
            return new ImagesEntity(in);
        }

        @Override
        public ImagesEntity[] newArray(int size) {
            return new ImagesEntity[size];
        }
    };
}
