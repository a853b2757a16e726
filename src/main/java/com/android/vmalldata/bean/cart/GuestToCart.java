package com.android.vmalldata.bean.cart;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 加车
 */
public class GuestToCart extends BaseHttpResp {

}
