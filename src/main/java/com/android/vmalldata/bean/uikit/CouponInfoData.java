/*
 * Holds one coupon's data: two codes, a validity window as two long timestamps, a tag, a
 * description, a user level, a type, a claim state, an amount and a discount rate. The accessors
 * come before the fields, and several accessors are named differently from their fields. For
 * example, getEndDate reads activityEndDate, getCouponGrade reads userLevel, getAmount reads
 * couponVal and getDiscount reads couponRat.
 */
package com.android.vmalldata.bean.uikit;

public class CouponInfoData extends BaseUIData{

	/**
	 * Spelled with a lowercase a after get and set, so callers must use exactly this spelling.
	 */
	public String getactivityCode() {
		return activityCode;
	}
	public void setactivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	
	public String getBatchCode() {
		return batchCode;
	}
	public void setBatchCode(String batchCode) {
		this.batchCode = batchCode;
	}
	
	public long getEndDate() {
		return activityEndDate;
	}
	public void setEndDate(long endDate) {
		this.activityEndDate = endDate;
	}
	
	public String getCouponTag() {
		return couponTag;
	}
	public void setCouponTag(String couponTag) {
		this.couponTag = couponTag;
	}
	
	public String getCouponDes() {
		return description;
	}
	public void setCouponDes(String couponDes) {
		this.description = couponDes;
	}
	
	public long getBeginDate() {
		return activityBeginDate;
	}
	public void setBeginDate(long beginDate) {
		this.activityBeginDate = beginDate;
	}
	
	public String getCouponGrade() {
		return userLevel;
	}
	public void setCouponGrade(String couponGrade) {
		this.userLevel = couponGrade;
	}
	
	/**
	 * The setter accepts any int, not just the two documented types.
	 */
	public int getCouponType() {
		return couponType;
	}
	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
	
	/**
	 * A plain int; the setter does not enforce the listed states 0 to 4.
	 */
	public int getReceiveStates() {
		return receiveStates;
	}
	public void setReceiveStates(int receiveStates) {
		this.receiveStates = receiveStates;
	}
	
	public double getAmount() {
		return couponVal;
	}
	public void setAmount(double amount) {
		this.couponVal = amount;
	}
	
	/**
	 * Returns couponRat, which reads 0.0 when never set, the same value as an explicit zero rate.
	 */
	public double getDiscount() {
		return couponRat;
	}
	public void setDiscount(double discount) {
		this.couponRat = discount;
	}
	
	
	
	  private String  activityCode;  
	  private String batchCode; //优惠券批次号
	  private long activityEndDate; //结束时间时间戮
	  private String couponTag; //optional，优惠券标签
	  private String description; //优惠券描述
	  private long activityBeginDate; //有效开始时间戮
	  private String userLevel; //用户级别
	  private int couponType; //1满折2满减
	  private int receiveStates; //领取状态  0：不可领取
								//1：可领取未达上线
								//2：可领取已达上线
								//3：已领完
								//4：未开通
	  private double couponVal; //满减金额，optional
	  private double couponRat; //满减折扣，如8.00折为8.0，optional


}
