/*
 * Holds one point-history entry, a numeric point value, its separate string form and twelve string
 * attributes, behind plain getters and setters, and moves it across Android parcels. writeToParcel
 * and the protected Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor. The class holds no shared state beyond its own
 * fields.
 */
package com.dorbebex.global.points.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PointHisDetail implements Parcelable {
  /**
   * The numeric value and pointValueStr are independent fields, and no setter keeps them in step,
   * so a caller that changes one must set the other too.
   */
  private long pointValue;
  private String pointValueStr;
  private String actionType;
  private String pointType;
  private String createTime;
  private String orderCode;
  private String ramCode;
  private String actionDesc;
  private String sign;
  private String actCode;
  private String skuCode;
  private String serviceUnit;
  private String serviceUnitName;

  public long getPointValue() {
    return pointValue;
  }

  public String getPointValueStr() {
    return pointValueStr;
  }

  public void setPointValueStr(String pointValueStr) {
    this.pointValueStr = pointValueStr;
  }

  public void setPointValue(long pointValue) {
    this.pointValue = pointValue;
  }

  public String getActionType() {
    return actionType;
  }

  public void setActionType(String actionType) {
    this.actionType = actionType;
  }

  public String getPointType() {
    return pointType;
  }

  public void setPointType(String pointType) {
    this.pointType = pointType;
  }

  public String getCreateTime() {
    return createTime;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public String getRamCode() {
    return ramCode;
  }

  public void setRamCode(String ramCode) {
    this.ramCode = ramCode;
  }

  public String getActionDesc() {
    return actionDesc;
  }

  public void setActionDesc(String actionDesc) {
    this.actionDesc = actionDesc;
  }

  public String getSign() {
    return sign;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public String getActCode() {
    return actCode;
  }

  public void setActCode(String actCode) {
    this.actCode = actCode;
  }

  public String getSkuCode() {
    return skuCode;
  }

  public void setSkuCode(String skuCode) {
    this.skuCode = skuCode;
  }

  public String getServiceUnit() {
    return serviceUnit;
  }

  public void setServiceUnit(String serviceUnit) {
    this.serviceUnit = serviceUnit;
  }

  public String getServiceUnitName() {
    return serviceUnitName;
  }

  public void setServiceUnitName(String serviceUnitName) {
    this.serviceUnitName = serviceUnitName;
  }

  /**
   * Android's unmarshalling finds this static field by name to rebuild entries, including those
   * inside the typed lists of the response entities; newArray returns an array of nulls of the
   * requested length.
   */
  public static final Creator<PointHisDetail> CREATOR = new Creator<PointHisDetail>() {
    @Override
    public PointHisDetail createFromParcel(Parcel parcel) {
      return new PointHisDetail(parcel);
    }

    @Override
    public PointHisDetail[] newArray(int i) {
      return new PointHisDetail[i];
    }
  };

  @Override
  public int describeContents() {
    // Zero means the parcel carries no file descriptors or other special objects.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The layout is the long first, then the twelve strings in declaration order. Adding a field
    // means writing it here and reading it at the same position in the constructor. writeString
    // and readString carry null strings through unchanged.
    parcel.writeLong(pointValue);
    parcel.writeString(pointValueStr);
    parcel.writeString(actionType);
    parcel.writeString(pointType);
    parcel.writeString(createTime);
    parcel.writeString(orderCode);
    parcel.writeString(ramCode);
    parcel.writeString(actionDesc);
    parcel.writeString(sign);
    parcel.writeString(actCode);
    parcel.writeString(skuCode);
    parcel.writeString(serviceUnit);
    parcel.writeString(serviceUnitName);
  }

  /**
   * Fields start as null strings and a zero point value until the setters fill them.
   */
  public PointHisDetail() {
  }

  protected PointHisDetail(Parcel parcel) {
    // Reads must mirror writeToParcel exactly. If any line is moved, every later field shifts; for
    // example, swapping createTime and orderCode here would silently exchange their values after a
    // round trip.
    pointValue = parcel.readLong();
    pointValueStr = parcel.readString();
    actionType = parcel.readString();
    pointType = parcel.readString();
    createTime = parcel.readString();
    orderCode = parcel.readString();
    ramCode = parcel.readString();
    actionDesc = parcel.readString();
    sign = parcel.readString();
    actCode = parcel.readString();
    skuCode = parcel.readString();
    serviceUnit = parcel.readString();
    serviceUnitName = parcel.readString();
  }
}
