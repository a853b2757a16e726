/*
 * Holds the deposit price, the balance price and a price-certainty flag for one SKU code.
 */
package com.android.kit.common.entities;

import java.math.BigDecimal;

public class PromoDepositSkInfo {
    /**
     * 定金
     */
    private BigDecimal depositPrice;

    /**
     * 尾款
     */
    private BigDecimal amountPrice;

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    private String sbomCode;
    /**
     * 定金价格是否可以确定 0：不可确定 1：可确定
     */
    private int isSurePrice;

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public void setDepositPrice(BigDecimal depositPrice) {
        this.depositPrice = depositPrice;
    }

    public BigDecimal getAmountPrice() {
        return amountPrice;
    }

    public void setAmountPrice(BigDecimal amountPrice) {
        this.amountPrice = amountPrice;
    }

    public int getIsSurePrice() {
        return isSurePrice;
    }

    public void setIsSurePrice(int isSurePrice) {
        this.isSurePrice = isSurePrice;
    }

    /**
     * 定金价格是否不可确定
     * @return true:不可确定
     */
    public boolean isUnSure(){
        // Only 0 counts as unsure. Because the int defaults to 0, a new instance reports unsure
        // until isSurePrice is set, and any non-zero value, not just 1, counts as sure.
        return isSurePrice == 0;
    }
}
