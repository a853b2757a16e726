/*
 * Carries per-SKU cart data (COD flag, product id, photo path and name, SKU attribute list,
 * per-SKU and per-product limits, shop code and name) and implements Parcelable so it can be
 * passed between Android components. writeToParcel writes the nine fields in a fixed order, and
 * the Parcel constructor must read them back in that same order with matching types. A swapped or
 * missing read shifts every later field. CREATOR sends unparcelling to that constructor.
 */
package com.android.vmalldata.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavik.framework.entities.GbomAttr;

import java.util.ArrayList;
import java.util.List;

public class CartSbomInfo implements Parcelable {

    private String isCod;
    private Long productId;
    private String photoPath;
    private String photoName;
    private List<GbomAttr> skuAttrValues;
    /**
     * Primitive limits: unset, they stay 0, and 0 is what gets parcelled.
     */
    private int sbomLimit;
    private int productLimit;
    private String shopCode;
    private String shopName;

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public List<GbomAttr> getSkuAttrValues() {
        return skuAttrValues;
    }

    public void setSkuAttrValues(List<GbomAttr> skuAttrValues) {
        this.skuAttrValues = skuAttrValues;
    }

    public int getSbomLimit() {
        return sbomLimit;
    }

    public void setSbomLimit(int sbomLimit) {
        this.sbomLimit = sbomLimit;
    }

    public int getProductLimit() {
        return productLimit;
    }

    public void setProductLimit(int productLimit) {
        this.productLimit = productLimit;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.isCod);
        // productId is a boxed Long that may be null, so it goes through writeValue, which records
        // a type tag; writeLong could not carry null.
        dest.writeValue(this.productId);
        dest.writeString(this.photoPath);
        dest.writeString(this.photoName);
        // The list is written element by element with writeList; the matching read is the readList
        // call in the Parcel constructor.
        dest.writeList(this.skuAttrValues);
        dest.writeInt(this.sbomLimit);
        dest.writeInt(this.productLimit);
        dest.writeString(this.shopCode);
        dest.writeString(this.shopName);
    }

    /**
     * Public no-arg constructor for building an instance in code; every field keeps its Java
     * default until a setter runs.
     */
    public CartSbomInfo() {
    }

    protected CartSbomInfo(Parcel in) {
        this.isCod = in.readString();
        // readValue returns either a Long or null, matching how writeValue stored productId, so
        // the cast is to Long.
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.photoPath = in.readString();
        this.photoName = in.readString();
        // A fresh list is created before readList fills it, so skuAttrValues is never null after
        // unparcelling, even if it was null when written.
        this.skuAttrValues = new ArrayList<>();
        // GbomAttr's class loader is passed so that list elements of that class can be rebuilt.
        in.readList(this.skuAttrValues, GbomAttr.class.getClassLoader());
        this.sbomLimit = in.readInt();
        this.productLimit = in.readInt();
        this.shopCode = in.readString();
        this.shopName = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<CartSbomInfo> CREATOR = new Parcelable.Creator<CartSbomInfo>() {
        @Override
        public CartSbomInfo createFromParcel(Parcel source) {
            return new CartSbomInfo(source);
        }

        @Override
        public CartSbomInfo[] newArray(int size) {
            return new CartSbomInfo[size];
        }
    };
}
