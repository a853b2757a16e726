/*
 * Parcelable holder for one splash-screen ad: an image URL, a landing-page URL and a string map of
 * click-report fields. writeToParcel and the Parcel constructor must handle the three fields in
 * the same order, because a parcel is read back by position. CREATOR routes unparcelling through
 * that constructor.
 */
package com.dorbebex.global.splash.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 开屏页广告
 */
public class OpenScreenAd implements Parcelable {
    // 广告图片地址
    private String adPicUrl;
    // 广告落地页地址
    private String adPrdUrl;
    // BI埋点
    private HashMap<String, String> reportClickToBI;

    public String getAdPicUrl() {
        return adPicUrl;
    }

    public void setAdPicUrl(String adPicUrl) {
        this.adPicUrl = adPicUrl;
    }

    public String getAdPrdUrl() {
        return adPrdUrl;
    }

    public void setAdPrdUrl(String adPrdUrl) {
        this.adPrdUrl = adPrdUrl;
    }

    public HashMap<String, String> getReportClickToBI() {
        return reportClickToBI;
    }

    public void setReportClickToBI(HashMap<String, String> reportClickToBI) {
        this.reportClickToBI = reportClickToBI;
    }

    public static final Creator<OpenScreenAd> CREATOR = new Creator<OpenScreenAd>() {
        @Override
        public OpenScreenAd createFromParcel(Parcel source) {
            return new OpenScreenAd(source);
        }

        @Override
        public OpenScreenAd[] newArray(int size) {
            return new OpenScreenAd[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adPicUrl);
        dest.writeString(this.adPrdUrl);
        // The map is written as a Serializable, so the constructor below reads it back with
        // readSerializable and an unchecked cast to HashMap.
        dest.writeSerializable(this.reportClickToBI);
    }

    /**
     * Leaves every field null, for callers that fill the object through the setters.
     */
    public OpenScreenAd() {
    }

    protected OpenScreenAd(Parcel in) {
        this.adPicUrl = in.readString();
        this.adPrdUrl = in.readString();
        this.reportClickToBI = (HashMap<String, String>) in.readSerializable();
    }
}
