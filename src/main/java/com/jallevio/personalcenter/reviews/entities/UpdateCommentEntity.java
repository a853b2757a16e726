/*
 * Response of an update request carrying only the fields of its base response type. Both parcel
 * directions simply delegate to the base class, so its parcel layout is exactly the base layout
 * with nothing appended here.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 修改评论 实体类
 */
public class UpdateCommentEntity extends BaseHttpResp {
    public static final Parcelable.Creator<UpdateCommentEntity> CREATOR = new Parcelable.Creator<UpdateCommentEntity>() {
        @Override
        public UpdateCommentEntity createFromParcel(Parcel source) {
            return new UpdateCommentEntity(source);
        }

        @Override
        public UpdateCommentEntity[] newArray(int size) {
            return new UpdateCommentEntity[size];
        }
    };

    public UpdateCommentEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UpdateCommentEntity(Parcel in) {
        super(in);
    }

}
