/*
 * Parcelable request that names one return by rmaNo and says whether it goes back by courier,
 * built on McpPostReq. The parcel holds the base fields, then rmaNo, then returnByCourier as one
 * byte, and the constructor reads them in that order.
 */
package com.android.order.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorbebex.global.order.entities.McpPostReq;

public class RmaDetailReq extends McpPostReq implements Parcelable {
	public String rmaNo;
	public boolean returnByCourier;
	public RmaDetailReq(){}
	/**
	 * super(in) must consume the base fields first so that the read position lines up with what
	 * writeToParcel wrote.
	 */
	protected RmaDetailReq(Parcel in) {
        super(in);
		this.rmaNo = in.readString();
		this.returnByCourier = in.readByte() != 0;
	}

	public static final Creator<RmaDetailReq> CREATOR = new Creator<RmaDetailReq>() {
        @Override
        public RmaDetailReq createFromParcel(Parcel in) {
            return new RmaDetailReq(in);
        }

        @Override
        public RmaDetailReq[] newArray(int size) {
            return new RmaDetailReq[size];
        }
    };

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.rmaNo);
        dest.writeByte(this.returnByCourier ? (byte) 1 : (byte) 0);
    }
}
