/*
 * Response of a save request that has no fields of its own beyond its base response type. Its
 * parcel support only delegates to the base class in both directions, so a parcel it writes holds
 * exactly the base fields and nothing more.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 信息评论响应
 */
public class SaveCommentEntity extends BaseHttpResp {
    public static final Parcelable.Creator<SaveCommentEntity> CREATOR = new Parcelable.Creator<SaveCommentEntity>() {
        @Override
        public SaveCommentEntity createFromParcel(Parcel source) {
            return new SaveCommentEntity(source);
        }

        @Override
        public SaveCommentEntity[] newArray(int size) {
            return new SaveCommentEntity[size];
        }
    };

    public SaveCommentEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected SaveCommentEntity(Parcel in) {
        super(in);
    }

}
