package com.android.vmalldata.bean.addresss;

/**
 * 修改地址
 */

public class UpdateAddressResponse extends BaseCreateAndUpdateAddressResp {
}
