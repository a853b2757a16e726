/*
 * Response bean for adding a review comment. It extends BaseHttpResp with the returned
 * AddCommentEntity and an int activityHashCode, and lets both travel through an Android Parcel.
 * writeToParcel lets the superclass write its part first, then the entity, then the int. The
 * Parcel constructor reads them back in that same order, so a new field must go in at the same
 * position on both sides.
 */
package com.android.vmalldata.bean.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.dorbebex.global.reviews.entities.AddCommentEntity;

public class AddCommentResponse extends BaseHttpResp {

    private AddCommentEntity data;
    private int activityHashCode;

    public int getActivityHashCode() {
        return activityHashCode;
    }

    public void setActivityHashCode(int activityHashCode) {
        this.activityHashCode = activityHashCode;
    }

    public AddCommentEntity getAddCommentEntity() {
        return data;
    }

    public void setAddCommentEntity(AddCommentEntity data) {
        this.data = data;
    }

    public AddCommentResponse() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
        dest.writeInt(this.activityHashCode);
    }

    protected AddCommentResponse(Parcel in) {
        super(in);
        // The entity's own class loader is passed so the nested Parcelable type can be resolved
        // while reading. An entity written as null is read back as null.
        this.data = in.readParcelable(AddCommentEntity.class.getClassLoader());
        this.activityHashCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AddCommentResponse> CREATOR = new Parcelable.Creator<AddCommentResponse>() {
        @Override
        public AddCommentResponse createFromParcel(Parcel source) {
            return new AddCommentResponse(source);
        }

        @Override
        public AddCommentResponse[] newArray(int size) {
            return new AddCommentResponse[size];
        }
    };
}
