/*
 * Wraps a list of search history items in the shared HTTP response base class and carries it
 * through parcels after the base fields.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory extends BaseHttpResp {

    private List<SearchHistoryItem> searchHistoryList;

    public List<SearchHistoryItem> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setSearchHistoryList(List<SearchHistoryItem> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element as a generic value; SearchHistoryItem is Serializable
        // rather than Parcelable, so each item travels in serialized form.
        dest.writeList(this.searchHistoryList);
    }

    public SearchHistory() {
    }

    protected SearchHistory(Parcel in) {
        super(in);
        // readList fills an existing list using SearchHistoryItem's class loader; a null list
        // written earlier comes back as this empty list rather than as null.
        this.searchHistoryList = new ArrayList<SearchHistoryItem>();
        in.readList(this.searchHistoryList, SearchHistoryItem.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchHistory> CREATOR = new Parcelable.Creator<SearchHistory>() {
        @Override
        public SearchHistory createFromParcel(Parcel source) {
            return new SearchHistory(source);
        }

        @Override
        public SearchHistory[] newArray(int size) {
            return new SearchHistory[size];
        }
    };
}
