/*
 * Carries the response of the comment detail request: the base response fields plus one Comment
 * payload, and lets the whole object travel through an Android Parcel. The parcel holds the base
 * fields first and the payload second, and the protected Parcel constructor must read them back in
 * that same order.
 */
package com.jallevio.personalcenter.reviews.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 晒单详情接口返回实体类
 */
public class GetUserCommentDetailEntity extends BaseHttpResp {
    public static final Parcelable.Creator<GetUserCommentDetailEntity> CREATOR = new Parcelable.Creator<GetUserCommentDetailEntity>() {
        @Override
        public GetUserCommentDetailEntity createFromParcel(Parcel source) {
            return new GetUserCommentDetailEntity(source);
        }

        @Override
        public GetUserCommentDetailEntity[] newArray(int size) {
            return new GetUserCommentDetailEntity[size];
        }
    };

    /**
     * Single payload of the response; when built with the no-argument constructor it stays null
     * until setComment is called.
     */
    private Comment data;

    public Comment getComment() {
        return this.data;
    }

    public void setComment(Comment comment) {
        this.data = comment;
    }

    public GetUserCommentDetailEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected GetUserCommentDetailEntity(Parcel in) {
        super(in);
        // Reads the payload only after super(in) has consumed the base fields, matching
        // writeToParcel; the Comment class loader is needed to find its creator.
        this.data = in.readParcelable(Comment.class.getClassLoader());
    }

}
