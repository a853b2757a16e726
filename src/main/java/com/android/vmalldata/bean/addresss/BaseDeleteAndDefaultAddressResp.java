/*
 * Response body for deleting an address or setting the default one, holding a from int and a tag
 * string beyond what BaseHttpResp carries. Parcelling writes the superclass fields, then from,
 * then tag, and the Parcel constructor reads them in the same order. DeleteAddressResponse and
 * SetDefaultAddressResponse reuse this class unchanged.
 */
package com.android.vmalldata.bean.addresss;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * DeleteAddressResponse和SetDefaultAddressResponse基类
 */

public class BaseDeleteAndDefaultAddressResp extends BaseHttpResp implements Parcelable {

    private int from;

    private String tag;

    public BaseDeleteAndDefaultAddressResp() {
    }

    /**
     * The order here is from then tag, the reverse of the create/update response, so neither class
     * can read the other's parcel layout.
     */
    protected BaseDeleteAndDefaultAddressResp(Parcel in) {
        super(in);
        this.from = in.readInt();
        this.tag = in.readString();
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

    public static final Creator<BaseDeleteAndDefaultAddressResp> CREATOR = new Creator<BaseDeleteAndDefaultAddressResp>() {
        @Override
        public BaseDeleteAndDefaultAddressResp createFromParcel(Parcel in) {
            return new BaseDeleteAndDefaultAddressResp(in);
        }

        @Override
        public BaseDeleteAndDefaultAddressResp[] newArray(int size) {
            return new BaseDeleteAndDefaultAddressResp[size];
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
    }
}
