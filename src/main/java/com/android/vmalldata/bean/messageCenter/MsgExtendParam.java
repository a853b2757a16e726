package com.android.vmalldata.bean.messageCenter;

/**
 * Extra parameters of a message that opens a page: the order or the product.
 */
public class MsgExtendParam {
    private String orderCode;
    private String skuCode;
    private String prdId;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }
}
