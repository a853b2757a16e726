/*
 * Response body holding a list of CouponPrdInfo items, made Parcelable on top of BaseHttpResp.
 * writeToParcel writes the base fields and then the list, and the Parcel constructor reads them
 * back in that order, so the two must change together.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * 按编码查询优惠券信息响应
 *
 */

public class QueryCouponInfoByCodesResp extends BaseHttpResp {
    private List<CouponPrdInfo> couponInfos;

    public List<CouponPrdInfo> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<CouponPrdInfo> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public QueryCouponInfoByCodesResp() {
        super();
    }
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeTypedList(couponInfos);
    }

    protected QueryCouponInfoByCodesResp(Parcel in) {
        super(in);
        // Read with CouponPrdInfo.CREATOR to mirror writeTypedList; a null list written there is
        // read back as null.
        couponInfos = in.createTypedArrayList(CouponPrdInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<QueryCouponInfoByCodesResp> CREATOR = new Parcelable.Creator<QueryCouponInfoByCodesResp>() {
        @Override
        public QueryCouponInfoByCodesResp createFromParcel(Parcel in) {
            return new QueryCouponInfoByCodesResp(in);
        }

        @Override
        public QueryCouponInfoByCodesResp[] newArray(int size) {
            return new QueryCouponInfoByCodesResp[size];
        }
    };
}
