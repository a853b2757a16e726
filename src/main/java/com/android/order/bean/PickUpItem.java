package com.android.order.bean;

import java.io.Serializable;

/**
 * One entry of a pickup's item list (RmaPickUpInfoVO.pickUpItems). Serializable, as the list is
 * parceled untyped through Parcel.writeList.
 */
public class PickUpItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String skuCode;
    public int quantity;
}
