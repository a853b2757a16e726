/*
 * Carries a single suggested word and moves it across Android parcels as one string. The public
 * accessors read and write the keyword field under the name "word", and the parcel constructor
 * reads back the one string that writeToParcel writes.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AssociationWordInfo implements Parcelable {

    private String keyword;

    /**
     * Markup tag strings exposed as public constants; nothing in this class adds them to or
     * removes them from the word.
     */
    public final static String START_TAG = "<font>";
    public final static String END_TAG = "</font>";

    public String getWord() {
        return keyword;
    }

    public void setWord(String word) {
        this.keyword = word;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
    }

    public AssociationWordInfo() {
    }

    protected AssociationWordInfo(Parcel in) {
        this.keyword = in.readString();
    }

    public static final Parcelable.Creator<AssociationWordInfo> CREATOR = new Parcelable.Creator<AssociationWordInfo>() {
        @Override
        public AssociationWordInfo createFromParcel(Parcel source) {
            return new AssociationWordInfo(source);
        }

        @Override
        public AssociationWordInfo[] newArray(int size) {
            return new AssociationWordInfo[size];
        }
    };
}
