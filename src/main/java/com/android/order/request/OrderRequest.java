/*
 * Carries the data for submitting an order: items, coupons, addresses, invoice details, gift and
 * delivery choices, and whether it is a guest purchase. It is a parcelable request built on
 * McpPostReq. writeToParcel writes the base request fields first and then this class's fields in a
 * fixed order, and the Parcel constructor reads them back in exactly that order, so the two must
 * change together. Each boolean travels as one byte (1 or 0), and each list travels as a typed
 * list rebuilt through its element type's CREATOR.
 */
package com.android.order.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.CarrierInvoice;
import com.android.order.entities.CouponArg;
import com.dorbebex.global.order.entities.McpPostReq;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;

import java.util.ArrayList;
import java.util.List;

public class OrderRequest extends McpPostReq implements Parcelable {

	/**
	 * This is written as a typed list, so a null list comes back as null rather than empty after a
	 * parcel round trip.
	 */
	public ArrayList<OrderItemReqArgg> orderItems;
	public ArrayList<CouponArg> coupons;
	/**订单号**/
	public String orderNo;
	public String orderType;
	/**订单状态*/
	public String orderStatus;
	/**备注**/
	public String remark;
	/**联系人手机**/
	public String contactPhone;
	/**收货地址*/
	public OrderAddressInfo shippingAddress;
	/**账单地址**/
	public OrderAddressInfo billingAddress;
	/**发票抬头*/
	public String invoiceTitle;
	public String invoiceType;
	/**
	 * needInvoice and agreeTerms sit side by side in the parcel as single bytes, between
	 * invoiceType and taxNumber.
	 */
	public boolean needInvoice;
	public boolean agreeTerms;
	/**税号*/
	public String taxNumber;
	/**
	 * This list is rebuilt through CarrierInvoice.CREATOR when the object is read from a parcel.
	 */
	public List<CarrierInvoice> carrierInvoices;
	/**来源渠道*/
	public String channel;
	public String sourceCode;
	/**活动ID字符串*/
	public String campaignId;

	public String ticketId;
	public String memo;
	/** 是否为礼品*/
	public boolean isGift;
	/** The delivery mode chosen at checkout (DeliveryMode id and type). */
	public String deliveryId;
	public String deliveryType;
	/** 随附卡信息*/
	public String giftMessage;
	/** A guest's order, built and created through the visitor endpoints. */
	public boolean isGuestBuy;

	public OrderRequest(){}
	/**
	 * The platform uses this to rebuild an OrderRequest from a parcel through the protected
	 * constructor.
	 */
	public static final Creator<OrderRequest> CREATOR = new Creator<OrderRequest>() {
		@Override
		public OrderRequest createFromParcel(Parcel in) {
			return new OrderRequest(in);
		}

		@Override
		public OrderRequest[] newArray(int size) {
			return new OrderRequest[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields must be written first, because the reading constructor calls
		// super(in) before it reads anything else.
		super.writeToParcel(dest,flags);
		dest.writeTypedList(this.orderItems);
		dest.writeTypedList(this.coupons);
		dest.writeString(this.orderNo);
		dest.writeString(this.orderType);
		dest.writeString(this.orderStatus);
		dest.writeString(this.remark);
		dest.writeString(this.contactPhone);
		dest.writeParcelable(this.shippingAddress, flags);
		dest.writeParcelable(this.billingAddress, flags);
		dest.writeString(this.invoiceTitle);
		dest.writeString(this.invoiceType);
		dest.writeByte(this.needInvoice ? (byte) 1 : (byte) 0);
		dest.writeByte(this.agreeTerms ? (byte) 1 : (byte) 0);
		dest.writeString(this.taxNumber);
		dest.writeTypedList(this.carrierInvoices);
		dest.writeString(this.channel);
		dest.writeString(this.sourceCode);
		dest.writeString(this.campaignId);
		dest.writeString(this.ticketId);
		dest.writeString(this.memo);
		dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
		// giftMessage is written before deliveryId and deliveryType, which differs from the order
		// the fields are declared in. The reader follows this write order, not the declaration
		// order.
		dest.writeString(this.giftMessage);
		dest.writeString(this.deliveryId);
		dest.writeString(this.deliveryType);
		dest.writeByte(this.isGuestBuy ? (byte) 1 : (byte) 0);
	}

    /**
     * Reads fields in the same sequence writeToParcel writes them. A skipped or swapped read
     * shifts every field read after it.
     */
    protected OrderRequest(Parcel in) {
        super(in);
        this.orderItems = in.createTypedArrayList(OrderItemReqArgg.CREATOR);
        this.coupons = in.createTypedArrayList(CouponArg.CREATOR);
        this.orderNo = in.readString();
        this.orderType = in.readString();
        this.orderStatus = in.readString();
        this.remark = in.readString();
        this.contactPhone = in.readString();
        // Both addresses are read with OrderAddressInfo's class loader, and a null written address
        // reads back as null.
        this.shippingAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.billingAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.invoiceTitle = in.readString();
        this.invoiceType = in.readString();
        this.needInvoice = in.readByte() != 0;
        this.agreeTerms = in.readByte() != 0;
        this.taxNumber = in.readString();
        this.carrierInvoices = in.createTypedArrayList(CarrierInvoice.CREATOR);
        this.channel = in.readString();
        this.sourceCode = in.readString();
        this.campaignId = in.readString();
        this.ticketId = in.readString();
        this.memo = in.readString();
        this.isGift = in.readByte() != 0;
        this.giftMessage = in.readString();
        this.deliveryId = in.readString();
        this.deliveryType = in.readString();
        this.isGuestBuy = in.readByte() != 0;
    }

	@Override
	public int describeContents() {
		// Returns 0, so no special contents such as file descriptors are flagged.
		return 0;
	}
}
