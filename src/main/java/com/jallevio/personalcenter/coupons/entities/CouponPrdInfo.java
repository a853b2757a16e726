/*
 * Parcelable form of a coupon together with the product codes it covers. writeToParcel writes the
 * four strings in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. The getters and setters pass values through unchanged.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the coupon query, with the products (SBOM codes) it applies to.
 */
public class CouponPrdInfo implements Parcelable {
    private String couponCode;
    private String batchCode;
    private String couponName;
    /**
     * "|"-separated SBOM codes, "0" for every product.
     */
    private String applySbomCode;

    public static final Creator<CouponPrdInfo> CREATOR = new Creator<CouponPrdInfo>() {
        @Override
        public CouponPrdInfo createFromParcel(Parcel in) {
            return new CouponPrdInfo(in);
        }

        @Override
        public CouponPrdInfo[] newArray(int size) {
            return new CouponPrdInfo[size];
        }
    };

    public CouponPrdInfo() {
    }

    /**
     * A null written by writeString comes back as null from readString, so unset fields survive
     * the round trip.
     */
    protected CouponPrdInfo(Parcel in) {
        couponCode = in.readString();
        batchCode = in.readString();
        couponName = in.readString();
        applySbomCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the constructor. A new field has to be added at the same
        // position on both sides.
        dest.writeString(couponCode);
        dest.writeString(batchCode);
        dest.writeString(couponName);
        dest.writeString(applySbomCode);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getApplySbomCode() {
        return applySbomCode;
    }

    public void setApplySbomCode(String applySbomCode) {
        this.applySbomCode = applySbomCode;
    }
}
