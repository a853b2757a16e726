/*
 * Parcelable record of one product shown on the home page: ids, name, image, description, status,
 * prices, timed and micro promotion texts, a TagPhoto label and a custom-image marker. Plain
 * getters and setters expose every field. writeToParcel and the Parcel constructor move all
 * nineteen fields in one shared order. HomeRegionInfo holds lists of these and parcels them
 * through CREATOR.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Description: 首页产品信息
 */
public class HomePrd implements Parcelable {
    /**
     * 产品ID
     */
    private String prdId;
    /**
     * SKU ID
     */
    private long skuId;
    /**
     * 产品编码
     */
    private String skuCode;
    /**
     * 产品Name
     */
    private String prdName;
    /**
     * 图片路径
     */
    private String displayPhotoPath;
    /**
     * 图片名称
     */
    private String displayPhotoName;
    /**
     * 产品描述
     */
    private String prdDescription;
    /**
     * 产品状态
     */
    private int prdStatus;
    /**
     * 产品类型
     */
    private int type;
    /**
     * 是否显示价格
     */
    private int isDisplayPrice;
    /**
     * 产品当前价格
     */
    private double prdCurrentPrice;
    /**
     * 产品价格
     */
    private double prdUnitPrice;
    /**
     * 时间类型促销信息
     */
    private String timerPromWord;
    /**
     * 是否时间类型促销
     */
    private int isSupportTimerProm;
    /**
     * 产品时间类型促销开始时间
     */
    private String beginDate;
    /**
     * 产品时间类型促销结束时间
     */
    private String endDate;
    /**
     * 产品微促销信息
     */
    private String microPromWord;
    /**
     * 产品标签
     */
    private TagPhoto tagPhoto;
    /**
     * 是否是个性化编辑内容
     */
    private String isCustomImage;

    /**
     * Returned as the raw String; no boolean conversion happens here.
     */
    public String getIsCustomImage() {
        return isCustomImage;
    }

    public void setIsCustomImage(String isCustomImage) {
        this.isCustomImage = isCustomImage;
    }

    public TagPhoto getTagPhoto() {
        return tagPhoto;
    }

    public void setTagPhoto(TagPhoto tagPhoto) {
        this.tagPhoto = tagPhoto;
    }

    /**
     * prdId is a String here, while skuId is numeric.
     */
    public String getPrdId() {
        return prdId;
    }

    public void setPrdId(String prdId) {
        this.prdId = prdId;
    }

    /**
     * Returns 0 when never set, since skuId is a primitive long.
     */
    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getPrdName() {
        return prdName;
    }

    public void setPrdName(String prdName) {
        this.prdName = prdName;
    }

    public String getDisplayPhotoPath() {
        return displayPhotoPath;
    }

    public void setDisplayPhotoPath(String displayPhotoPath) {
        this.displayPhotoPath = displayPhotoPath;
    }

    public String getDisplayPhotoName() {
        return displayPhotoName;
    }

    public void setDisplayPhotoName(String displayPhotoName) {
        this.displayPhotoName = displayPhotoName;
    }

    public String getPrdDescription() {
        return prdDescription;
    }

    public void setPrdDescription(String prdDescription) {
        this.prdDescription = prdDescription;
    }

    /**
     * prdStatus and type are raw ints; no codes are defined or checked in this class.
     */
    public int getPrdStatus() {
        return prdStatus;
    }

    public void setPrdStatus(int prdStatus) {
        this.prdStatus = prdStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * isDisplayPrice is an int flag, not a boolean, and its values are not interpreted here.
     */
    public int getIsDisplayPrice() {
        return isDisplayPrice;
    }

    public void setIsDisplayPrice(int isDisplayPrice) {
        this.isDisplayPrice = isDisplayPrice;
    }

    /**
     * Prices are doubles, so they carry binary rounding; no currency or scale is applied in this
     * class.
     */
    public double getPrdCurrentPrice() {
        return prdCurrentPrice;
    }

    public void setPrdCurrentPrice(double prdCurrentPrice) {
        this.prdCurrentPrice = prdCurrentPrice;
    }

    public double getPrdUnitPrice() {
        return prdUnitPrice;
    }

    public void setPrdUnitPrice(double prdUnitPrice) {
        this.prdUnitPrice = prdUnitPrice;
    }

    public String getTimerPromWord() {
        return timerPromWord;
    }

    public void setTimerPromWord(String timerPromWord) {
        this.timerPromWord = timerPromWord;
    }

    public int getIsSupportTimerProm() {
        return isSupportTimerProm;
    }

    public void setIsSupportTimerProm(int isSupportTimerProm) {
        this.isSupportTimerProm = isSupportTimerProm;
    }

    /**
     * Dates are kept as raw Strings; no parsing or range check happens here, so a beginDate after
     * endDate is accepted.
     */
    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMicroPromWord() {
        return microPromWord;
    }

    public void setMicroPromWord(String microPromWord) {
        this.microPromWord = microPromWord;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is the wire layout: the Parcel constructor must read the same nineteen
        // fields in the same order and types, so a new field must be appended at the same position
        // in both places.
        dest.writeString(this.prdId);
        // skuId goes out as a long and the prices as doubles; reading them with readInt or
        // readFloat would shift every later field.
        dest.writeLong(this.skuId);
        dest.writeString(this.skuCode);
        dest.writeString(this.prdName);
        dest.writeString(this.displayPhotoPath);
        dest.writeString(this.displayPhotoName);
        dest.writeString(this.prdDescription);
        dest.writeInt(this.prdStatus);
        dest.writeInt(this.type);
        dest.writeInt(this.isDisplayPrice);
        dest.writeDouble(this.prdCurrentPrice);
        dest.writeDouble(this.prdUnitPrice);
        dest.writeString(this.timerPromWord);
        dest.writeInt(this.isSupportTimerProm);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.microPromWord);
        // TagPhoto is written as a nested Parcelable; a null tag reads back as null.
        dest.writeParcelable(this.tagPhoto, flags);
        dest.writeString(this.isCustomImage);
    }

    /**
     * Leaves the strings and tagPhoto null and the numbers 0 until set.
     */
    public HomePrd() {
    }

    /**
     * Reads each value in the exact order writeToParcel wrote it; TagPhoto's class loader lets
     * readParcelable find its CREATOR.
     */
    protected HomePrd(Parcel in) {
        this.prdId = in.readString();
        this.skuId = in.readLong();
        this.skuCode = in.readString();
        this.prdName = in.readString();
        this.displayPhotoPath = in.readString();
        this.displayPhotoName = in.readString();
        this.prdDescription = in.readString();
        this.prdStatus = in.readInt();
        this.type = in.readInt();
        this.isDisplayPrice = in.readInt();
        this.prdCurrentPrice = in.readDouble();
        this.prdUnitPrice = in.readDouble();
        this.timerPromWord = in.readString();
        this.isSupportTimerProm = in.readInt();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.microPromWord = in.readString();
        this.tagPhoto = in.readParcelable(TagPhoto.class.getClassLoader());
        this.isCustomImage = in.readString();
    }

    /**
     * Used by HomeRegionInfo's createTypedArrayList to rebuild each product in showPrdList.
     */
    public static final Parcelable.Creator<HomePrd> CREATOR = new Parcelable.Creator<HomePrd>() {
        @Override
        public HomePrd createFromParcel(Parcel source) {
            return new HomePrd(source);
        }

        @Override
        public HomePrd[] newArray(int size) {
            return new HomePrd[size];
        }
    };
}
