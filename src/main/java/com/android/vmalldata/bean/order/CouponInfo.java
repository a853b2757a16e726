/*
 * Holds one coupon's data for an order and carries it between Android components through a Parcel.
 * Callers fill it with setters, writeToParcel flattens the fields in a fixed order, and the
 * protected Parcel constructor reads them back in that same order; it is reached through CREATOR.
 * The two booleans travel last, one byte each. There are two setCouponCode overloads: the boolean
 * one sets the isCouponCode flag and the String one sets the code text, so the argument type
 * decides which field changes.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * 优惠券信息
 */
public class CouponInfo implements Parcelable {
    /**
     * 是否是优惠码
     */
    private boolean isCouponCode;

    /**
     * 优惠券码
     */
    private String couponCode;

    /**
     * A boxed Long, so it can be null. It is parceled with writeValue, which tags the value's type
     * and so also carries null.
     */
    private Long batchId;

    /**
     * 批次号
     */
    private String batchCode;

    /**
     * 优惠券类型
     */
    private String kind;

    /**
     * 优惠券名称
     */
    private String couponName;

    /**
     * 优惠券描述
     */
    private String couponDes;

    /**
     * 优惠券规则类型
     */
    private String ruleType;

    /**
     * 开始时间
     */
    private String beginDate;

    /**
     * 结束时间
     */
    private String endDate;

    /**
     * 优惠券金额
     */
    private String amount;

    /**
     * 状态
     */
    private String state;

    /**
     * 我的可用优惠券对应的订单可计算的优惠金额
     */
    private BigDecimal discount;

    /**
     * 运费减免优惠券
     */
    private String deliveryFree;

    /**
     * 是否选择优惠券
     */
    private boolean select;

    /**
     * Builds an empty coupon to be filled through setters; reference fields start null and both
     * booleans start false.
     */
    public CouponInfo() {
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isCouponCode() {
        return isCouponCode;
    }

    /**
     * This overload shares its name with the String setter but sets the isCouponCode flag, not the
     * code. Passing a String picks the other overload.
     */
    public void setCouponCode(boolean couponCode) {
        isCouponCode = couponCode;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public Long getBatchId() {
        return batchId;
    }

    public void setBatchId(Long batchId) {
        this.batchId = batchId;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponDes() {
        return couponDes;
    }

    public void setCouponDes(String couponDes) {
        this.couponDes = couponDes;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public String getDeliveryFree() {
        return deliveryFree;
    }

    public void setDeliveryFree(String deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parceled format. The Parcel constructor must read the same fields
        // with matching types in the same sequence, so a new field has to go into the same slot in
        // both methods. Otherwise every later value is read into the wrong field.
        dest.writeString(this.couponCode);
        dest.writeValue(this.batchId);
        dest.writeString(this.batchCode);
        dest.writeString(this.kind);
        dest.writeString(this.couponName);
        dest.writeString(this.couponDes);
        dest.writeString(this.ruleType);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.amount);
        dest.writeString(this.state);
        // BigDecimal goes through Java serialization. The reader matches this with
        // readSerializable and a cast back to BigDecimal.
        dest.writeSerializable(this.discount);
        dest.writeString(this.deliveryFree);
        // Each boolean is stored as one byte, 1 for true and 0 for false. select comes before
        // isCouponCode here and in the reader.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCouponCode ? (byte) 1 : (byte) 0);
    }

    protected CouponInfo(Parcel in) {
        this.couponCode = in.readString();
        // readValue with Long's class loader returns the boxed value, or null if null was written,
        // which mirrors writeValue.
        this.batchId = (Long) in.readValue(Long.class.getClassLoader());
        this.batchCode = in.readString();
        this.kind = in.readString();
        this.couponName = in.readString();
        this.couponDes = in.readString();
        this.ruleType = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.amount = in.readString();
        this.state = in.readString();
        this.discount = (BigDecimal) in.readSerializable();
        this.deliveryFree = in.readString();
        // Any nonzero byte is read as true, so only a written 0 restores false.
        this.select = in.readByte() != 0;
        this.isCouponCode = in.readByte() != 0;
    }

    /**
     * Android's Parcelable machinery looks up this static field to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the requested size with every slot null.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
