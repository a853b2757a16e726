/*
 * Tag name with an int count, parceled after the fields of its ResponseBean parent.
 */
package com.jallevio.product.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavik.framework.bean.ResponseBean;

public class HotTags extends ResponseBean {

    private String tagName;

    private int count;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first, and the Parcel constructor calls super(in) first, so both
        // sides stay aligned. tagName and then count must be read back in this same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.tagName);
        dest.writeInt(this.count);
    }

    public HotTags() {
    }

    protected HotTags(Parcel in) {
        super(in);
        this.tagName = in.readString();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<HotTags> CREATOR = new Parcelable.Creator<HotTags>() {
        @Override
        public HotTags createFromParcel(Parcel source) {
            return new HotTags(source);
        }

        @Override
        public HotTags[] newArray(int size) {
            return new HotTags[size];
        }
    };

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
