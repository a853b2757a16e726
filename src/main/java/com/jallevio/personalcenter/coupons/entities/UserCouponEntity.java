package com.jallevio.personalcenter.coupons.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * Response body carrying a coupon type string and a list of CouponInfo, Parcelable on top of
 * BaseHttpResp. Fields are written as base data, then couponType, then couponList, and the Parcel
 * constructor reads them in that order, so both sides must change together.
 */
public class UserCouponEntity extends BaseHttpResp {

    private List<CouponInfo> couponList;

    /**
     * 优惠券类型
     */
    private String couponType;

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(couponType);
        parcel.writeTypedList(couponList);
    }

    public UserCouponEntity() {
    }

    /**
     * Reads the base fields, then the type, then the list with CouponInfo.CREATOR, mirroring
     * writeToParcel.
     */
    protected UserCouponEntity(Parcel in) {
        super(in);
        couponType = in.readString();
        couponList = in.createTypedArrayList(CouponInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserCouponEntity> CREATOR = new Parcelable.Creator<UserCouponEntity>() {
        @Override
        public UserCouponEntity createFromParcel(Parcel in) {
            return new UserCouponEntity(in);
        }

        @Override
        public UserCouponEntity[] newArray(int size) {
            return new UserCouponEntity[size];
        }
    };


}
