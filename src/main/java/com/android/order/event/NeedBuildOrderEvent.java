/*
 * Event holding an order id and an order number as two public strings, made Parcelable so it can
 * be passed through a Parcel.
 */
package com.android.order.event;

import android.os.Parcel;
import android.os.Parcelable;

public class NeedBuildOrderEvent implements Parcelable {

    public String orderId;
    public String orderNo;

    public NeedBuildOrderEvent() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written before number, and the Parcel constructor reads them in that same order;
        // since both are strings, swapping either side would silently exchange the two values.
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
    }

    protected NeedBuildOrderEvent(Parcel in) {
        this.orderId = in.readString();
        this.orderNo = in.readString();
    }

    public static final Parcelable.Creator<NeedBuildOrderEvent> CREATOR = new Parcelable.Creator<NeedBuildOrderEvent>() {
        @Override
        public NeedBuildOrderEvent createFromParcel(Parcel source) {
            return new NeedBuildOrderEvent(source);
        }

        @Override
        public NeedBuildOrderEvent[] newArray(int size) {
            return new NeedBuildOrderEvent[size];
        }
    };
}
