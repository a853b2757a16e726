/*
 * Parcelable pair of splash-ad lists, startupAds and startupAdsOEN, each holding OpenScreenAd
 * items. The lists are written with writeTypedList and rebuilt with createTypedArrayList and
 * OpenScreenAd.CREATOR in the same order, so each element is parcelled by OpenScreenAd's own
 * writeToParcel and constructor.
 */
package com.dorbebex.global.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 开屏广告位
 */
public class OpenScreenAdEntity implements Parcelable {
    private List<OpenScreenAd> startupAds;
    private List<OpenScreenAd> startupAdsOEN;

    public List<OpenScreenAd> getStartupAds() {
        return startupAds;
    }

    public void setStartupAds(List<OpenScreenAd> startupAds) {
        this.startupAds = startupAds;
    }

    public List<OpenScreenAd> getStartupAdsOEN() {
        return startupAdsOEN;
    }

    public void setStartupAdsOEN(List<OpenScreenAd> startupAdsOEN) {
        this.startupAdsOEN = startupAdsOEN;
    }

    public static final Creator<OpenScreenAdEntity> CREATOR = new Creator<OpenScreenAdEntity>() {
        @Override
        public OpenScreenAdEntity createFromParcel(Parcel source) {
            return new OpenScreenAdEntity(source);
        }

        @Override
        public OpenScreenAdEntity[] newArray(int size) {
            return new OpenScreenAdEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.startupAds);
        dest.writeTypedList(this.startupAdsOEN);
    }

    public OpenScreenAdEntity() {
    }

    /**
     * A list written as null comes back as null. Any other list comes back as a new ArrayList,
     * whatever List type was parcelled.
     */
    protected OpenScreenAdEntity(Parcel in) {
        this.startupAds = in.createTypedArrayList(OpenScreenAd.CREATOR);
        this.startupAdsOEN = in.createTypedArrayList(OpenScreenAd.CREATOR);
    }
}
