/*
 * HTTP response entity extending BaseHttpResp that carries one OpenScreenInfos payload. Parcelling
 * writes the superclass data first and then appends the payload. The Parcel constructor mirrors
 * that order, so the superclass fields stay at the front of the parcel.
 */
package com.dorbebex.global.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 开屏页
 */
public class OpenScreenInfosEntity extends BaseHttpResp {
    private OpenScreenInfos advertisementInfos;

    public OpenScreenInfos getAdvertisementInfos() {
        return advertisementInfos;
    }

    public void setAdvertisementInfos(OpenScreenInfos advertisementInfos) {
        this.advertisementInfos = advertisementInfos;
    }

    public static final Creator<OpenScreenInfosEntity> CREATOR = new Creator<OpenScreenInfosEntity>() {
        @Override
        public OpenScreenInfosEntity createFromParcel(Parcel source) {
            return new OpenScreenInfosEntity(source);
        }

        @Override
        public OpenScreenInfosEntity[] newArray(int size) {
            return new OpenScreenInfosEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OpenScreenInfosEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data must be written first because the constructor below calls super(in)
        // before it reads the payload.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.advertisementInfos, flags);
    }

    protected OpenScreenInfosEntity(Parcel in) {
        super(in);
        this.advertisementInfos = in.readParcelable(OpenScreenInfos.class.getClassLoader());
    }
}
