/*
 * Carries a billing address of eight strings through a Parcel. Only the fields declared here are
 * written, because writeToParcel does not call any superclass writer. The Parcel constructor reads
 * the fields back in the same order they are written.
 */
package com.android.vmallpay.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseAddressInfo;

public class PayOrderBillingAddress extends BaseAddressInfo implements Parcelable {
    private String country;
    private String province;
    private String city;
    private String district;
    private String street;
    private String postalCode;
    private String recipientPhone;
    private String recipientName;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a String, so swapping two lines here or in the constructor compiles and
        // silently exchanges their values; the two orders must match exactly.
        dest.writeString(this.country);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.postalCode);
        dest.writeString(this.recipientPhone);
        dest.writeString(this.recipientName);
    }

    public PayOrderBillingAddress() {
    }

    /**
     * Reads the eight strings back in writeToParcel's order; null strings round-trip as null.
     */
    protected PayOrderBillingAddress(Parcel in) {
        this.country = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.postalCode = in.readString();
        this.recipientPhone = in.readString();
        this.recipientName = in.readString();
    }

    public static final Parcelable.Creator<PayOrderBillingAddress> CREATOR = new Parcelable.Creator<PayOrderBillingAddress>() {
        @Override
        public PayOrderBillingAddress createFromParcel(Parcel source) {
            return new PayOrderBillingAddress(source);
        }

        @Override
        public PayOrderBillingAddress[] newArray(int size) {
            return new PayOrderBillingAddress[size];
        }
    };
}
