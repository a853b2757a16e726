package com.android.vmalldata.bean.addresss;

/**
 * 设置默认地址
 */

public class SetDefaultAddressResponse extends BaseDeleteAndDefaultAddressResp {
}
