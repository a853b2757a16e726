/*
 * Holds four string values, uid, wi, mid and cid, in a BaseHttpResp subclass and parcels them as
 * four strings in that fixed order. The Parcel constructor reads the same four strings in the same
 * order.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class CpsUserInfo extends BaseHttpResp {
    private String uid;
    private String wi;
    private String mid;
    private String cid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWi(String wi) {
        this.wi = wi;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public String getWi() {
        return wi;
    }

    public String getMid() {
        return mid;
    }

    public String getCid() {
        return cid;
    }

    public CpsUserInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order uid, wi, mid, cid is the parcel format and the Parcel constructor depends on
        // it, so reordering one side without the other swaps the values.
        dest.writeString(this.uid);
        dest.writeString(this.wi);
        dest.writeString(this.mid);
        dest.writeString(this.cid);
    }

    protected CpsUserInfo(Parcel in) {
        // A null string written by writeToParcel reads back as null here.
        this.uid = in.readString();
        this.wi = in.readString();
        this.mid = in.readString();
        this.cid = in.readString();
    }

    public static final Parcelable.Creator<CpsUserInfo> CREATOR = new Parcelable.Creator<CpsUserInfo>() {
        @Override
        public CpsUserInfo createFromParcel(Parcel source) {
            return new CpsUserInfo(source);
        }

        @Override
        public CpsUserInfo[] newArray(int size) {
            return new CpsUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
