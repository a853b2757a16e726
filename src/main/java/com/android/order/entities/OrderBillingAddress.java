/*
 * Billing address with name, phone, province, city, district, street, detail address and postal
 * code, made Parcelable so it can pass through a Parcel. The eight strings are written and read in
 * one fixed order. CREATOR hands reading to the protected constructor.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseAddressInfo;

public class OrderBillingAddress extends BaseAddressInfo implements Parcelable {

    /**
     * 姓名
     */
    private String name;

    /**
     * 手机号
     */
    public String phone;

    /**
     * 省名称
     */
    private String province;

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
    public String street;

    /**
     * 详细地址
     */
    public String detailAddress;

    /**
     * 邮政编码
     */
    public String postCode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds values by position with no field names, so the constructor below must
        // read them in exactly this sequence.
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.detailAddress);
        dest.writeString(this.postCode);
    }

    /**
     * Leaves every field null for callers to fill in.
     */
    public OrderBillingAddress() {
    }


    public static final Creator<OrderBillingAddress> CREATOR = new Creator<OrderBillingAddress>() {
        @Override
        public OrderBillingAddress createFromParcel(Parcel source) {
            return new OrderBillingAddress(source);
        }

        @Override
        public OrderBillingAddress[] newArray(int size) {
            return new OrderBillingAddress[size];
        }
    };

    /**
     * Mirrors writeToParcel one string at a time. A new field must go into the same position in
     * both methods.
     */
    protected OrderBillingAddress(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.detailAddress = in.readString();
        this.postCode = in.readString();
    }
}
