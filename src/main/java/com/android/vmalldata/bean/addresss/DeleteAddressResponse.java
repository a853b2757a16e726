package com.android.vmalldata.bean.addresss;

/**
 * 删除地址
 */

public class DeleteAddressResponse extends BaseDeleteAndDefaultAddressResp {
}
