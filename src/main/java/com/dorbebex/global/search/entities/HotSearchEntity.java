/*
 * Wraps a list of hot search words in the shared HTTP response base class and carries it through
 * parcels. The base fields are written and read first, and the list follows.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.ArrayList;
import java.util.List;

public class HotSearchEntity extends BaseHttpResp {

    private List<HotWord> hotWordList;

    public List<HotWord> getHotWordList() {
        return hotWordList;
    }

    public void setHotWordList(List<HotWord> hotWordList) {
        this.hotWordList = hotWordList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.hotWordList);
    }

    public HotSearchEntity() {
    }

    protected HotSearchEntity(Parcel in) {
        super(in);
        // readList fills a list that already exists, so an empty ArrayList is made first; a null
        // list written by writeList comes back as this empty list, not as null.
        this.hotWordList = new ArrayList<HotWord>();
        in.readList(this.hotWordList, HotWord.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HotSearchEntity> CREATOR = new Parcelable.Creator<HotSearchEntity>() {
        @Override
        public HotSearchEntity createFromParcel(Parcel source) {
            return new HotSearchEntity(source);
        }

        @Override
        public HotSearchEntity[] newArray(int size) {
            return new HotSearchEntity[size];
        }
    };
}
