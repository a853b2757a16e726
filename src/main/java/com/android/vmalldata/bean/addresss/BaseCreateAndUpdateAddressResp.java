/*
 * Response body for creating or updating an address. Beyond the BaseHttpResp fields it carries the
 * resulting OrderAddressInfo, a tag string and a from int, none of which this class interprets.
 * writeToParcel writes the superclass data first, then addressInfo, tag and from, and the Parcel
 * constructor reads them back in that same order. CreateAddressResponse and UpdateAddressResponse
 * add no fields, so they share this layout.
 */
package com.android.vmalldata.bean.addresss;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.entities.OrderAddressInfo;

/**
 * CreateAddressResponse和UpdateAddressResponse基类
 */

public class BaseCreateAndUpdateAddressResp extends BaseHttpResp implements Parcelable{

    private OrderAddressInfo addressInfo;

    private String tag;

    private int from;

    public BaseCreateAndUpdateAddressResp() {
    }

    /**
     * Must stay in step with writeToParcel. A new field has to be appended at the same position in
     * both places, or every later field is read from the wrong bytes.
     */
    protected BaseCreateAndUpdateAddressResp(Parcel in) {
        super(in);
        this.addressInfo = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.tag = in.readString();
        this.from = in.readInt();
    }

    public OrderAddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(OrderAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public static final Creator<BaseCreateAndUpdateAddressResp> CREATOR = new Creator<BaseCreateAndUpdateAddressResp>() {
        @Override
        public BaseCreateAndUpdateAddressResp createFromParcel(Parcel in) {
            return new BaseCreateAndUpdateAddressResp(in);
        }

        @Override
        public BaseCreateAndUpdateAddressResp[] newArray(int size) {
            return new BaseCreateAndUpdateAddressResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeParcelable(addressInfo, flags);
        parcel.writeString(tag);
        parcel.writeInt(from);
    }
}
