/*
 * Holds the recipient, province, city, district, street, zip code, phone and email for delivering
 * a VAT invoice, and makes it Parcelable by writing and reading those eight strings in one fixed
 * order.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseAddressInfo;

public class VatInvoiceDeliveryAddress extends BaseAddressInfo implements Parcelable {
    private String recipient;
    private String province;
    private String city;
    private String district;
    private String street;
    private String zipCode;
    private String phone;
    private String email;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the eight fields declared here are written, so any state held in BaseAddressInfo is
        // not put into the parcel and comes back as BaseAddressInfo's no-argument constructor
        // leaves it.
        dest.writeString(this.recipient);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.zipCode);
        dest.writeString(this.phone);
        dest.writeString(this.email);
    }

    public VatInvoiceDeliveryAddress() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because Parcel strings are positional;
     * moving one line in either method shifts every later value into the wrong field.
     */
    protected VatInvoiceDeliveryAddress(Parcel in) {
        this.recipient = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.zipCode = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
    }

    /**
     * Found by the readParcelable call in QueryOrderDetailsResp when it rebuilds
     * vatInvoiceAddress.
     */
    public static final Parcelable.Creator<VatInvoiceDeliveryAddress> CREATOR = new Parcelable.Creator<VatInvoiceDeliveryAddress>() {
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
