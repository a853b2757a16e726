/*
 * Holds a points-balance response on top of BaseHttpResp: the balance, a decimal amount, the next
 * expiring value and time, a status, paging counts and a list of PointHisDetail entries. Parceling
 * first lets the base class write its own fields and then appends these fields. The protected
 * constructor reads them back in the same order after super(parcel), so the two methods must
 * change together.
 */
package com.dorbebex.global.points.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.math.BigDecimal;
import java.util.List;

public class UserPointBalanceDetailEntity extends BaseHttpResp {
  private long pointBlance;
  /**
   * BigDecimal is not Parcelable, so it travels through Java serialization with writeSerializable
   * and readSerializable.
   */
  private BigDecimal pointAmount;
  private long lastExpirePointValue;
  private String lastExpireTime;
  private String status;
  private int count;
  private int pageCount;
  private List<PointHisDetail> pointHisDetail;

  public long getPointBlance() {
    return pointBlance;
  }

  public void setPointBlance(long pointBlance) {
    this.pointBlance = pointBlance;
  }

  public BigDecimal getPointAmount() {
    return pointAmount;
  }

  public void setPointAmount(BigDecimal pointAmount) {
    this.pointAmount = pointAmount;
  }

  public long getLastExpirePointValue() {
    return lastExpirePointValue;
  }

  public void setLastExpirePointValue(long lastExpirePointValue) {
    this.lastExpirePointValue = lastExpirePointValue;
  }

  public String getLastExpireTime() {
    return lastExpireTime;
  }

  public void setLastExpireTime(String lastExpireTime) {
    this.lastExpireTime = lastExpireTime;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getPageCount() {
    return pageCount;
  }

  public void setPageCount(int pageCount) {
    this.pageCount = pageCount;
  }

  public List<PointHisDetail> getPointHisDetail() {
    return pointHisDetail;
  }

  public void setPointHisDetail(List<PointHisDetail> pointHisDetail) {
    this.pointHisDetail = pointHisDetail;
  }

  public static final Parcelable.Creator<UserPointBalanceDetailEntity> CREATOR = new Parcelable.Creator<UserPointBalanceDetailEntity>() {
    @Override
    public UserPointBalanceDetailEntity createFromParcel(Parcel parcel) {
      return new UserPointBalanceDetailEntity(parcel);
    }

    @Override
    public UserPointBalanceDetailEntity[] newArray(int i) {
      return new UserPointBalanceDetailEntity[i];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // The base fields must come first: the constructor's super(parcel) reads them before this
    // class reads its own, so skipping or moving this call would misalign every later read.
    super.writeToParcel(parcel, i);
    parcel.writeLong(pointBlance);
    parcel.writeSerializable(pointAmount);
    parcel.writeLong(lastExpirePointValue);
    parcel.writeString(lastExpireTime);
    parcel.writeString(status);
    parcel.writeInt(count);
    parcel.writeInt(pageCount);
    // A null list is written as a -1 length, and createTypedArrayList then returns null, so null
    // and empty lists stay distinct across the parcel.
    parcel.writeTypedList(pointHisDetail);
  }

  public UserPointBalanceDetailEntity() {
  }

  protected UserPointBalanceDetailEntity(Parcel parcel) {
    super(parcel);
    pointBlance = parcel.readLong();
    // readSerializable returns an Object, so the cast is needed, and a null amount comes back as
    // null.
    pointAmount = (BigDecimal)parcel.readSerializable();
    lastExpirePointValue = parcel.readLong();
    lastExpireTime = parcel.readString();
    status = parcel.readString();
    count = parcel.readInt();
    pageCount = parcel.readInt();
    // Each element is rebuilt through PointHisDetail.CREATOR, which must match the writer used by
    // writeTypedList above.
    pointHisDetail = parcel.createTypedArrayList(PointHisDetail.CREATOR);
  }
}
