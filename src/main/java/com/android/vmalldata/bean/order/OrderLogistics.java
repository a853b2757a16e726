/*
 * Holds one order's shipment details (the carrier name, its hotline, the tracking numbers, an int
 * type and the list of tracking log entries) and moves them between Android components as a
 * Parcel. writeToParcel and the Parcel constructor form a pair: the constructor reads values back
 * in exactly the order they were written, so adding or reordering a field means changing both.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderLogistics implements Parcelable {
    private String orderCode;
    private String logisticsName;
    private String logisticsServiceHotline;
    private String logisticsNumbers;
    private int type;
    /**
     * Log entries for this shipment; the setter stores the caller's list reference as is, so later
     * changes to that list show through the getter.
     */
    private List<OrderLogisticsLog> orderLogisticsLogs;

    public OrderLogistics() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public String getLogisticsServiceHotline() {
        return logisticsServiceHotline;
    }

    public void setLogisticsServiceHotline(String logisticsServiceHotline) {
        this.logisticsServiceHotline = logisticsServiceHotline;
    }

    public String getLogisticsNumbers() {
        return logisticsNumbers;
    }

    public void setLogisticsNumbers(String logisticsNumbers) {
        this.logisticsNumbers = logisticsNumbers;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OrderLogisticsLog> getOrderLogisticsLogs() {
        return orderLogisticsLogs;
    }

    public void setOrderLogisticsLogList(final List<OrderLogisticsLog> orderLogisticsLogs) {
        this.orderLogisticsLogs = orderLogisticsLogs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.logisticsName);
        dest.writeString(this.logisticsServiceHotline);
        dest.writeString(this.logisticsNumbers);
        dest.writeInt(this.type);
        // writeList tags each element with its class, which is why the reader passes a class
        // loader that can resolve OrderLogisticsLog.
        dest.writeList(this.orderLogisticsLogs);
    }

    protected OrderLogistics(Parcel in) {
        this.orderCode = in.readString();
        this.logisticsName = in.readString();
        this.logisticsServiceHotline = in.readString();
        this.logisticsNumbers = in.readString();
        this.type = in.readInt();
        // A fresh list is needed because readList appends into the given list rather than creating
        // one; a null list, written as a -1 count, comes back here as an empty list, not null.
        this.orderLogisticsLogs = new ArrayList<OrderLogisticsLog>();
        in.readList(this.orderLogisticsLogs, OrderLogisticsLog.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderLogistics> CREATOR = new Parcelable.Creator<OrderLogistics>() {
        @Override
        public OrderLogistics createFromParcel(Parcel source) {
            return new OrderLogistics(source);
        }

        @Override
        public OrderLogistics[] newArray(int size) {
            return new OrderLogistics[size];
        }
    };
}
