/*
 * Carries an integer delete count on top of the shared HTTP response base class and moves it
 * through parcels.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

public class SearchClearHistoryEvent extends BaseHttpResp {

    private int deleteCount;

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int deleteCount) {
        this.deleteCount = deleteCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.deleteCount);
    }

    /**
     * A new instance has deleteCount 0 until setDeleteCount runs.
     */
    public SearchClearHistoryEvent() {
    }

    protected SearchClearHistoryEvent(Parcel in) {
        super(in);
        this.deleteCount = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchClearHistoryEvent> CREATOR = new Parcelable.Creator<SearchClearHistoryEvent>() {
        @Override
        public SearchClearHistoryEvent createFromParcel(Parcel source) {
            return new SearchClearHistoryEvent(source);
        }

        @Override
        public SearchClearHistoryEvent[] newArray(int size) {
            return new SearchClearHistoryEvent[size];
        }
    };
}
