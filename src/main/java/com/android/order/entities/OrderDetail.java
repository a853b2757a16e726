/*
 * Order detail response built on BaseHttpResp that adds a product count, an order number and time,
 * a nested detail response and an invoice config. Parcelling hands off to the base class first and
 * then appends this class's fields. This keeps base and subclass data in one Parcel in a fixed
 * sequence.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.response.QueryOrderDetailsResp;
import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.order.InvoiceConfig;

public class OrderDetail extends BaseHttpResp {
    public int productCount;
    public String orderNo;
    public String orderTime;
    public QueryOrderDetailsResp detail;
    private InvoiceConfig invoiceConfig;

    public OrderDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, and the Parcel constructor calls super(in) first for the
        // same reason. Swapping either order would misalign every value read afterwards.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.productCount);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderTime);
        dest.writeParcelable(this.detail, flags);
        dest.writeParcelable(this.invoiceConfig, flags);
    }

    protected OrderDetail(Parcel in) {
        super(in);
        this.productCount = in.readInt();
        this.orderNo = in.readString();
        this.orderTime = in.readString();
        // Nested responses are rebuilt by their own Parcelable code through their class loaders.
        // Entries written as null read back as null.
        this.detail = in.readParcelable(QueryOrderDetailsResp.class.getClassLoader());
        this.invoiceConfig = in.readParcelable(InvoiceConfig.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
