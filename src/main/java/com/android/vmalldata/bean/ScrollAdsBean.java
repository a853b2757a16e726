/*
 * Holds one scrolling advert (the picture address and the address opened on tap) and passes it
 * through a Parcel. writeToParcel writes adPrdUrl then adPicUrl, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order. A null URL survives as null.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScrollAdsBean implements Parcelable {
    /**
     * 点击之后跳转的url
     */
    private String adPrdUrl;

    /**
     * 位置图片的地址
     */
    private String adPicUrl;

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Swapping these two writes without swapping the reads would exchange the link and picture
        // addresses on the other side.
        dest.writeString(this.adPrdUrl);
        dest.writeString(this.adPicUrl);
    }

    public ScrollAdsBean() {
    }

    protected ScrollAdsBean(Parcel in) {
        this.adPrdUrl = in.readString();
        this.adPicUrl = in.readString();
    }

    public static final Parcelable.Creator<ScrollAdsBean> CREATOR = new Parcelable.Creator<ScrollAdsBean>() {
        @Override
        public ScrollAdsBean createFromParcel(Parcel source) {
            return new ScrollAdsBean(source);
        }

        @Override
        public ScrollAdsBean[] newArray(int size) {
            return new ScrollAdsBean[size];
        }
    };
}
