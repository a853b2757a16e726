/*
 * Parcelable holder for five home-page ad slots, each an AdvertisementInfo that may be null.
 * writeToParcel and the Parcel constructor handle the five slots in the same fixed order, and
 * CREATOR rebuilds instances from that layout. HomeAdEntity carries one of these as its payload.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 广告位资源
 */
public class AdvertisementInfos implements Parcelable {
    private AdvertisementInfo app_index_slider_V1;
    private AdvertisementInfo app_index_middle_ad;
    private AdvertisementInfo app_index_video_ad;
    private AdvertisementInfo app_index_desc_ad;
    private AdvertisementInfo app_index_honorwall_ads;

    public AdvertisementInfo getApp_index_slider_V1() {
        return app_index_slider_V1;
    }

    public void setApp_index_slider_V1(AdvertisementInfo app_index_slider_V1) {
        this.app_index_slider_V1 = app_index_slider_V1;
    }

    public AdvertisementInfo getApp_index_middle_ad() {
        return app_index_middle_ad;
    }

    public void setApp_index_middle_ad(AdvertisementInfo app_index_middle_ad) {
        this.app_index_middle_ad = app_index_middle_ad;
    }

    public AdvertisementInfo getApp_index_video_ad() {
        return app_index_video_ad;
    }

    public void setApp_index_video_ad(AdvertisementInfo app_index_video_ad) {
        this.app_index_video_ad = app_index_video_ad;
    }

    public AdvertisementInfo getApp_index_desc_ad() {
        return app_index_desc_ad;
    }

    public void setApp_index_desc_ad(AdvertisementInfo app_index_desc_ad) {
        this.app_index_desc_ad = app_index_desc_ad;
    }

    public AdvertisementInfo getApp_index_honorwall_ads() {
        return app_index_honorwall_ads;
    }

    public void setApp_index_honorwall_ads(AdvertisementInfo app_index_honorwall_ads) {
        this.app_index_honorwall_ads = app_index_honorwall_ads;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. writeParcelable writes a null
        // marker for an empty slot, so null fields round-trip as null. Adding a slot means
        // appending it at the same position in both places.
        dest.writeParcelable(this.app_index_slider_V1, flags);
        dest.writeParcelable(this.app_index_middle_ad, flags);
        dest.writeParcelable(this.app_index_video_ad, flags);
        dest.writeParcelable(this.app_index_desc_ad, flags);
        dest.writeParcelable(this.app_index_honorwall_ads, flags);
    }

    /**
     * Leaves every slot null until set.
     */
    public AdvertisementInfos() {
    }

    protected AdvertisementInfos(Parcel in) {
        // Reads back in write order; AdvertisementInfo's class loader is passed so readParcelable
        // can find that nested class and its CREATOR.
        this.app_index_slider_V1 = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_index_middle_ad = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_index_video_ad = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_index_desc_ad = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_index_honorwall_ads = in.readParcelable(AdvertisementInfo.class.getClassLoader());
    }

    /**
     * Used whenever a Parcel reader rebuilds this type, including readParcelable in HomeAdEntity's
     * Parcel constructor.
     */
    public static final Parcelable.Creator<AdvertisementInfos> CREATOR = new Parcelable.Creator<AdvertisementInfos>() {
        @Override
        public AdvertisementInfos createFromParcel(Parcel source) {
            return new AdvertisementInfos(source);
        }

        @Override
        public AdvertisementInfos[] newArray(int size) {
            // Only allocates the array; its elements stay null.
            return new AdvertisementInfos[size];
        }
    };
}
