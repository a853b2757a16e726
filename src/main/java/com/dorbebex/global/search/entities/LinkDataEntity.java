/*
 * Wraps a list of AssociationWordInfo entries in the shared HTTP response base class and carries
 * it through parcels as a typed list after the base fields.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class LinkDataEntity extends BaseHttpResp {

    private List<AssociationWordInfo> wordList;

    public List<AssociationWordInfo> getWordList() {
        return wordList;
    }

    public void setWordList(List<AssociationWordInfo> wordList) {
        this.wordList = wordList;
    }

    public LinkDataEntity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList uses each element's own writeToParcel, and createTypedArrayList in the
        // constructor rebuilds them with AssociationWordInfo.CREATOR; a null list is written as a
        // null marker and read back as null.
        dest.writeTypedList(this.wordList);
    }

    protected LinkDataEntity(Parcel in) {
        super(in);
        this.wordList = in.createTypedArrayList(AssociationWordInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LinkDataEntity> CREATOR = new Parcelable.Creator<LinkDataEntity>() {
        @Override
        public LinkDataEntity createFromParcel(Parcel source) {
            return new LinkDataEntity(source);
        }

        @Override
        public LinkDataEntity[] newArray(int size) {
            return new LinkDataEntity[size];
        }
    };
}
