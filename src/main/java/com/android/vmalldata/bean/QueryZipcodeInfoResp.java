/*
 * A server reply that adds a zip code, its ZipcodeInfo and a from-order flag to the BaseHttpResp
 * fields, and passes them through a Parcel after the base data. writeToParcel and the Parcel
 * constructor handle the three values in the same order, base part first.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryZipcodeInfoResp extends BaseHttpResp {

    private boolean isFromOrder;
    private ZipcodeInfo zipcodeInfo;
    private String zipCode;

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public ZipcodeInfo getZipcodeInfo() {
        return zipcodeInfo;
    }

    public void setZipcodeInfo(ZipcodeInfo zipcodeInfo) {
        this.zipcodeInfo = zipcodeInfo;
    }

    public boolean isFromOrder() {
        return isFromOrder;
    }

    public void setFromOrder(boolean fromOrder) {
        isFromOrder = fromOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The flag travels as a byte, 1 or 0; on reading, any nonzero byte counts as true.
        dest.writeByte(this.isFromOrder ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name too, so the reader needs ZipcodeInfo's class
        // loader. A null zipcodeInfo is written as null and read back as null.
        dest.writeParcelable(this.zipcodeInfo, flags);
        dest.writeString(this.zipCode);
    }

    public QueryZipcodeInfoResp() {
    }

    protected QueryZipcodeInfoResp(Parcel in) {
        super(in);
        this.isFromOrder = in.readByte() != 0;
        this.zipcodeInfo = in.readParcelable(ZipcodeInfo.class.getClassLoader());
        this.zipCode = in.readString();
    }

    public static final Parcelable.Creator<QueryZipcodeInfoResp> CREATOR = new Parcelable.Creator<QueryZipcodeInfoResp>() {
        @Override
        public QueryZipcodeInfoResp createFromParcel(Parcel source) {
            return new QueryZipcodeInfoResp(source);
        }

        @Override
        public QueryZipcodeInfoResp[] newArray(int size) {
            return new QueryZipcodeInfoResp[size];
        }
    };
}
