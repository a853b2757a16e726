package com.android.vmalldata.bean.messageCenter;

/**
 * Extra parameters of a push message: the order or the product it is about.
 */
public class PushExtendParam {
    private String orderCode;
    private String sku_code;
    private String prdId;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }
}
