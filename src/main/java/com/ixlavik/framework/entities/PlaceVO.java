package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One place of an address keyword search (/data/place/search.json): its id, used to fetch the
 * place's detail (/data/place/detail.json), and the address text shown in the result list.
 */
public class PlaceVO implements Parcelable {
    private String id;
    private String formattedAddress;

    public PlaceVO() {
    }

    protected PlaceVO(Parcel in) {
        this.id = in.readString();
        this.formattedAddress = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.formattedAddress);
    }

    public static final Creator<PlaceVO> CREATOR = new Creator<PlaceVO>() {
        @Override
        public PlaceVO createFromParcel(Parcel source) {
            return new PlaceVO(source);
        }

        @Override
        public PlaceVO[] newArray(int size) {
            return new PlaceVO[size];
        }
    };
}
