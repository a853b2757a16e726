package com.android.vmalldata.bean.addresss;

/**
 * 新增地址
 */

public class CreateAddressResponse extends BaseCreateAndUpdateAddressResp {
}
