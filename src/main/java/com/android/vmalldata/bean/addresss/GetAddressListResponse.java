/*
 * Response listing the user's addresses as a list of OrderAddressInfo, plus the from int and tag
 * string also seen on the other address responses. The Parcel constructor mirrors writeToParcel
 * field for field: superclass data first, then from, tag and the list.
 */
package com.android.vmalldata.bean.addresss;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

/**
 * 获取用户地址
 */

public class GetAddressListResponse extends BaseHttpResp implements Parcelable{

    private int from;

    private String tag;

    private List<OrderAddressInfo> addressInfoList;

    public GetAddressListResponse() {
    }

    protected GetAddressListResponse(Parcel in) {
        super(in);
        this.from = in.readInt();
        this.tag = in.readString();
        // createTypedArrayList rebuilds each element through OrderAddressInfo.CREATOR. A null list
        // written by writeTypedList comes back as null rather than empty, so callers of
        // getAddressInfoList must handle both cases.
        this.addressInfoList = in.createTypedArrayList(OrderAddressInfo.CREATOR);
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<OrderAddressInfo> getAddressInfoList() {
        return addressInfoList;
    }

    public void setAddressInfoList(List<OrderAddressInfo> addressInfoList) {
        this.addressInfoList = addressInfoList;
    }

    public static final Creator<GetAddressListResponse> CREATOR = new Creator<GetAddressListResponse>() {
        @Override
        public GetAddressListResponse createFromParcel(Parcel in) {
            return new GetAddressListResponse(in);
        }

        @Override
        public GetAddressListResponse[] newArray(int size) {
            return new GetAddressListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(from);
        parcel.writeString(tag);
        // Written last, so it must also be read last; the element order of the list is kept.
        parcel.writeTypedList(addressInfoList);
    }
}
