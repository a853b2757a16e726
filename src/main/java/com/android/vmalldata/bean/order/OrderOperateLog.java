/*
 * Records one processing step of an order and carries it across component boundaries as a Parcel.
 * A step has the log and delivery ids, the order code, a parent and a child dispose status, when
 * and by what kind of operator it was handled, and a creation time. The class adds no logic beyond
 * accessors, so its only rule is that writeToParcel and the Parcel constructor keep the same field
 * order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderOperateLog implements Parcelable {
    /**
     * Both ids are longs and are written with writeLong, so values beyond the int range survive
     * the round trip; an unset id reads back as 0.
     */
    private long logId;
    private long deliveryId;
    private String orderCode;
    /**
     * Status and operator type codes are plain ints with no checking here; for example, a
     * disposeStatus of 3 is written and read back as 3.
     */
    private int parentDisStatus;
    private int disposeStatus;
    private String disposeTime;
    private String disposeInfo;
    private int operatorType;
    private String operator;
    private String createTime;

    public OrderOperateLog() {
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public long getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(long deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getParentDisStatus() {
        return parentDisStatus;
    }

    public void setParentDisStatus(int parentDisStatus) {
        this.parentDisStatus = parentDisStatus;
    }

    public int getDisposeStatus() {
        return disposeStatus;
    }

    public void setDisposeStatus(int disposeStatus) {
        this.disposeStatus = disposeStatus;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public String getDisposeInfo() {
        return disposeInfo;
    }

    public void setDisposeInfo(String disposeInfo) {
        this.disposeInfo = disposeInfo;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two longs, then a string, two ints, two strings, an int and two strings; that layout is what
     * the Parcel constructor expects, and a string written as null is read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.logId);
        dest.writeLong(this.deliveryId);
        dest.writeString(this.orderCode);
        dest.writeInt(this.parentDisStatus);
        dest.writeInt(this.disposeStatus);
        dest.writeString(this.disposeTime);
        dest.writeString(this.disposeInfo);
        dest.writeInt(this.operatorType);
        dest.writeString(this.operator);
        dest.writeString(this.createTime);
    }

    protected OrderOperateLog(Parcel in) {
        this.logId = in.readLong();
        this.deliveryId = in.readLong();
        this.orderCode = in.readString();
        this.parentDisStatus = in.readInt();
        this.disposeStatus = in.readInt();
        this.disposeTime = in.readString();
        this.disposeInfo = in.readString();
        this.operatorType = in.readInt();
        this.operator = in.readString();
        this.createTime = in.readString();
    }

    public static final Parcelable.Creator<OrderOperateLog> CREATOR = new Parcelable.Creator<OrderOperateLog>() {
        @Override
        public OrderOperateLog createFromParcel(Parcel source) {
            return new OrderOperateLog(source);
        }

        @Override
        public OrderOperateLog[] newArray(int size) {
            return new OrderOperateLog[size];
        }
    };
}
