/*
 * Return-cancellation response that adds no fields, so its parcel layout is exactly
 * BaseRmaOrderResp's. Its own CREATOR makes parcels rebuild as this subclass rather than as the
 * base class.
 */
package com.android.order.response;

import android.os.Parcel;

public class CancelRmaOrderResp extends BaseRmaOrderResp {

	public CancelRmaOrderResp(){}

	protected CancelRmaOrderResp(Parcel in) {
		super(in);
	}

	public static final Creator<CancelRmaOrderResp> CREATOR = new Creator<CancelRmaOrderResp>() {
        @Override
        public CancelRmaOrderResp createFromParcel(Parcel in) {
            return new CancelRmaOrderResp(in);
        }

        @Override
        public CancelRmaOrderResp[] newArray(int size) {
            return new CancelRmaOrderResp[size];
        }
    };
}
