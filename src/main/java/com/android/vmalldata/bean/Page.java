/*
 * Carries a list answer's total page count and lets it pass between components in a Parcel,
 * writing and reading its single int in the same order.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The paging of a list answer: how many pages there are in all.
 */
public class Page implements Parcelable {
    private int totalPage;

    public Page() {
    }

    /**
     * Reads the one int that writeToParcel writes; any field added later must be written and read
     * in the same order in both places.
     */
    protected Page(Parcel in) {
        totalPage = in.readInt();
    }

    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalPage);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public static final Creator<Page> CREATOR = new Creator<Page>() {
        @Override
        public Page createFromParcel(Parcel in) {
            return new Page(in);
        }

        @Override
        public Page[] newArray(int size) {
            return new Page[size];
        }
    };
}
