/*
 * Bundles the full detail view of one order as a Parcelable: order info, delivery and billing
 * addresses, logistics and operation logs, payments, and VAT invoice data. Unlike the other
 * responses it extends no base response, so its parcel holds only these ten fields. writeToParcel
 * writes single objects with writeParcelable and lists with writeTypedList. The protected
 * constructor reads each field back in the same order with the matching class loader or CREATOR.
 * No accessor is declared in this class for the four private fields.
 */
package com.android.order.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.OrderBillingAddress;
import com.android.order.entities.VatInvoiceDeliveryAddress;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.android.vmalldata.bean.order.OrderDeliveryAddress;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.bean.order.OrderLogistics;
import com.android.vmalldata.bean.order.OrderLogisticsLog;
import com.android.vmalldata.bean.order.OrderOperateLog;
import com.android.vmalldata.bean.order.PaymentInfo;

import java.util.List;

public class QueryOrderDetailsResp implements Parcelable {
	public OrderDetailInfo detailInfo;
	public OrderDeliveryAddress deliveryAddress;
	public List<OrderLogisticsLog> logisticsLogs;
	public List<OrderOperateLog> operateLogs;
	private List<OrderLogistics> logistics;
	public List<PaymentInfo> payments;
	public OrderBillingAddress billingAddress;
	private BaseVatInvoice vatInvoice;
	private BaseVatInvoice paperVatInvoice;
	private VatInvoiceDeliveryAddress vatInvoiceAddress;

	public QueryOrderDetailsResp(){}

	public static final Creator<QueryOrderDetailsResp> CREATOR = new Creator<QueryOrderDetailsResp>() {
        @Override
        public QueryOrderDetailsResp createFromParcel(Parcel in) {
            return new QueryOrderDetailsResp(in);
        }

        @Override
        public QueryOrderDetailsResp[] newArray(int size) {
            return new QueryOrderDetailsResp[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcelables and typed lists alternate here, and the reader must follow exactly this
		// sequence, because each read depends on where the previous one ended.
		dest.writeParcelable(this.detailInfo, flags);
		dest.writeParcelable(this.deliveryAddress, flags);
		dest.writeTypedList(this.logisticsLogs);
		dest.writeTypedList(this.operateLogs);
		dest.writeTypedList(this.logistics);
		dest.writeTypedList(this.payments);
		dest.writeParcelable(this.billingAddress, flags);
		// vatInvoice and paperVatInvoice have the same type, so only their position tells them
		// apart in the parcel. Swapping them in one method but not the other would silently
		// exchange their values.
		dest.writeParcelable(this.vatInvoice, flags);
		dest.writeParcelable(this.paperVatInvoice, flags);
		dest.writeParcelable(this.vatInvoiceAddress, flags);
	}

    protected QueryOrderDetailsResp(Parcel in) {
        // There is no super(in) call, because this class has no parcelled base, so reading starts
        // directly with detailInfo.
        this.detailInfo = in.readParcelable(OrderDetailInfo.class.getClassLoader());
        this.deliveryAddress = in.readParcelable(OrderDeliveryAddress.class.getClassLoader());
        // Each typed list is rebuilt through its element type's CREATOR, and a list written as
        // null reads back as null.
        this.logisticsLogs = in.createTypedArrayList(OrderLogisticsLog.CREATOR);
        this.operateLogs = in.createTypedArrayList(OrderOperateLog.CREATOR);
        this.logistics = in.createTypedArrayList(OrderLogistics.CREATOR);
        this.payments = in.createTypedArrayList(PaymentInfo.CREATOR);
        this.billingAddress = in.readParcelable(OrderBillingAddress.class.getClassLoader());
        this.vatInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.paperVatInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceAddress = in.readParcelable(VatInvoiceDeliveryAddress.class.getClassLoader());
    }
}
