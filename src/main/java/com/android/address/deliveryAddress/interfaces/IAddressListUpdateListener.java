/*
 * Single callback through which a new list of OrderAddressInfo entries is pushed to the
 * implementer.
 */
package com.android.address.deliveryAddress.interfaces;

import com.ixlavik.framework.entities.OrderAddressInfo;

import java.util.List;

public interface IAddressListUpdateListener {
    /**
     * set Adapter
     * @param dataList
     */
    public void listUpdate(List<OrderAddressInfo> dataList);
}
