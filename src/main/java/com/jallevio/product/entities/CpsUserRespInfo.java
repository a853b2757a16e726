/*
 * Wraps one CpsUserInfo inside a BaseHttpResp and parcels it after the base response fields, so
 * the info can be rebuilt together with its parent response on the other side.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class CpsUserRespInfo extends BaseHttpResp {

    private CpsUserInfo cpsUserInfo;

    public CpsUserInfo getCpsUserInfo() {
        return cpsUserInfo;
    }

    public void setCpsUserInfo(CpsUserInfo cpsUserInfo) {
        this.cpsUserInfo = cpsUserInfo;
    }

    public CpsUserRespInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name and then calls CpsUserInfo's own writeToParcel. A
        // null value is written as a marker that reads back as null.
        dest.writeParcelable(this.cpsUserInfo, flags);
    }

    protected CpsUserRespInfo(Parcel in) {
        super(in);
        this.cpsUserInfo = in.readParcelable(CpsUserInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<CpsUserRespInfo> CREATOR = new Parcelable.Creator<CpsUserRespInfo>() {
        @Override
        public CpsUserRespInfo createFromParcel(Parcel source) {
            return new CpsUserRespInfo(source);
        }

        @Override
        public CpsUserRespInfo[] newArray(int size) {
            return new CpsUserRespInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
