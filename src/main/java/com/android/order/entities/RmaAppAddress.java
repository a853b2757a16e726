/*
 * Address for return requests: receiver name and phone, the province-to-postcode parts, an address
 * tag and a remark. The ten strings are written and read in one fixed order. CREATOR sends
 * unparcelling to the protected constructor.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.order.entities.BaseAddressInfo;

public class RmaAppAddress extends BaseAddressInfo implements Parcelable {

    /** 收货人姓名 */
    private String receiverName;

    /** 收货人手机号 */
    private String receiverPhone;

    /** 省名称 */
    public String province;

    /** 市名称 */
    private String city;

    /** 区县名称 */
    private String district;

    /** 街道 */
    private String street;

    /** 详细地址 */
    private String detailAddress;

    /** 邮政编码 */
    private String postCode;

    /** 地址标签 */
    public String addressTag;

    /** 地址备注 */
    public String addressRemark;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ten strings, in the order the constructor below reads them. A field added to one method
        // must go into the same slot in the other.
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.detailAddress);
        dest.writeString(this.postCode);
        dest.writeString(this.addressTag);
        dest.writeString(this.addressRemark);
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Any string written as null reads
     * back as null.
     */
    protected RmaAppAddress(Parcel in) {
        this.receiverName = in.readString();
        this.receiverPhone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.detailAddress = in.readString();
        this.postCode = in.readString();
        this.addressTag = in.readString();
        this.addressRemark = in.readString();
    }

    /**
     * Android locates this field by name to recreate instances. newArray supports typed arrays.
     */
    public static final Creator<RmaAppAddress> CREATOR = new Creator<RmaAppAddress>() {
        @Override
        public RmaAppAddress createFromParcel(Parcel source) {
            return new RmaAppAddress(source);
        }

        @Override
        public RmaAppAddress[] newArray(int size) {
            return new RmaAppAddress[size];
        }
    };
}
