/*
 * Holds one page of point history on top of BaseHttpResp: the page count, the total count and that
 * page's PointHisDetail list. The parcel layout is the base fields, then code, pageCount, totalCnt
 * and the typed list, and the protected constructor reads them in that order.
 */
package com.dorbebex.global.points.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * A history page response. The code field has no accessor here and is only carried through the
 * parcel; it is transient because the JSON's code is the base response's.
 */
public class UserPointHisDetailEntity extends BaseHttpResp {
  private transient String code;
  private int pageCount;
  private int totalCnt;
  private List<PointHisDetail> pointHisDetail;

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

  public int getTotalCnt() {
    return totalCnt;
  }

  public void setTotalCnt(int totalCnt) {
    this.totalCnt = totalCnt;
  }

  public static final Parcelable.Creator<UserPointHisDetailEntity> CREATOR = new Parcelable.Creator<UserPointHisDetailEntity>() {
    @Override
    public UserPointHisDetailEntity createFromParcel(Parcel parcel) {
      return new UserPointHisDetailEntity(parcel);
    }

    @Override
    public UserPointHisDetailEntity[] newArray(int i) {
      return new UserPointHisDetailEntity[i];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    super.writeToParcel(parcel, i);
    // transient affects only Java and reflection-based serialization, not Parcel, so code is still
    // written here and read back in the constructor.
    parcel.writeString(code);
    parcel.writeInt(pageCount);
    parcel.writeInt(totalCnt);
    // A null list is sent as a -1 length and comes back as null from createTypedArrayList below.
    parcel.writeTypedList(pointHisDetail);
  }

  public UserPointHisDetailEntity() {
  }

  protected UserPointHisDetailEntity(Parcel parcel) {
    // super(parcel) must run first because the base class wrote its fields ahead of these.
    super(parcel);
    code = parcel.readString();
    pageCount = parcel.readInt();
    totalCnt = parcel.readInt();
    pointHisDetail = parcel.createTypedArrayList(PointHisDetail.CREATOR);
  }

}
