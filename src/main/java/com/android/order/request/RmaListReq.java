/*
 * Parcelable paging request for a list of returns, in which the page number and page size travel
 * as strings rather than ints and onlyOpen travels as a byte. The protected constructor and
 * writeToParcel mirror each other field for field, so a new field must be added at the same
 * position in both.
 */
package com.android.order.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.order.entities.McpPostReq;

/**
 * Return list request. Its parcel holds the base request fields, then pageNumber, pageSize and
 * onlyOpen.
 */
public class RmaListReq extends McpPostReq implements Parcelable {
	/**
	 * Because these are strings, an unset value is carried through the parcel as null rather than
	 * as 0.
	 */
	public String pageNumber;
	public String pageSize;
	public boolean onlyOpen;

	public RmaListReq(){}

	public static final Creator<RmaListReq> CREATOR = new Creator<RmaListReq>() {
        @Override
        public RmaListReq createFromParcel(Parcel in) {
            return new RmaListReq(in);
        }

        @Override
        public RmaListReq[] newArray(int size) {
            return new RmaListReq[size];
        }
    };

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest,flags);
		dest.writeString(this.pageNumber);
		dest.writeString(this.pageSize);
		// onlyOpen is written as 1 or 0, and the reader treats any non-zero byte as true.
		dest.writeByte(this.onlyOpen ? (byte) 1 : (byte) 0);
	}

    protected RmaListReq(Parcel in) {
        super(in);
        this.pageNumber = in.readString();
        this.pageSize = in.readString();
        this.onlyOpen = in.readByte() != 0;
    }

	@Override
	public int describeContents() {
		return 0;
	}
}
