/*
 * Response bean that adds a list of ProductBaseInfo entries and an int type to the fields of
 * BaseHttpResp. For the Parcel, the superclass writes and reads its part first, then the typed
 * list, then the type. The constructor must mirror that order.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class QueryTagPhotoResq extends BaseHttpResp {

    private List<ProductBaseInfo> sbomList;
    private int type;

    public List<ProductBaseInfo> getSbomList() {
        return sbomList;
    }

    public void setSbomList(List<ProductBaseInfo> sbomList) {
        this.sbomList = sbomList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public QueryTagPhotoResq() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Each element is written by ProductBaseInfo.writeToParcel. A null list comes back as null
        // on the read side, so callers of getSbomList must allow for null.
        dest.writeTypedList(this.sbomList);
        dest.writeInt(this.type);
    }

    protected QueryTagPhotoResq(Parcel in) {
        super(in);
        // Uses ProductBaseInfo.CREATOR to rebuild each element in the order they were written.
        this.sbomList = in.createTypedArrayList(ProductBaseInfo.CREATOR);
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QueryTagPhotoResq> CREATOR = new Parcelable.Creator<QueryTagPhotoResq>() {
        @Override
        public QueryTagPhotoResq createFromParcel(Parcel source) {
            return new QueryTagPhotoResq(source);
        }

        @Override
        public QueryTagPhotoResq[] newArray(int size) {
            return new QueryTagPhotoResq[size];
        }
    };
}
