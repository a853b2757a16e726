/*
 * Event that carries a discount coupon info object and a coupon code, made Parcelable so it can be
 * passed through a Parcel. The write method and the protected Parcel constructor handle the two
 * fields in the same order, info first and code second.
 */
package com.android.order.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.DiscountCouPonListInfo;

public class DiscountPonEvent implements Parcelable {

    private DiscountCouPonListInfo couponInfo;
    private String couponCode;

    public DiscountPonEvent() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.couponInfo, flags);
        dest.writeString(this.couponCode);
    }

    protected DiscountPonEvent(Parcel in) {
        // The coupon info class's loader is passed so readParcelable can find that nested type's
        // CREATOR; a null info written by writeParcelable reads back as null.
        this.couponInfo = in.readParcelable(DiscountCouPonListInfo.class.getClassLoader());
        this.couponCode = in.readString();
    }

    public static final Parcelable.Creator<DiscountPonEvent> CREATOR = new Parcelable.Creator<DiscountPonEvent>() {
        @Override
        public DiscountPonEvent createFromParcel(Parcel source) {
            return new DiscountPonEvent(source);
        }

        @Override
        public DiscountPonEvent[] newArray(int size) {
            return new DiscountPonEvent[size];
        }
    };
}
