/*
 * Builds a paged list request for RMA records on top of the base post request, carrying page
 * number and page size as strings plus a boolean flag. Parcelling writes the base fields, then
 * these three, and the Parcel constructor reads them in that order.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.order.entities.McpPostReq;

public class RmaListReq extends McpPostReq implements Parcelable {

    /**
     * pageNumber : 1
     * pageSize : 10
     */

    private String pageNumber;
    private String pageSize;

    private boolean isItNew;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setItNew(boolean itNew) {
        isItNew = itNew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // super must go first to match super(in) at the start of the constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.pageNumber);
        dest.writeString(this.pageSize);
        // The flag is stored as one byte: true writes 1 and false writes 0. The constructor turns
        // any nonzero byte back into true.
        dest.writeByte(this.isItNew ? (byte) 1 : (byte) 0);
    }

    public RmaListReq() {
    }

    protected RmaListReq(Parcel in) {
        super(in);
        this.pageNumber = in.readString();
        this.pageSize = in.readString();
        this.isItNew = in.readByte() != 0;
    }

    public static final Creator<RmaListReq> CREATOR = new Creator<RmaListReq>() {
        @Override
        public RmaListReq createFromParcel(Parcel source) {
            return new RmaListReq(source);
        }

        @Override
        public RmaListReq[] newArray(int size) {
            return new RmaListReq[size];
        }
    };
}
