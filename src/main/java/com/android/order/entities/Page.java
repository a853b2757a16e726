/*
 * Paging state made Parcelable: six int fields that writeToParcel writes and the Parcel
 * constructor reads in one fixed order.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class Page implements Parcelable {

    private int currentPage;
    private int pageSize;
    private int totalCount;
    private int totalPages;
    private int offset;
    private int limit;

    /**
     * A new Page starts with all six values at zero.
     */
    public Page() { }

    /**
     * The Parcel stores bare ints with no field names, so reads must match the write order
     * exactly. Swapping two lines here would silently swap those two values.
     */
    protected Page(Parcel in) {
        currentPage = in.readInt();
        pageSize = in.readInt();
        totalCount = in.readInt();
        totalPages = in.readInt();
        offset = in.readInt();
        limit = in.readInt();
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(pageSize);
        dest.writeInt(totalCount);
        dest.writeInt(totalPages);
        dest.writeInt(offset);
        dest.writeInt(limit);
    }
}
