/*
 * Delivery address of the kind held in CarrierInvoice.deliveryAddress: receiver name and phone
 * plus province, city, district, street, detail address and postcode. Receiver name and phone are
 * private and set through setters, while province, detail address and postcode are public fields.
 * Parcelling writes and reads the eight strings in the same order, so the object can travel nested
 * inside CarrierInvoice.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseAddressInfo;

public class VatInvoiceDeliveryAddress extends BaseAddressInfo implements Parcelable {

    /**
     * 收货人姓名
     */
    private String receiverName;

    /**
     * 收货人手机号
     */
    private String receiverPhone;

    /**
     * 省名称
     */
    public String province;

    /**
     * 市名称
     */
    private String city;

    /**
     * 区县名称
     */
    private String district;

    /**
     * 街道
     */
    private String street;

    /**
     * 详细地址
     */
    public String detailAddress;

    /**
     * 邮政编码
     */
    public String postCode;

    /**
     * Plain assignment with no checks; null or empty input is stored as given.
     */
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Positional encoding: the constructor below reads the strings in exactly this order, so
        // both methods must change together.
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.detailAddress);
        dest.writeString(this.postCode);
    }

    public VatInvoiceDeliveryAddress() {
    }

    /**
     * Reached through CREATOR, including when CarrierInvoice reads its deliveryAddress with this
     * class's loader.
     */
    protected VatInvoiceDeliveryAddress(Parcel in) {
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.detailAddress = in.readString();
        this.postCode = in.readString();
    }


    /**
     * Android finds this field by name to unparcel instances. newArray supports typed arrays.
     */
    public static final Creator<VatInvoiceDeliveryAddress> CREATOR = new Creator<VatInvoiceDeliveryAddress>() {
        @Override
        public VatInvoiceDeliveryAddress createFromParcel(Parcel source) {
            return new VatInvoiceDeliveryAddress(source);
        }

        @Override
        public VatInvoiceDeliveryAddress[] newArray(int size) {
            return new VatInvoiceDeliveryAddress[size];
        }
    };
}
