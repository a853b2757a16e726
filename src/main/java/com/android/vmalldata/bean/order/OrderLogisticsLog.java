/*
 * Holds a single tracking log entry and flattens it into a Parcel so it can be nested in
 * OrderLogistics. An entry has the order and delivery identifiers, an int sign flag with its sign
 * time, the entry text and time, a log number, and the carrier name and tracking numbers. Fields
 * are written and read in one fixed sequence, so writeToParcel and the Parcel constructor must
 * change together.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderLogisticsLog implements Parcelable {
    private String orderCode;
    private String deliveryNo;
    /**
     * Kept as an int as received; the class places no limits on its values, and it defaults to 0
     * when never set.
     */
    private int isSign;
    private String signTime;
    private String logDescription;
    private String logTime;
    private String logNo;
    private String logisticsName;
    private String logisticsNumbers;

    public OrderLogisticsLog() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getLogDescription() {
        return logDescription;
    }

    public void setLogDescription(String logDescription) {
        this.logDescription = logDescription;
    }

    public String getLogTime() {
        return logTime;
    }

    public void setLogTime(String logTime) {
        this.logTime = logTime;
    }

    public String getLogNo() {
        return logNo;
    }

    public void setLogNo(String logNo) {
        this.logNo = logNo;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsNumbers() {
        return logisticsNumbers;
    }

    public void setLogisticsNumbers(String logisticsNumbers) {
        this.logisticsNumbers = logisticsNumbers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The sequence here, eight strings with one int in third place, is the wire layout; the Parcel
     * constructor reads by position only, so shifting one write shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.deliveryNo);
        dest.writeInt(this.isSign);
        dest.writeString(this.signTime);
        dest.writeString(this.logDescription);
        dest.writeString(this.logTime);
        dest.writeString(this.logNo);
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsNumbers);
    }

    protected OrderLogisticsLog(Parcel in) {
        this.orderCode = in.readString();
        this.deliveryNo = in.readString();
        this.isSign = in.readInt();
        this.signTime = in.readString();
        this.logDescription = in.readString();
        this.logTime = in.readString();
        this.logNo = in.readString();
        this.logisticsName = in.readString();
        this.logisticsNumbers = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when a Parcel, such as the list read
     * by OrderLogistics, holds an OrderLogisticsLog; newArray only sizes an empty array.
     */
    public static final Parcelable.Creator<OrderLogisticsLog> CREATOR = new Parcelable.Creator<OrderLogisticsLog>() {
        @Override
        public OrderLogisticsLog createFromParcel(Parcel source) {
            return new OrderLogisticsLog(source);
        }

        @Override
        public OrderLogisticsLog[] newArray(int size) {
            return new OrderLogisticsLog[size];
        }
    };
}
