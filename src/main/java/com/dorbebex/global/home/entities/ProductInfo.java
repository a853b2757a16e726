/*
 * Plain data holder for one product in a response. It has ids, a name and description, picture and
 * tag-picture URLs, and unit and current prices. Prices are kept as strings, so no parsing or
 * rounding happens here and callers must convert them to compare values. The three int fields
 * (item column, status, display-price flag) read 0 until they are set. Each field has a bare
 * getter and setter with no checks, so null or empty strings pass through unchanged.
 */
package com.dorbebex.global.home.entities;

import com.ixlavik.framework.bean.ResponseBean;

public class ProductInfo extends ResponseBean {
    
    private String prdId;
    
    private String skuId;
    
    private String prdName;
    
    private String prdDescription;
    
    /**
     * Held as text exactly as received; a value such as "1999.00" is not normalised here.
     */
    private String prdUnitPrice;
    
    private String prdPicUrl;
    
    private String prdCurrentPrice;
    
    private int itemColumn;
    
    private int prdStatus;
    
    /**
     * An int flag rather than a boolean; its meaning for each value is not defined in this class.
     */
    private int isDisplayPrice;
    
    private String tagPhotoUrl;
    
    public int getItemColumn() {
        return itemColumn;
    }
    
    public void setItemColumn(int itemColumn) {
        this.itemColumn = itemColumn;
    }
    
    public String obtainPrdCurrentPrice() {
        return prdCurrentPrice;
    }
    
    public void setPrdCurrentPrice(String prdCurrentPrice) {
        this.prdCurrentPrice = prdCurrentPrice;
    }
    
    public ProductInfo() {
    }
    
    public String getPrdId() {
        return this.prdId;
    }
    
    public String getSkuId() {
        return skuId;
    }
    
    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }
    
    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }
    
    public String obtainPrdName() {
        return this.prdName;
    }
    
    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }
    
    public String obtainPrdDescription() {
        return this.prdDescription;
    }
    
    public void setPrdDescription(String prdDescription) {
        this.prdDescription = prdDescription;
    }
    
    public String obtainPrdUnitPrice() {
        return this.prdUnitPrice;
    }
    
    public void setPrdUnitPrice(String prdUnitPrice) {
        this.prdUnitPrice = prdUnitPrice;
    }
    
    public String obtainPrdPicUrl() {
        return this.prdPicUrl;
    }
    
    public void setPrdPicUrl(String prdPicUrl) {
        this.prdPicUrl = prdPicUrl;
    }
    
    public int getPrdStatus() {
        return this.prdStatus;
    }
    
    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }
    
    public int obtainIsDisplayPrice() {
        return this.isDisplayPrice;
    }
    
    public void setIsDisplayPrice(int isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }
    
    public String obtainTagPhotoUrl() {
        return tagPhotoUrl;
    }
    
    /**
     * The parameter name differs from the field, but the setter still stores into tagPhotoUrl.
     */
    public void setTagPhotoUrl(String strPhotoUrl) {
        tagPhotoUrl = strPhotoUrl;
    }
}
