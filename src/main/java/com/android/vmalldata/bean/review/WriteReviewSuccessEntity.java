/*
 * Parcelable result object holding two flags, the SKU code involved and an int activityHashcode.
 * The Parcel order is skuCode, then isSuccess, then isModify, then the int. The constructor reads
 * them in that same order.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发表评论是否成功的实体类
 */
public class WriteReviewSuccessEntity implements Parcelable {


	private boolean isSuccess;
	private boolean isModify;
	private String skuCode;
	private int activityHashcode;

	public int getActivityHashcode() {
		return activityHashcode;
	}

	public void setActivityHashcode(int activityHashcode) {
		this.activityHashcode = activityHashcode;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public boolean isModify() {
		return isModify;
	}

	public void setModify(boolean modify) {
		isModify = modify;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.skuCode);
		// Each flag is stored as one byte: 1 for true and 0 for false.
		dest.writeByte(this.isSuccess ? (byte) 1 : (byte) 0);
		dest.writeByte(this.isModify ? (byte) 1 : (byte) 0);
		dest.writeInt(this.activityHashcode);
	}

	public WriteReviewSuccessEntity() {
	}

	protected WriteReviewSuccessEntity(Parcel in) {
		this.skuCode = in.readString();
		// Any nonzero byte reads as true. So the 1 written for true becomes true again, and 0
		// becomes false.
		this.isSuccess = in.readByte() != 0;
		this.isModify = in.readByte() != 0;
		this.activityHashcode = in.readInt();
	}

	public static final Parcelable.Creator<WriteReviewSuccessEntity> CREATOR = new Parcelable.Creator<WriteReviewSuccessEntity>() {
		@Override
		public WriteReviewSuccessEntity createFromParcel(Parcel source) {
			return new WriteReviewSuccessEntity(source);
		}

		@Override
		public WriteReviewSuccessEntity[] newArray(int size) {
			return new WriteReviewSuccessEntity[size];
		}
	};
}
