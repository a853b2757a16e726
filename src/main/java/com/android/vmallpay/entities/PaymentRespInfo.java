/*
 * Response to a payment request: a redirect URL with POST parameters, the order code, and lists of
 * paid and unpaid orders. PaymentActivity reads redirectUrl and postParams on its native path and
 * builds a form body from them. The superclass part is parceled first, then the fields in
 * declaration order.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentRespInfo extends BaseHttpResp {
    public String redirectUrl;
    private String orderCode;
    public Map<String, Object> postParams;
    private List<PayOrderVO> paidOrders;
    private List<PayOrderVO> unpaidOrders;

    public PaymentRespInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.redirectUrl);
        dest.writeString(this.orderCode);
        dest.writeMap(this.postParams);
        dest.writeList(this.paidOrders);
        dest.writeList(this.unpaidOrders);
    }

    protected PaymentRespInfo(Parcel in) {
        super(in);
        this.redirectUrl = in.readString();
        this.orderCode = in.readString();
        this.postParams = new HashMap<>();
        // The map is read with the class loader of java.util.Map, so its values are limited to
        // types the platform loader can rebuild. PaymentActivity later casts every value to
        // String.
        in.readMap(this.postParams, Map.class.getClassLoader());
        this.paidOrders = new ArrayList<>();
        // A fresh list is created because readList only appends into it. A null list written as a
        // -1 count comes back empty, and orders are rebuilt with PayOrderVO's class loader.
        in.readList(this.paidOrders, PayOrderVO.class.getClassLoader());
        this.unpaidOrders = new ArrayList<>();
        in.readList(this.unpaidOrders, PayOrderVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentRespInfo> CREATOR = new Parcelable.Creator<PaymentRespInfo>() {
        @Override
        public PaymentRespInfo createFromParcel(Parcel source) {
            return new PaymentRespInfo(source);
        }

        @Override
        public PaymentRespInfo[] newArray(int size) {
            return new PaymentRespInfo[size];
        }
    };
}
