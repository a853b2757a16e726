/*
 * Carries the payment record of one order and moves it through Android Parcels. The record covers
 * who paid, how and how much, the payment and trade serial numbers and time, channel and sales
 * ids, three credit fields, a unified order code with its amount, and a fee. The class holds no
 * logic apart from accessors; writeToParcel and the Parcel constructor are a matched pair that
 * must list the same fields, of the same types, in the same order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentInfo implements Parcelable {
    private String userId;
    private String orderCode;
    private String paymentType;
    private String paymentMethod;
    /**
     * An amount never set is 0.0, both before and after parceling.
     */
    private double paymentAmount;
    private String paymentNo;
    private String tradeSerialNumber;
    private String paymentTime;
    /**
     * Channel and sales ids are plain ints with no range check; the class keeps whatever value the
     * setter or Parcel supplies.
     */
    private int paymentChannel;
    private int salesId;
    private String cmbCono;
    /**
     * creditNum is an int while creditRate and creditSellerPercent are doubles; that type mix is
     * part of the Parcel layout below.
     */
    private int creditNum;
    private double creditRate;
    private double creditSellerPercent;
    /**
     * uniOrderCode and uniPaymentAmount are separate fields beside orderCode and paymentAmount;
     * nothing here derives one pair from the other.
     */
    private String uniOrderCode;
    private double uniPaymentAmount;
    private double paymentFee;

    public PaymentInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public void setPaymentNo(String paymentNo) {
        this.paymentNo = paymentNo;
    }

    public String getTradeSerialNumber() {
        return tradeSerialNumber;
    }

    public void setTradeSerialNumber(String tradeSerialNumber) {
        this.tradeSerialNumber = tradeSerialNumber;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(int paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public int getSalesId() {
        return salesId;
    }

    public void setSalesId(int salesId) {
        this.salesId = salesId;
    }

    public String getCmbCono() {
        return cmbCono;
    }

    public void setCmbCono(String cmbCono) {
        this.cmbCono = cmbCono;
    }

    public int getCreditNum() {
        return creditNum;
    }

    public void setCreditNum(int creditNum) {
        this.creditNum = creditNum;
    }

    public double getCreditRate() {
        return creditRate;
    }

    public void setCreditRate(double creditRate) {
        this.creditRate = creditRate;
    }

    public double getCreditSellerPercent() {
        return creditSellerPercent;
    }

    public void setCreditSellerPercent(double creditSellerPercent) {
        this.creditSellerPercent = creditSellerPercent;
    }

    public String getUniOrderCode() {
        return uniOrderCode;
    }

    public void setUniOrderCode(String uniOrderCode) {
        this.uniOrderCode = uniOrderCode;
    }

    public double getUniPaymentAmount() {
        return uniPaymentAmount;
    }

    public void setUniPaymentAmount(double uniPaymentAmount) {
        this.uniPaymentAmount = uniPaymentAmount;
    }

    public double getPaymentFee() {
        return paymentFee;
    }

    public void setPaymentFee(double paymentFee) {
        this.paymentFee = paymentFee;
    }

    /**
     * 0 tells Android the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout: four strings, a double, three strings, two ints, a string, an int, two doubles, a
     * string and two doubles. Reading a double where an int was written would misalign every later
     * field, so keep this list and the constructor's reads in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.orderCode);
        dest.writeString(this.paymentType);
        dest.writeString(this.paymentMethod);
        dest.writeDouble(this.paymentAmount);
        dest.writeString(this.paymentNo);
        dest.writeString(this.tradeSerialNumber);
        dest.writeString(this.paymentTime);
        dest.writeInt(this.paymentChannel);
        dest.writeInt(this.salesId);
        dest.writeString(this.cmbCono);
        dest.writeInt(this.creditNum);
        dest.writeDouble(this.creditRate);
        dest.writeDouble(this.creditSellerPercent);
        dest.writeString(this.uniOrderCode);
        dest.writeDouble(this.uniPaymentAmount);
        dest.writeDouble(this.paymentFee);
    }

    /**
     * Reads purely by position with no field names, so only a Parcel laid out by writeToParcel
     * above is read correctly; strings written as null come back as null.
     */
    protected PaymentInfo(Parcel in) {
        this.userId = in.readString();
        this.orderCode = in.readString();
        this.paymentType = in.readString();
        this.paymentMethod = in.readString();
        this.paymentAmount = in.readDouble();
        this.paymentNo = in.readString();
        this.tradeSerialNumber = in.readString();
        this.paymentTime = in.readString();
        this.paymentChannel = in.readInt();
        this.salesId = in.readInt();
        this.cmbCono = in.readString();
        this.creditNum = in.readInt();
        this.creditRate = in.readDouble();
        this.creditSellerPercent = in.readDouble();
        this.uniOrderCode = in.readString();
        this.uniPaymentAmount = in.readDouble();
        this.paymentFee = in.readDouble();
    }

    /**
     * Android finds this field by the name CREATOR when unparceling, for example from Intent
     * extras; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PaymentInfo> CREATOR = new Parcelable.Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel source) {
            return new PaymentInfo(source);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
