package com.android.vmalldata.bean.order;

/**
 * The region part of an order's addresses (province, city, district and street codes and the
 * address line), shared by the delivery, billing, invoice and return-pickup addresses: the same
 * entity as com.dorbebex.global.order.entities.BaseAddressInfo, under the name these callers use.
 */
public class BaseAddressInfo extends com.dorbebex.global.order.entities.BaseAddressInfo {
}
