/*
 * Carries one coupon's data (codes, names, dates, amount, discount, state and type flags) and
 * moves it between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * form a pair: they write and read the same fifteen values in the same order. CREATOR is what the
 * platform calls to rebuild an instance from that stream. Several fields are public and also have
 * accessors. activityCode, batchCode and state each have both an obtain… and a get… method that
 * return the same field.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class CouponCodeData implements Parcelable {
    public String currentLaguageDisCount;//显示的优惠券折扣率
    //无门槛优惠券 0; 满减优惠券 800016有小数点的 1; 满件优惠券 800014不带小数点 2; 无门槛礼品优惠券 3  800025; 满见优惠券 9  800021不带小数点
    public int type;
    public BigDecimal discount;//优惠券银额或者折扣数量  扣减金额
    public int state; //-1 可用优惠券 0已失效 1使用优惠券

    /**
     * amount and discount are both BigDecimal and both parcelled with writeSerializable, so a null
     * value survives the round trip as null.
     */
    private BigDecimal amount;//优惠券银额：|扣减金额（单位分）
    private String batchCode;//优惠券批次编码
    private String activityCode;//优惠券活动编码
    private String batchName;
    private String beginDate;
    private String endDate;
    private String sbomCode;//sbom 编码
    private String sbomName;//sbom 名称
    //用户券状态
    private String couponTag;
    //0免郵券  1减郵券
    public Integer deliveryFree;
    /**
     * deliveryFree and couponType are boxed Integer, so they can be null; that is why
     * writeToParcel uses writeValue for them instead of writeInt.
     */
    public Integer couponType;

    public String getCouponTag() {
        return couponTag;
    }

    public void setCouponTag(String couponTag) {
        this.couponTag = couponTag;
    }


    public String obtainActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }


    public String obtainBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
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

    public String getSbomCode() {
        return sbomCode;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public int obtainState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public Integer getDeliveryFree() {
        return deliveryFree;
    }

    public void setDeliveryFree(Integer deliveryFree) {
        this.deliveryFree = deliveryFree;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getCurrentLaguageDisCount() {
        return currentLaguageDisCount;
    }

    public void setCurrentLaguageDisCount(String currentLaguageDisCount) {
        this.currentLaguageDisCount = currentLaguageDisCount;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public int getState() {
        return state;
    }

    @Override
    public int describeContents() {
        // 0 because the parcelled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the contract: the Parcel constructor reads these values back in exactly
        // this sequence. Adding, removing or moving a write without the same change there shifts
        // every later read onto the wrong bytes.
        dest.writeString(this.activityCode);
        dest.writeString(this.sbomCode);
        dest.writeString(this.sbomName);
        dest.writeString(this.batchCode);
        dest.writeString(this.batchName);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        // writeSerializable carries the BigDecimal with its scale, so 12.50 comes back as 12.50,
        // not 12.5.
        dest.writeSerializable(this.amount);
        dest.writeInt(this.state);
        dest.writeSerializable(this.discount);
        dest.writeString(currentLaguageDisCount);
        dest.writeInt(this.type);
        // writeValue records a type tag before the value, so a null Integer is read back as null
        // rather than 0.
        dest.writeValue(this.deliveryFree);
        dest.writeValue(this.couponType);
        dest.writeString(this.couponTag);
    }

    public CouponCodeData() {
    }

    /**
     * Called by CREATOR; each read must mirror writeToParcel one for one.
     */
    protected CouponCodeData(Parcel in) {
        this.activityCode = in.readString();
        this.sbomCode = in.readString();
        this.sbomName = in.readString();
        this.batchCode = in.readString();
        this.batchName = in.readString();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        // The casts rely on the writes at the same positions having stored BigDecimal objects or
        // null.
        this.amount = (BigDecimal) in.readSerializable();
        this.state = in.readInt();
        this.discount = (BigDecimal) in.readSerializable();
        this.currentLaguageDisCount = in.readString();
        this.type = in.readInt();
        // readValue needs a class loader to resolve the tag written by writeValue; Integer's
        // loader is enough for a boxed integer.
        this.deliveryFree = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponTag = in.readString();
    }

    /**
     * Android rebuilds instances through this static field, and newArray gives typed arrays for
     * parcelled collections of coupons.
     */
    public static final Parcelable.Creator<CouponCodeData> CREATOR = new Parcelable.Creator<CouponCodeData>() {
        @Override
        public CouponCodeData createFromParcel(Parcel source) {
            return new CouponCodeData(source);
        }

        @Override
        public CouponCodeData[] newArray(int size) {
            return new CouponCodeData[size];
        }
    };
}
