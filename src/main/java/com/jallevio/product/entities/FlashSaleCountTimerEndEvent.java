package com.jallevio.product.entities;

/**
 * Posted when a SKU's flash-sale count-down ends, with the SKU's code.
 */
public class FlashSaleCountTimerEndEvent {
    private String skuCode;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }
}
