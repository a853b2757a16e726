/*
 * Wraps a CommentData payload in a BaseHttpResp, along with a verified-buyer flag, a current
 * comment data type, a used-in-product flag and an activity hash code. Parceling writes the base
 * response first and then these fields. The Parcel constructor reads them back in the same order
 * after super(in).
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class CommentDataEntity extends BaseHttpResp {


    private CommentData data;

    private boolean isVerifyBuyer;
    private int currentCommentDataType;
    private boolean isUsedInProduct;
    private int activityHashcode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public boolean isUsedInProduct() {
        return isUsedInProduct;
    }

    public void setUsedInProduct(boolean usedInProduct) {
        isUsedInProduct = usedInProduct;
    }

    public int getCurrentCommentDataType() {
        return currentCommentDataType;
    }

    public void setCurrentCommentDataType(int currentCommentDataType) {
        this.currentCommentDataType = currentCommentDataType;
    }

    public CommentData getData() {
        return data;
    }

    public void setData(CommentData data) {
        this.data = data;
    }

    public boolean isVerifyBuyer() {
        return isVerifyBuyer;
    }

    public void setVerifyBuyer(boolean verifyBuyer) {
        isVerifyBuyer = verifyBuyer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must go first because the Parcel constructor calls super(in) before
        // reading anything of its own.
        super.writeToParcel(dest, flags);
        // The nested CommentData is written with its class name. A null data is written as a null
        // marker that reads back as null.
        dest.writeParcelable(this.data, flags);
        // Booleans travel as one byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isVerifyBuyer ? (byte) 1 : (byte) 0);
        dest.writeInt(this.currentCommentDataType);
        dest.writeByte(this.isUsedInProduct ? (byte) 1 : (byte) 0);
        dest.writeInt(this.activityHashcode);
    }

    public CommentDataEntity() {
    }

    protected CommentDataEntity(Parcel in) {
        super(in);
        this.data = in.readParcelable(CommentData.class.getClassLoader());
        this.isVerifyBuyer = in.readByte() != 0;
        this.currentCommentDataType = in.readInt();
        this.isUsedInProduct = in.readByte() != 0;
        this.activityHashcode = in.readInt();
    }

    public static final Parcelable.Creator<CommentDataEntity> CREATOR = new Parcelable.Creator<CommentDataEntity>() {
        @Override
        public CommentDataEntity createFromParcel(Parcel source) {
            return new CommentDataEntity(source);
        }

        @Override
        public CommentDataEntity[] newArray(int size) {
            return new CommentDataEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
