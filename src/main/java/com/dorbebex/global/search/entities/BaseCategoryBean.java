package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of the category page beans; it adds nothing to their parcels.
 */
public abstract class BaseCategoryBean implements Parcelable {

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
