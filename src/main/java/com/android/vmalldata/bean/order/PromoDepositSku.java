/*
 * Holds the deposit and balance payment state of one pre-sale item and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same eight
 * fields in the same order, and CREATOR rebuilds objects through that constructor. The int fields
 * start at -1, meaning not set. isPayBalanceTimeOut derives the timeout flag from the balance
 * progress string.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 预售商品描述信息
 */
public class PromoDepositSku implements Parcelable {
  /**
   * -1 is the unset default, and a Parcel round trip keeps it, so readers can tell "never set"
   * apart from a real status such as 0.
   */
  private int balancePayStatus = -1;// 尾款支付状态 -1 空值，未设置
  private int depositPayStatus = -1;// 定金支付状态 -1 空值，未设置
  private BigDecimal depositPrice;// 定金金额
  private BigDecimal balancePrice;// 尾款金额
  private String balanceStartTime;// 尾款开始时间
  private String balanceEndTime;// 尾款结束时间
  /**
   * Kept as a String, not an int, so isPayBalanceTimeOut compares it by text.
   */
  private String couldPayBalancePrice;// 尾款支付进度, 3 支付尾款过期
  // 是否有可能改价
  private int isSurePrice = -1;
  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the reads in the Parcel constructor: two ints, two BigDecimals,
    // three strings, one int. Reordering one side alone shifts every later field.
    dest.writeInt(this.balancePayStatus);
    dest.writeInt(this.depositPayStatus);
    // BigDecimal has no Parcel writer of its own, so it goes through Java serialization. A null
    // price is written as null and read back as null.
    dest.writeSerializable(this.depositPrice);
    dest.writeSerializable(this.balancePrice);
    dest.writeString(this.balanceStartTime);
    dest.writeString(this.balanceEndTime);
    dest.writeString(this.couldPayBalancePrice);
    dest.writeInt(this.isSurePrice);
  }

  public PromoDepositSku() {
  }

  /**
   * Reads the fields in exactly the order writeToParcel wrote them. It is reached through CREATOR.
   */
  protected PromoDepositSku(Parcel in) {
    this.balancePayStatus = in.readInt();
    this.depositPayStatus = in.readInt();
    this.depositPrice = (BigDecimal) in.readSerializable();
    this.balancePrice = (BigDecimal) in.readSerializable();
    this.balanceStartTime = in.readString();
    this.balanceEndTime = in.readString();
    this.couldPayBalancePrice = in.readString();
    this.isSurePrice = in.readInt();
  }

  /**
   * Android requires this static CREATOR to rebuild a Parcelable. It delegates to the protected
   * Parcel constructor.
   */
  public static final Parcelable.Creator<PromoDepositSku> CREATOR = new Parcelable.Creator<PromoDepositSku>() {
    @Override
    public PromoDepositSku createFromParcel(Parcel source) {
      return new PromoDepositSku(source);
    }

    @Override
    public PromoDepositSku[] newArray(int size) {
      return new PromoDepositSku[size];
    }
  };

  public int getBalancePayStatus() {
    return balancePayStatus;
  }

  public void setBalancePayStatus(int balancePayStatus) {
    this.balancePayStatus = balancePayStatus;
  }

  public int getDepositPayStatus() {
    return depositPayStatus;
  }

  public void setDepositPayStatus(int depositPayStatus) {
    this.depositPayStatus = depositPayStatus;
  }

  public BigDecimal getDepositPrice() {
    return depositPrice;
  }

  public void setDepositPrice(BigDecimal depositPrice) {
    this.depositPrice = depositPrice;
  }

  public BigDecimal getBalancePrice() {
    return balancePrice;
  }

  public void setBalancePrice(BigDecimal balancePrice) {
    this.balancePrice = balancePrice;
  }

  public String getBalanceStartTime() {
    return balanceStartTime;
  }

  public void setBalanceStartTime(String balanceStartTime) {
    this.balanceStartTime = balanceStartTime;
  }

  public String getBalanceEndTime() {
    return balanceEndTime;
  }

  public void setBalanceEndTime(String balanceEndTime) {
    this.balanceEndTime = balanceEndTime;
  }

  public String getCouldPayBalancePrice() {
    return couldPayBalancePrice;
  }

  public void setCouldPayBalancePrice(String couldPayBalancePrice) {
    this.couldPayBalancePrice = couldPayBalancePrice;
  }

  public int getIsSurePrice() {
    return isSurePrice;
  }

  public void setIsSurePrice(int isSurePrice) {
    this.isSurePrice = isSurePrice;
  }

  /**
   * Returns true only when couldPayBalancePrice is exactly "3". TextUtils.equals gives false for
   * null, so an unset progress counts as not timed out.
   */
  public boolean isPayBalanceTimeOut() {
    return TextUtils.equals(couldPayBalancePrice, "3");//超时

  }
}
