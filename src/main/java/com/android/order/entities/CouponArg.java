/*
 * Packs a coupon id and name into a Parcel so they can be passed between components. The two
 * strings are written and read back in the same order, id first.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponArg implements Parcelable {

    public String couponId;
    public String couponName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.couponId);
        dest.writeString(this.couponName);
    }


    public CouponArg() {
    }


    public static final Creator<CouponArg> CREATOR = new Creator<CouponArg>() {
        @Override
        public CouponArg createFromParcel(Parcel source) {
            return new CouponArg(source);
        }

        @Override
        public CouponArg[] newArray(int size) {
            return new CouponArg[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes. A string written as null comes back as null.
     */
    protected CouponArg(Parcel in) {
        this.couponId = in.readString();
        this.couponName = in.readString();
    }
}
