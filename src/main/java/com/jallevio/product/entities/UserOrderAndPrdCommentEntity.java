/*
 * Response wrapping a GetProductsCommentsResponse payload with an activityHashcode, parceled after
 * its BaseHttpResp parent's fields. The write order is parent fields, data, then activityHashcode,
 * and the Parcel constructor reads in that same order. A change to either side must be mirrored in
 * the other.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class UserOrderAndPrdCommentEntity extends BaseHttpResp {
    private int        activityHashcode;
    private GetProductsCommentsResponse data;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public GetProductsCommentsResponse getData() {
        return data;
    }

    public void setData(GetProductsCommentsResponse data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable records the payload's class name and accepts null.
        // GetProductsCommentsResponse then writes its own four fields in turn, nested inside this
        // parcel.
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.activityHashcode);
    }

    public UserOrderAndPrdCommentEntity() {
    }

    protected UserOrderAndPrdCommentEntity(Parcel in) {
        super(in);
        // Reading needs GetProductsCommentsResponse's class loader to find its CREATOR, and a null
        // payload comes back as null.
        this.data = in.readParcelable(GetProductsCommentsResponse.class.getClassLoader());
        this.activityHashcode = in.readInt();
    }

    public static final Parcelable.Creator<UserOrderAndPrdCommentEntity> CREATOR =
        new Parcelable.Creator<UserOrderAndPrdCommentEntity>() {
            @Override
            public UserOrderAndPrdCommentEntity createFromParcel(Parcel source) {
                return new UserOrderAndPrdCommentEntity(source);
            }

            @Override
            public UserOrderAndPrdCommentEntity[] newArray(int size) {
                return new UserOrderAndPrdCommentEntity[size];
            }
        };

    @Override
    public int describeContents() {
        return 0;
    }
}
