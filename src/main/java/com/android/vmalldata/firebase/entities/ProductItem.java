/*
 * Carries one product's details for ecommerce tracking. The fields are filled one by one through
 * setters or taken from a GAProduct, and the item is passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor move the same twelve strings in the
 * same order, which lets CREATOR rebuild an identical item.
 */
package com.android.vmalldata.firebase.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.report.GAProduct;

import app.core.EcommerceTracker;

public class ProductItem implements Parcelable {

    public String skuCode;
    public String sbomName;
    public String productName;
    public String brand;
    public String model;
    public String priceText;
    public String detailUrl;
    public String source;
    public String extraA;
    public String extraB;
    public String extraC;
    public String includeVAT;

    public ProductItem() {
    }

    /**
     * Takes skuCode, sbomName and the price inputs from gaProduct. The brand argument is stored as
     * productName, while brand and model stay "undefined" until setBrand or setModel replace them;
     * detailUrl, the three extra fields and includeVAT stay null.
     */
    public ProductItem(GAProduct gaProduct, String brand, String source) {
        this.skuCode = gaProduct.getSkuCode();
        this.sbomName = gaProduct.getSbomName();
        this.productName = brand;
        this.brand = "undefined";
        this.model = "undefined";
        EcommerceTracker.Companion.getInstance();
        // The text is built from the price mode, original price and current price together.
        this.priceText = EcommerceTracker.
                formatPriceRange(gaProduct.getPriceMode()
                        , gaProduct.getOriginPrice()
                        , gaProduct.getCurrentPrice());
        this.source = source;
    }


    public String getProductName() {
        return productName;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIncludeVAT(String includeVAT) {
        this.includeVAT = includeVAT;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setItemPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * Sets the source field, the same one the three-argument constructor fills.
     */
    public void setList(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(skuCode);
        parcel.writeString(sbomName);
        parcel.writeString(productName);
        parcel.writeString(brand);
        parcel.writeString(model);
        parcel.writeString(priceText);
        parcel.writeString(detailUrl);
        parcel.writeString(source);
        parcel.writeString(extraA);
        parcel.writeString(extraB);
        parcel.writeString(extraC);
        parcel.writeString(includeVAT);
    }

    private ProductItem(Parcel source) {
        skuCode = source.readString();
        sbomName = source.readString();
        productName = source.readString();
        brand = source.readString();
        model = source.readString();
        priceText = source.readString();
        detailUrl = source.readString();
        // "this." is needed because the Parcel parameter is also named source and hides the field.
        this.source = source.readString();
        extraA = source.readString();
        extraB = source.readString();
        extraC = source.readString();
        includeVAT = source.readString();
    }

    public static final Creator<ProductItem> CREATOR = new Creator<ProductItem>() {
        @Override
        public ProductItem createFromParcel(Parcel source) {
            return new ProductItem(source);
        }

        @Override
        public ProductItem[] newArray(int size) {
            return new ProductItem[size];
        }
    };

}
