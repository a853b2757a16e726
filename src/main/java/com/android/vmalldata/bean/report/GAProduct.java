/*
 * Holds one product's data for reporting: id, SKU code, name, original and current price, price
 * mode, newIndex and sbomName. Only prdId, skuCode, prdName and newIndex have setters.
 * originPrice, currentPrice, priceMode and sbomName are never assigned inside this class, so they
 * keep null or 0 unless code in the same package sets the package-private fields directly.
 */
package com.android.vmalldata.bean.report;

import java.math.BigDecimal;

public class GAProduct{
    String prdId;
    String skuCode;
    String prdName;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    BigDecimal originPrice;

    public BigDecimal getOriginPrice() {
        return originPrice;
    }
    String newIndex;

    public String getNewIndex() {
        return newIndex;
    }

    public void setNewIndex(String newIndex) {
        this.newIndex = newIndex;
    }

    public String getPrdId() {
        return prdId;
    }
    public GAProduct() {
    }
    public void setPrdId(String prdId) {
        this.prdId=prdId;
    }
    public String getPrdName() {
        return prdName;
    }
    public void setPrdName(String prdName) {
        this.prdName=prdName;
    }
    BigDecimal currentPrice;
    public BigDecimal getCurrentPrice() {
        return currentPrice;
    }

    /**
     * Defaults to 0 while unassigned.
     */
    int priceMode;

    public int getPriceMode() {
        return priceMode;
    }

    String sbomName;

    public String getSbomName() {
        return sbomName;
    }
}
