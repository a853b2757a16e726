/*
 * Feedback-submission response that adds no fields to BaseHttpResp, so parcelling delegates
 * entirely to the base class. Its own CREATOR makes unparcelled objects come back as
 * FeedBackResponse rather than the base type.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 意见反馈的Response对象
 */
public class FeedBackResponse extends BaseHttpResp {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public FeedBackResponse() {
    }

    protected FeedBackResponse(Parcel in) {
        super(in);
    }

    public static final Creator<FeedBackResponse> CREATOR = new Creator<FeedBackResponse>() {
        @Override
        public FeedBackResponse createFromParcel(Parcel source) {
            return new FeedBackResponse(source);
        }

        @Override
        public FeedBackResponse[] newArray(int size) {
            return new FeedBackResponse[size];
        }
    };
}
