/*
 * Coupon data that can cross Android component boundaries in a Parcel. CREATOR rebuilds an
 * instance through the Parcel constructor, which reads the fields in exactly the order
 * writeToParcel writes them. Extending BaseUIData lets the same object serve as a cell's data, but
 * only the fields declared in this class are written to the Parcel. The remaining members are
 * plain getters and setters.
 */
package com.jallevio.personalcenter.coupons.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.uikit.BaseUIData;

import java.math.BigDecimal;

/**
 * One coupon of the user's coupon list, also the data of a coupon cell on the coupons page.
 */
public class CouponInfo extends BaseUIData implements Parcelable {
    private String couponCode;
    /**
     * batchId is a boxed Long so that it can be null. That is why it travels through writeValue
     * and readValue: writeLong would unbox a null and throw.
     */
    private Long batchId;
    private String batchCode;
    private String kind;
    private String couponName;
    private String couponDes;
    private String ruleType;
    private String beginDate;
    private String endDate;
    /**
     * amount is text, not a number, and nothing here parses it.
     */
    private String amount;
    private String state;
    /**
     * BigDecimal is Serializable, so discount travels through writeSerializable; a null discount
     * is written as null and read back as null.
     */
    private BigDecimal discount;
    private String deliveryFree;
    /**
     * "|"-separated SBOM codes the coupon applies to, "0" for all.
     */
    private String applySbomCode;
    private String couponType;

    /**
     * CREATOR is the static field Android looks up to unparcel this class. newArray only allocates
     * the array, and its entries stay null.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel in) {
            return new CouponInfo(in);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };

    public CouponInfo() {
    }

    protected CouponInfo(Parcel in) {
        couponCode = in.readString();
        // readValue with Long's class loader undoes writeValue, giving back either null or a Long.
        batchId = (Long) in.readValue(Long.class.getClassLoader());
        batchCode = in.readString();
        kind = in.readString();
        couponName = in.readString();
        couponDes = in.readString();
        ruleType = in.readString();
        beginDate = in.readString();
        endDate = in.readString();
        amount = in.readString();
        state = in.readString();
        // This cast matches what writeSerializable stored. Reordering or changing either side
        // shifts every read that follows it.
        discount = (BigDecimal) in.readSerializable();
        deliveryFree = in.readString();
        applySbomCode = in.readString();
        couponType = in.readString();
    }

    /**
     * The write order here is the wire format. It must match the Parcel constructor line for line,
     * because a Parcel holds no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponCode);
        dest.writeValue(batchId);
        dest.writeString(batchCode);
        dest.writeString(kind);
        dest.writeString(couponName);
        dest.writeString(couponDes);
        dest.writeString(ruleType);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeString(amount);
        dest.writeString(state);
        dest.writeSerializable(discount);
        dest.writeString(deliveryFree);
        dest.writeString(applySbomCode);
        dest.writeString(couponType);
    }

    @Override
    public int describeContents() {
        // 0, because no file descriptors are written.
        return 0;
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

    public String getApplySbomCode() {
        return applySbomCode;
    }

    public void setApplySbomCode(String applySbomCode) {
        this.applySbomCode = applySbomCode;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }
}
