/*
 * Carries one string, tid, on top of the shared HTTP response base class and moves it through
 * parcels. Both the write side and the read side handle the base fields first and tid last.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class SearchIdResp extends BaseHttpResp {

    private String tid;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.tid);
    }

    public SearchIdResp() {
    }

    /**
     * super(in) must run first because the base class wrote its fields ahead of tid; reading tid
     * earlier would take a base value instead.
     */
    protected SearchIdResp(Parcel in) {
        super(in);
        this.tid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchIdResp> CREATOR = new Parcelable.Creator<SearchIdResp>() {
        @Override
        public SearchIdResp createFromParcel(Parcel source) {
            return new SearchIdResp(source);
        }

        @Override
        public SearchIdResp[] newArray(int size) {
            return new SearchIdResp[size];
        }
    };
}
