/*
 * Describes one product for display, with ids, names, photo fields, price mode, prices, promotion
 * text and rating fields. It can be built empty and filled by setters, copied from a SearchPrdInfo
 * search result, or rebuilt from a parcel. Prices are BigDecimal, and two optional "accurate"
 * prices, when present, take precedence over the plain ones in the price getters. writeToParcel
 * and the parcel constructor list the parcelled fields in one fixed order that both must follow.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class ProductModelInfo implements Parcelable {

    private long productId;
    private int buttonMode;
    private String skuCode;
    private String name;
    private String briefName;
    private String skuName;
    private String photoPath;
    private String photoName;
    private int priceMode;
    /**
     * Both plain prices start at zero, so an object built by the no-argument constructor returns a
     * non-null price from each getter unless a setter later stores null.
     */
    private BigDecimal price = new BigDecimal(0);
    private BigDecimal promoPrice = new BigDecimal(0);
    /**
     * Optional higher-precision prices. No setter exists for them, and within this class only the
     * parcel constructor assigns them; while they are null the getters fall back to price and
     * promoPrice.
     */
    private BigDecimal priceAccurate;
    private BigDecimal promoPriceAccurate;
    private String promotionInfo;
    private String tagPhoto;
    private String picUrl;
    private String goodRate;
    private int skuCount;
    private String rateCount;

    public ProductModelInfo() {

    }

    /**
     * Copies a search result into this model. The product id string goes through Long.parseLong,
     * so a null or non-numeric id throws NumberFormatException. Both name and skuName take the
     * result's name. A null price or promotional price becomes zero, so a result with no
     * promotional price gives 0 from getPromoPrice.
     */
    public ProductModelInfo(SearchPrdInfo searchPrdInfo) {
        this.productId = Long.parseLong(searchPrdInfo.getPrdId());
        this.skuCode = searchPrdInfo.getSkuCode();
        this.name = searchPrdInfo.getName();
        this.skuName = searchPrdInfo.getName();
        this.picUrl = searchPrdInfo.getPicUrl();
        this.price = searchPrdInfo.getPrice() == null ? new BigDecimal(0) : searchPrdInfo.getPrice();
        this.promoPrice = searchPrdInfo.getPromPrice() == null ? new BigDecimal(0) : searchPrdInfo.getPromPrice();
        this.tagPhoto = searchPrdInfo.getTagPhotoUrl();
        this.promotionInfo = searchPrdInfo.getPromotionWord();
        this.priceMode = searchPrdInfo.getPriceMode();
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them; a field added to one side
     * but not the other shifts every later value.
     */
    protected ProductModelInfo(Parcel in) {
        productId = in.readLong();
        skuCode = in.readString();
        name = in.readString();
        briefName = in.readString();
        skuName = in.readString();
        photoPath = in.readString();
        photoName = in.readString();
        priceMode = in.readInt();
        price = (BigDecimal) in.readSerializable();
        promoPrice = (BigDecimal) in.readSerializable();
        promotionInfo = in.readString();
        tagPhoto = in.readString();
        picUrl = in.readString();
        // readSerializable gives back null for a null written by writeSerializable, so the
        // accurate prices can arrive as null, and the getters then use the plain prices.
        priceAccurate = (BigDecimal) in.readSerializable();
        promoPriceAccurate = (BigDecimal) in.readSerializable();
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public String getSkucode() {
        return skuCode;
    }

    public void setSkucode(String skucode) {
        this.skuCode = skucode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBriefName() {
        return briefName;
    }

    public void setBriefName(String briefName) {
        this.briefName = briefName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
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

    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    /**
     * Prefers the accurate value: with priceAccurate 19.99 and price 20 this returns 19.99, and
     * with priceAccurate null it returns 20. setPrice therefore changes the result only while
     * priceAccurate is null.
     */
    public BigDecimal getPrice() {
        return priceAccurate != null ? priceAccurate : price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Same rule as getPrice, for the promotional price: promoPriceAccurate wins when non-null,
     * otherwise promoPrice is returned.
     */
    public BigDecimal getPromoPrice() {
        return promoPriceAccurate != null ? promoPriceAccurate : promoPrice;
    }

    public void setPromoPrice(BigDecimal promoPrice) {
        this.promoPrice = promoPrice;
    }

    public String getPromotionInfo() {
        return promotionInfo;
    }

    public void setPromotionInfo(String promotionInfo) {
        this.promotionInfo = promotionInfo;
    }

    public String getTagPhoto() {
        return tagPhoto;
    }

    public void setTagPhoto(String tagPhoto) {
        this.tagPhoto = tagPhoto;
    }


    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getRateCount() {
        return rateCount;
    }

    public void setRateCount(String rateCount) {
        this.rateCount = rateCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeString(skuCode);
        dest.writeString(name);
        dest.writeString(briefName);
        dest.writeString(skuName);
        dest.writeString(photoPath);
        dest.writeString(photoName);
        dest.writeInt(priceMode);
        dest.writeSerializable(price);
        dest.writeSerializable(promoPrice);
        dest.writeString(promotionInfo);
        dest.writeString(tagPhoto);
        dest.writeString(picUrl);
        dest.writeSerializable(priceAccurate);
        dest.writeSerializable(promoPriceAccurate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ProductModelInfo> CREATOR = new Parcelable.Creator<ProductModelInfo>() {
        @Override
        public ProductModelInfo createFromParcel(Parcel source) {
            return new ProductModelInfo(source);
        }

        @Override
        public ProductModelInfo[] newArray(int size) {
            return new ProductModelInfo[size];
        }
    };
}
