package com.dorbebex.global.personalCenter.entities;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * Answer of a V-code check: result code "0" and the product the V-code is for, or the code of
 * why it is refused.
 */
public class VCodeResponse extends BaseHttpResp {
    private String productId;
    private String skuCode;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
