/*
 * Holds an order number, a reason and one OrderItemInfo for an after-sales request, and passes
 * them through an Android Parcel. Both writeToParcel and the Parcel constructor use the same
 * sequence: order number, reason, then item.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.info.OrderItemInfo;

public class UserRmaInfoVo implements Parcelable {
    private String orderNo;
    private String reason;
    private OrderItemInfo orderItem;

    public UserRmaInfoVo() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.reason);
        dest.writeParcelable(this.orderItem, flags);
    }

    protected UserRmaInfoVo(Parcel in) {
        this.orderNo = in.readString();
        this.reason = in.readString();
        // The OrderItemInfo class loader lets the nested item's class be resolved when it is
        // rebuilt from the Parcel.
        this.orderItem = in.readParcelable(OrderItemInfo.class.getClassLoader());
    }

    public static final Creator<UserRmaInfoVo> CREATOR = new Creator<UserRmaInfoVo>() {
        @Override
        public UserRmaInfoVo createFromParcel(Parcel source) {
            return new UserRmaInfoVo(source);
        }

        @Override
        public UserRmaInfoVo[] newArray(int size) {
            return new UserRmaInfoVo[size];
        }
    };
}
