/*
 * Parcelable holder for a titled list of coupons with an enabled flag. writeToParcel and the
 * Parcel constructor share one order: title, then the typed coupon list, then the flag.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.CouponInfo;

import java.util.List;

public class DiscountCouPonListInfo implements Parcelable {
    private String title;
    private List<CouponInfo> couponList;
    private boolean enabled;

    public DiscountCouPonListInfo() {
    }

    protected DiscountCouPonListInfo(Parcel in) {
        this.title = in.readString();
        // createTypedArrayList pairs with writeTypedList and builds each element through
        // CouponInfo.CREATOR. A list written as null reads back as null.
        this.couponList = in.createTypedArrayList(CouponInfo.CREATOR);
        // The flag travels as a single byte, 1 for true and 0 for false. On reading, any nonzero
        // byte counts as true.
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<DiscountCouPonListInfo> CREATOR = new Creator<DiscountCouPonListInfo>() {
        @Override
        public DiscountCouPonListInfo createFromParcel(Parcel source) {
            return new DiscountCouPonListInfo(source);
        }

        @Override
        public DiscountCouPonListInfo[] newArray(int size) {
            return new DiscountCouPonListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.couponList);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }


}
