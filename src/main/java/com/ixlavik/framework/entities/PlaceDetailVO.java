package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The details of a place answered by the place detail query; the address form takes it whole.
 */
public class PlaceDetailVO implements Parcelable {
    public PlaceDetailVO() {
    }

    protected PlaceDetailVO(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PlaceDetailVO> CREATOR = new Creator<PlaceDetailVO>() {
        @Override
        public PlaceDetailVO createFromParcel(Parcel source) {
            return new PlaceDetailVO(source);
        }

        @Override
        public PlaceDetailVO[] newArray(int size) {
            return new PlaceDetailVO[size];
        }
    };
}
