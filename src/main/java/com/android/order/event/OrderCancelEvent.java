/*
 * Cancel-order event that adds no fields to the base HTTP response. Parceling is left entirely to
 * the base class's write method and Parcel constructor, so the layout in a Parcel is exactly the
 * base layout.
 */
package com.android.order.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class OrderCancelEvent extends BaseHttpResp {

    public OrderCancelEvent() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected OrderCancelEvent(Parcel in) {
        super(in);
    }

    /**
     * Its own CREATOR makes unparceling return this subtype instead of the base response type.
     */
    public static final Parcelable.Creator<OrderCancelEvent> CREATOR = new Parcelable.Creator<OrderCancelEvent>() {
        @Override
        public OrderCancelEvent createFromParcel(Parcel source) {
            return new OrderCancelEvent(source);
        }

        @Override
        public OrderCancelEvent[] newArray(int size) {
            return new OrderCancelEvent[size];
        }
    };
}
