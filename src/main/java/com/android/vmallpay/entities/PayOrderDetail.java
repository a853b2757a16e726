package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.bean.order.InvoiceConfig;

/**
 * Order response holding status, order number, time, nested order details and invoice
 * configuration. The superclass part is written first and read back first through super(in), and
 * the subclass fields then follow in the same order on both sides.
 */
public class PayOrderDetail extends BaseHttpResp {
    public int status;

    public String orderNo;

    public String orderTime;

    public QueryOrderDetailsResp orderDetails;

    private InvoiceConfig invoiceConfig;

    public PayOrderDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.status);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderTime);
        // writeParcelable records each object's class along with its data, and readParcelable uses
        // the given class loader to rebuild it. A null field is written as null and read back as
        // null.
        dest.writeParcelable(this.orderDetails, flags);
        dest.writeParcelable(this.invoiceConfig, flags);
    }

    protected PayOrderDetail(Parcel in) {
        super(in);
        this.status = in.readInt();
        this.orderNo = in.readString();
        this.orderTime = in.readString();
        this.orderDetails = in.readParcelable(QueryOrderDetailsResp.class.getClassLoader());
        this.invoiceConfig = in.readParcelable(InvoiceConfig.class.getClassLoader());
    }

    public static final Parcelable.Creator<PayOrderDetail> CREATOR = new Parcelable.Creator<PayOrderDetail>() {
        @Override
        public PayOrderDetail createFromParcel(Parcel source) {
            return new PayOrderDetail(source);
        }

        @Override
        public PayOrderDetail[] newArray(int size) {
            return new PayOrderDetail[size];
        }
    };
}
