/*
 * A request that adds a zip code to the McpPostReq fields and parcels it after them. The public
 * constructor takes the zip code. The Parcel constructor, reached through CREATOR, reads the
 * superclass part via super(in) before the code, matching writeToParcel's order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.order.entities.McpPostReq;

public class QueryZipcodeInfoReq extends McpPostReq {

    private String zipcode;

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * There is no no-argument constructor, so callers must supply the zip code, which may be null.
     */
    public QueryZipcodeInfoReq(String zipcode) {
        super();
        this.zipcode = zipcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.zipcode);
    }

    protected QueryZipcodeInfoReq(Parcel in) {
        super(in);
        this.zipcode = in.readString();
    }

    public static final Parcelable.Creator<QueryZipcodeInfoReq> CREATOR = new Parcelable.Creator<QueryZipcodeInfoReq>() {
        @Override
        public QueryZipcodeInfoReq createFromParcel(Parcel source) {
            return new QueryZipcodeInfoReq(source);
        }

        @Override
        public QueryZipcodeInfoReq[] newArray(int size) {
            return new QueryZipcodeInfoReq[size];
        }
    };
}
