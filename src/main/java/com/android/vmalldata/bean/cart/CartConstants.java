/*
 * Shared cart constants: purchase quantity limits from 1 to 999, a switch value, tax type strings
 * and item-type codes; GIFT_TYPE marks gift sub-items in CartItemInfo.
 */
package com.android.vmalldata.bean.cart;

public class CartConstants {
    public static final int BUY_MAX_NUM = 999;//选购最大数量
    public static final int BUY_MIN_NUM = 1;//选购最小数量
    public static final String SWITCH_ON ="1";
    public static final String ECO_TAX_TYPE = "eco_tax";
    public static final String COPY_TAX_TYPE = "copy_tax";
    public static final String NEW_BUNDLE_TYPE = "P";
    public static final String GIFT_TYPE = "G";
}
