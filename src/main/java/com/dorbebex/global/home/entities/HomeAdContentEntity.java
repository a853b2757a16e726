/*
 * Parcelable bundle of home-page ads: a list of scrolling ads and one single ad. Both are
 * ScrollAdsBean values sent through a Parcel in list-then-single order.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.ScrollAdsBean;

import java.util.List;

/**
 * @Description: 首页广告位
 */
public class HomeAdContentEntity implements Parcelable {

    private List<ScrollAdsBean> scrollAds;
    private ScrollAdsBean singleAd;

    public ScrollAdsBean getSingleAd() {
        return singleAd;
    }

    public void setSingleAd(ScrollAdsBean singleAd) {
        this.singleAd = singleAd;
    }

    public List<ScrollAdsBean> getScrollAds() {
        return scrollAds;
    }

    public void setScrollAds(List<ScrollAdsBean> scrollAds) {
        this.scrollAds = scrollAds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size and then each element, or -1 for a null list, so a null
        // list reads back as null and an empty one as empty.
        dest.writeTypedList(this.scrollAds);
        dest.writeParcelable(this.singleAd, flags);
    }

    public HomeAdContentEntity() {
    }

    protected HomeAdContentEntity(Parcel in) {
        // Must read the list first to match writeToParcel; createTypedArrayList uses
        // ScrollAdsBean.CREATOR to rebuild each element.
        this.scrollAds = in.createTypedArrayList(ScrollAdsBean.CREATOR);
        this.singleAd = in.readParcelable(ScrollAdsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<HomeAdContentEntity> CREATOR = new Parcelable.Creator<HomeAdContentEntity>() {
        @Override
        public HomeAdContentEntity createFromParcel(Parcel source) {
            return new HomeAdContentEntity(source);
        }

        @Override
        public HomeAdContentEntity[] newArray(int size) {
            return new HomeAdContentEntity[size];
        }
    };
}
