/*
 * Parcelable container for three AdvertisementInfo slots used around startup and the index page.
 * Two slots are package-private fields and one is private, but all three have getters and setters.
 * writeToParcel writes the slots in a fixed order, and the Parcel constructor reads them back in
 * that same order with AdvertisementInfo's class loader. A null slot comes back as null after the
 * round trip.
 */
package com.dorbebex.global.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.home.entities.AdvertisementInfo;

/**
 * 开屏页
 */
public class OpenScreenInfos implements Parcelable {
    /**
     * Package-private rather than private, so other classes in this package can read and write
     * this field and the next one directly, bypassing the accessors.
     */
    AdvertisementInfo app_startup_static_189ads;
    AdvertisementInfo app_startup_static_ads;
    private AdvertisementInfo app_index_desc_ad;

    public AdvertisementInfo getApp_index_desc_ad() {
        return app_index_desc_ad;
    }

    public void setApp_index_desc_ad(AdvertisementInfo app_index_desc_ad) {
        this.app_index_desc_ad = app_index_desc_ad;
    }

    public AdvertisementInfo getApp_startup_static_189ads() {
        return app_startup_static_189ads;
    }

    public void setApp_startup_static_189ads(AdvertisementInfo app_startup_static_189ads) {
        this.app_startup_static_189ads = app_startup_static_189ads;
    }

    public AdvertisementInfo getApp_startup_static_ads() {
        return app_startup_static_ads;
    }

    public void setApp_startup_static_ads(AdvertisementInfo app_startup_static_ads) {
        this.app_startup_static_ads = app_startup_static_ads;
    }

    public static final Creator<OpenScreenInfos> CREATOR = new Creator<OpenScreenInfos>() {
        @Override
        public OpenScreenInfos createFromParcel(Parcel source) {
            return new OpenScreenInfos(source);
        }

        @Override
        public OpenScreenInfos[] newArray(int size) {
            return new OpenScreenInfos[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OpenScreenInfos() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.app_startup_static_189ads, flags);
        dest.writeParcelable(this.app_startup_static_ads, flags);
        dest.writeParcelable(this.app_index_desc_ad, flags);
    }

    /**
     * Reordering these reads without reordering the writes above would put each parcelled ad into
     * the wrong slot.
     */
    protected OpenScreenInfos(Parcel in) {
        this.app_startup_static_189ads = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_startup_static_ads = in.readParcelable(AdvertisementInfo.class.getClassLoader());
        this.app_index_desc_ad = in.readParcelable(AdvertisementInfo.class.getClassLoader());
    }
}
