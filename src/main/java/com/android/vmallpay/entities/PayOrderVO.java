/*
 * Carries an order's id, item list, amount and currency code through a Parcel. The parcel order is
 * id, amount, items, currency, which differs from the field declaration order; only the write and
 * read orders have to match.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

/**
 * 订单信息对象
 */
public class PayOrderVO implements Parcelable {
     private String orderId;
     private List<SbomVO> items;
     private BigDecimal amount;
    /**
     * 货币单位编码
     */
     private String currencyCode;

    public PayOrderVO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        // The BigDecimal goes through Java serialization and is cast back on read, so a null
        // amount stays null.
        dest.writeSerializable(this.amount);
        // A null list is written as a -1 count, and createTypedArrayList then returns null for it;
        // items are rebuilt with SbomVO.CREATOR.
        dest.writeTypedList(this.items);
        dest.writeString(this.currencyCode);
    }

    protected PayOrderVO(Parcel in) {
        this.orderId = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
        this.items = in.createTypedArrayList(SbomVO.CREATOR);
        this.currencyCode = in.readString();
    }

    public static final Parcelable.Creator<PayOrderVO> CREATOR = new Parcelable.Creator<PayOrderVO>() {
        @Override
        public PayOrderVO createFromParcel(Parcel source) {
            return new PayOrderVO(source);
        }

        @Override
        public PayOrderVO[] newArray(int size) {
            return new PayOrderVO[size];
        }
    };
}
