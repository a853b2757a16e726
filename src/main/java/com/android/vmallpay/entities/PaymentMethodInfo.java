/*
 * Response holding the list of available payment channels. The superclass part is parceled before
 * the list and read back through super(in) in the same order.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodInfo extends BaseHttpResp {
    public List<PaymentConfVO> paymentConfList;

    public PaymentMethodInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.paymentConfList);
    }

    protected PaymentMethodInfo(Parcel in) {
        super(in);
        // readList appends into a list that must already exist. A null list written as a -1 count
        // comes back empty, not null, and each channel is rebuilt with PaymentConfVO's class
        // loader.
        this.paymentConfList = new ArrayList<>();
        in.readList(this.paymentConfList, PaymentConfVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentMethodInfo> CREATOR = new Parcelable.Creator<PaymentMethodInfo>() {
        @Override
        public PaymentMethodInfo createFromParcel(Parcel source) {
            return new PaymentMethodInfo(source);
        }

        @Override
        public PaymentMethodInfo[] newArray(int size) {
            return new PaymentMethodInfo[size];
        }
    };
}
