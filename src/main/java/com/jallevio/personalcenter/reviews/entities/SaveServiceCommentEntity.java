/*
 * Response type with no fields beyond those of its base response class. Writing to and reading
 * from a Parcel both go straight to the base class, so the parcel layout is whatever the base
 * class defines, and subclasses adding fields must extend both sides.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 服务评论响应
 */
public class SaveServiceCommentEntity extends BaseHttpResp {

    public static final Parcelable.Creator<SaveServiceCommentEntity> CREATOR = new Parcelable.Creator<SaveServiceCommentEntity>() {
        @Override
        public SaveServiceCommentEntity createFromParcel(Parcel source) {
            return new SaveServiceCommentEntity(source);
        }

        @Override
        public SaveServiceCommentEntity[] newArray(int size) {
            return new SaveServiceCommentEntity[size];
        }
    };

    public SaveServiceCommentEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SaveServiceCommentEntity(Parcel in) {
        super(in);
    }

}
