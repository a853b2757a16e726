/*
 * Describes one SKU group in the cart report: a main SKU code, an optional package code, and lists
 * of package, colSKU and gift SKU codes.
 */
package com.android.kit.common.entities;

import java.util.List;

/**
 * 购物车上报购物车sku的实体
 */
public class SKUGroupBean {

    /**
     * SKUCode : a7d195a0e9e147bd94ef355233463497
     * packageCode :
     * packageSKUCode : []
     * colSKU : []
     * giftSKUCode : []
     */

    private String SKUCode;
    /**
     * May be an empty string in the report, as the sample above shows.
     */
    private String packageCode;
    /**
     * The sample shows these lists as empty arrays when a group has no such SKUs. Here they stay
     * null until set.
     */
    private List<String> packageSKUCode;
    private List<String> colSKU;
    private List<String> giftSKUCode;

    public String getSKUCode() {
        return SKUCode;
    }

    public void setSKUCode(String SKUCode) {
        this.SKUCode = SKUCode;
    }

    public String getPackageCode() {
        return packageCode;
    }

    public void setPackageCode(String packageCode) {
        this.packageCode = packageCode;
    }

    public List<String> getPackageSKUCode() {
        return packageSKUCode;
    }

    public void setPackageSKUCode(List<String> packageSKUCode) {
        this.packageSKUCode = packageSKUCode;
    }

    public List<String> getColSKU() {
        return colSKU;
    }

    public void setColSKU(List<String> colSKU) {
        this.colSKU = colSKU;
    }

    public List<String> getGiftSKUCode() {
        return giftSKUCode;
    }

    public void setGiftSKUCode(List<String> giftSKUCode) {
        this.giftSKUCode = giftSKUCode;
    }


}
