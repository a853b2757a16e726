/*
 * Holds one related product's id, name, image path, two prices and SKU code, and parcels them in a
 * fixed order. The price getters substitute zero for a missing value. writeToParcel uses the raw
 * fields, however, so a null price is parcelled as null and is only replaced when read through a
 * getter.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 新相关产品信息类
 */

public class RelatedProductNew implements Parcelable {
    private Long productID;
    private String productName;
    private String defaultImgPath;
    private BigDecimal price;
    private BigDecimal purchasePrice;
    private String sbomCode;

    public String getProductName() {
        return productName;
    }

    public String getDefaultImgPath() {
        return defaultImgPath;
    }


    public BigDecimal getPrice() {
        // Returns a new zero BigDecimal when unset, so callers can add or compare without a null
        // check.
        return price == null ? new BigDecimal(0) : price;
    }


    public BigDecimal getPurchasePrice() {
        // Same zero fallback as getPrice.
        return purchasePrice == null ? new BigDecimal(0) : purchasePrice;
    }
    
    public Long getProductID() {
        return productID;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RelatedProductNew() {}
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id as null.
        dest.writeValue(this.productID);
        dest.writeString(this.productName);
        dest.writeString(this.defaultImgPath);
        dest.writeSerializable(this.price);
        dest.writeSerializable(this.purchasePrice);
        dest.writeString(this.sbomCode);
    }

    /**
     * Read order must match writeToParcel: id, name, image path, price, purchase price, then SKU
     * code.
     */
    protected RelatedProductNew(Parcel in) {
        this.productID = (Long) in.readValue(Long.class.getClassLoader());
        this.productName = in.readString();
        this.defaultImgPath = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.purchasePrice = (BigDecimal) in.readSerializable();
        this.sbomCode = in.readString();
    }

    public static final Creator<RelatedProductNew> CREATOR = new Creator<RelatedProductNew>() {
        @Override
        public RelatedProductNew createFromParcel(Parcel source) {
            return new RelatedProductNew(source);
        }

        @Override
        public RelatedProductNew[] newArray(int size) {
            return new RelatedProductNew[size];
        }
    };
}
