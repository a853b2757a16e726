/*
 * Adds a numeric sort field and a sort type string to the base category bean and carries them
 * through parcels. writeToParcel lets the base class write its part first and then appends the two
 * sort values.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CategorySecondListInfor extends BaseCategoryBean {

    /**
     * Numeric code for the field to sort by; this class gives its values no meaning of its own.
     */
    private int sortField;
    private String sortType;

    public int getSortField() {
        return sortField;
    }

    public void setSortField(int sortField) {
        this.sortField = sortField;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.sortField);
        dest.writeString(this.sortType);
    }

    /**
     * A new instance has sortField 0 and sortType null until the setters run.
     */
    public CategorySecondListInfor() {
    }

    protected CategorySecondListInfor(Parcel in) {
        this.sortField = in.readInt();
        this.sortType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CategorySecondListInfor> CREATOR = new Parcelable.Creator<CategorySecondListInfor>() {
        @Override
        public CategorySecondListInfor createFromParcel(Parcel source) {
            return new CategorySecondListInfor(source);
        }

        @Override
        public CategorySecondListInfor[] newArray(int size) {
            return new CategorySecondListInfor[size];
        }
    };
}
