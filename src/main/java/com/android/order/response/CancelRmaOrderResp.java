package com.android.order.response;

/**
 * Adds no fields, so its parcel layout is exactly that of BaseRmaOrderResp.
 */
public class CancelRmaOrderResp extends BaseRmaOrderResp {

	public CancelRmaOrderResp(){}
}
