/*
 * Ad API response that extends BaseHttpResp with an AdvertisementInfos payload and carries both
 * through a Parcel.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * @Description: 广告位接口响应
 */
public class HomeAdEntity extends BaseHttpResp implements Parcelable {
    private AdvertisementInfos advertisementInfos;

    public AdvertisementInfos getAdvertisementInfos() {
        return advertisementInfos;
    }

    public void setAdvertisementInfos(AdvertisementInfos advertisementInfos) {
        this.advertisementInfos = advertisementInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first, so the constructor below must call super(in)
        // before reading advertisementInfos; swapping either order misreads the Parcel.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.advertisementInfos, flags);
    }

    /**
     * Leaves advertisementInfos null until set.
     */
    public HomeAdEntity() {
    }

    protected HomeAdEntity(Parcel in) {
        super(in);
        // Rebuilt through AdvertisementInfos.CREATOR; a null payload reads back as null.
        this.advertisementInfos = in.readParcelable(AdvertisementInfos.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeAdEntity> CREATOR = new Parcelable.Creator<HomeAdEntity>() {
        @Override
        public HomeAdEntity createFromParcel(Parcel source) {
            return new HomeAdEntity(source);
        }

        @Override
        public HomeAdEntity[] newArray(int size) {
            return new HomeAdEntity[size];
        }
    };
}
