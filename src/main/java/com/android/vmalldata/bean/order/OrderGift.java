/*
 * Holds one gift line attached to an order (the gift SKU, its quantity, name, attributes, amounts
 * and campaign) and makes it Parcelable so OrderDetailInfo can carry a list of gifts between
 * components. writeToParcel writes the fifteen fields declared here in a fixed order, and the
 * protected Parcel constructor reads them back in that order. OrderDetailInfo's constructor
 * rebuilds its gift list by passing this class's CREATOR to createTypedArrayList.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Merchandise;

public class OrderGift extends Merchandise implements Parcelable {
    private String orderProductCode;
    private String orderCode;
    private String mainSkuCode;
    private String giftSkuCode;
    /**
     * giftQuantity and point are plain ints with no range check; a zero or negative value is
     * stored and parcelled as is.
     */
    private int giftQuantity;
    private String giftName;
    private String giftSkuAttributes;
    private int giftSalesType;
    private double amountsWrittenOff;
    private int giftIsThreeRespects;
    private double purchasePrice;
    /**
     * weight is a String, not a number, and is copied without parsing.
     */
    private String weight;
    private String campaignName;
    private int point;
    private String productType;

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    public String getGiftSkuCode() {
        return giftSkuCode;
    }

    public void setGiftSkuCode(String giftSkuCode) {
        this.giftSkuCode = giftSkuCode;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }

    public void setGiftQuantity(int giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftSkuAttributes() {
        return giftSkuAttributes;
    }

    public void setGiftSkuAttributes(String giftSkuAttributes) {
        this.giftSkuAttributes = giftSkuAttributes;
    }

    public int getGiftSalesType() {
        return giftSalesType;
    }

    public void setGiftSalesType(int giftSalesType) {
        this.giftSalesType = giftSalesType;
    }

    public double getAmountsWrittenOff() {
        return amountsWrittenOff;
    }

    public void setAmountsWrittenOff(double amountsWrittenOff) {
        this.amountsWrittenOff = amountsWrittenOff;
    }

    public int getGiftIsThreeRespects() {
        return giftIsThreeRespects;
    }

    public void setGiftIsThreeRespects(int giftIsThreeRespects) {
        this.giftIsThreeRespects = giftIsThreeRespects;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Reports no file descriptors among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the wire format shared with the Parcel constructor. A field added, removed
     * or reordered on one side must be changed the same way on the other, or each later value is
     * read at the wrong offset. flags goes unused because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderProductCode);
        dest.writeString(this.orderCode);
        dest.writeString(this.mainSkuCode);
        dest.writeString(this.giftSkuCode);
        dest.writeInt(this.giftQuantity);
        dest.writeString(this.giftName);
        dest.writeString(this.giftSkuAttributes);
        dest.writeInt(this.giftSalesType);
        dest.writeDouble(this.amountsWrittenOff);
        dest.writeInt(this.giftIsThreeRespects);
        dest.writeDouble(this.purchasePrice);
        dest.writeString(this.weight);
        dest.writeString(this.campaignName);
        dest.writeInt(this.point);
        dest.writeString(this.productType);
    }

    public OrderGift() {
    }

    /**
     * Mirrors writeToParcel field for field: null Strings come back as null and numbers as their
     * written values.
     */
    protected OrderGift(Parcel in) {
        this.orderProductCode = in.readString();
        this.orderCode = in.readString();
        this.mainSkuCode = in.readString();
        this.giftSkuCode = in.readString();
        this.giftQuantity = in.readInt();
        this.giftName = in.readString();
        this.giftSkuAttributes = in.readString();
        this.giftSalesType = in.readInt();
        this.amountsWrittenOff = in.readDouble();
        this.giftIsThreeRespects = in.readInt();
        this.purchasePrice = in.readDouble();
        this.weight = in.readString();
        this.campaignName = in.readString();
        this.point = in.readInt();
        this.productType = in.readString();
    }

    /**
     * The framework finds this field by the name CREATOR, and OrderDetailInfo passes it to
     * createTypedArrayList to rebuild orderGiftList.
     */
    public static final Parcelable.Creator<OrderGift> CREATOR = new Parcelable.Creator<OrderGift>() {
        @Override
        public OrderGift createFromParcel(Parcel source) {
            return new OrderGift(source);
        }

        @Override
        public OrderGift[] newArray(int size) {
            return new OrderGift[size];
        }
    };
}
