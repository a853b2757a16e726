/*
 * Parcelable tax or surcharge record: a charge ratio, a rate and a total as floats, an int
 * computation type, and currency, description, type and type-name strings. It only holds values;
 * no amount is computed from the ratio or the rate here. The only declared constructor is the
 * protected one that reads from a Parcel.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CopyTax implements Parcelable {
    /**
     * 加收费比例
     */
    private float chargePer;

    /**
     * 税率
     */
    private float taxRate;

    /**
     * 加收费总金额
     */
    private float totalTaxAmount;

    /**
     * 计算方式
     */
    private int computeType;

    /**
     * 货币单位
     */
    private String currency;

    /**
     * 描述
     */
    private String description;

    /**
     * 税费类型
     */
    private String taxType;

    /**
     * 税费名称
     */
    private String taxTypeName;

    /**
     * Reads three floats, one int, then four strings, the exact order writeToParcel uses; a
     * mismatch shifts every later field.
     */
    protected CopyTax(Parcel in) {
        chargePer = in.readFloat();
        taxRate = in.readFloat();
        totalTaxAmount = in.readFloat();
        computeType = in.readInt();
        currency = in.readString();
        description = in.readString();
        taxType = in.readString();
        taxTypeName = in.readString();
    }

    /**
     * The way other code obtains instances from a Parcel, since no public constructor is declared.
     */
    public static final Creator<CopyTax> CREATOR = new Creator<CopyTax>() {
        @Override
        public CopyTax createFromParcel(Parcel in) {
            return new CopyTax(in);
        }

        @Override
        public CopyTax[] newArray(int size) {
            return new CopyTax[size];
        }
    };

    public float getChargePer() {
        return chargePer;
    }

    public void setChargePer(float chargePer) {
        this.chargePer = chargePer;
    }

    public float getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(float taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Stored as a float, so a total such as 0.1 is held only approximately.
     */
    public float getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(float totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    /**
     * Passed through as an int; its values are not interpreted here.
     */
    public int getComputeType() {
        return computeType;
    }

    public void setComputeType(int computeType) {
        this.computeType = computeType;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxTypeName() {
        return taxTypeName;
    }

    public void setTaxTypeName(String taxTypeName) {
        this.taxTypeName = taxTypeName;
    }

    @Override
    public int describeContents() {
        // 0: nothing here needs file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: float, float, float, int, then four strings; null strings round-trip as
        // null.
        dest.writeFloat(chargePer);
        dest.writeFloat(taxRate);
        dest.writeFloat(totalTaxAmount);
        dest.writeInt(computeType);
        dest.writeString(currency);
        dest.writeString(description);
        dest.writeString(taxType);
        dest.writeString(taxTypeName);
    }
}
