/*
 * Carries an order-details response and lets it be passed as a Parcelable: order info, delivery
 * and billing addresses, logistics and operation logs, payment records, two VAT invoices and an
 * invoice delivery address. A Parcel holds no field names, so writeToParcel and the Parcel
 * constructor must handle the fields in exactly the same order. CREATOR is what Android uses to
 * rebuild the object from a Parcel.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.bean.order.OrderDeliveryAddress;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.bean.order.OrderLogistics;
import com.android.vmalldata.bean.order.OrderLogisticsLog;
import com.android.vmalldata.bean.order.OrderOperateLog;
import com.android.vmalldata.bean.order.PaymentInfo;

import java.util.List;

public class QueryOrderDetailsResp implements Parcelable {


    public OrderDetailInfo orderDetailInfo;
    private OrderDeliveryAddress deliveryAddress;
    private List<OrderLogisticsLog> logisticsLogs;
    private List<OrderOperateLog> operateLogs;
    private List<OrderLogistics> logistics;
    private List<PaymentInfo> paymentInfos;
    private PayOrderBillingAddress billingAddress;
    private BaseVatInvoice vatInvoice;
    /**
     * Same type as vatInvoice, so the two are told apart only by their position in the parcel;
     * swapping their write or read order would exchange them without any error.
     */
    private BaseVatInvoice vatInvoiceAlt;
    private VatInvoiceDeliveryAddress vatInvoiceAddress;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.orderDetailInfo, flags);
        dest.writeParcelable(this.deliveryAddress, flags);
        // writeTypedList writes the element count, or a null marker, before the items, so a null
        // list reads back as null from createTypedArrayList and an empty list as an empty one.
        dest.writeTypedList(this.logisticsLogs);
        dest.writeTypedList(this.operateLogs);
        dest.writeTypedList(this.logistics);
        dest.writeTypedList(this.paymentInfos);
        dest.writeParcelable(this.billingAddress, flags);
        dest.writeParcelable(this.vatInvoice, flags);
        dest.writeParcelable(this.vatInvoiceAlt, flags);
        dest.writeParcelable(this.vatInvoiceAddress, flags);
    }

    public QueryOrderDetailsResp() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. Each readParcelable gets the class
     * loader of its declared type so the nested class can be found, and adding a field needs
     * matching changes in both methods.
     */
    protected QueryOrderDetailsResp(Parcel in) {
        this.orderDetailInfo = in.readParcelable(OrderDetailInfo.class.getClassLoader());
        this.deliveryAddress = in.readParcelable(OrderDeliveryAddress.class.getClassLoader());
        this.logisticsLogs = in.createTypedArrayList(OrderLogisticsLog.CREATOR);
        this.operateLogs = in.createTypedArrayList(OrderOperateLog.CREATOR);
        this.logistics = in.createTypedArrayList(OrderLogistics.CREATOR);
        this.paymentInfos = in.createTypedArrayList(PaymentInfo.CREATOR);
        this.billingAddress = in.readParcelable(PayOrderBillingAddress.class.getClassLoader());
        this.vatInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceAlt = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceAddress = in.readParcelable(VatInvoiceDeliveryAddress.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild one instance and newArray to allocate arrays when
     * unmarshalling arrays of this type.
     */
    public static final Creator<QueryOrderDetailsResp> CREATOR = new Creator<QueryOrderDetailsResp>() {
        @Override
        public QueryOrderDetailsResp createFromParcel(Parcel source) {
            return new QueryOrderDetailsResp(source);
        }

        @Override
        public QueryOrderDetailsResp[] newArray(int size) {
            return new QueryOrderDetailsResp[size];
        }
    };
}
