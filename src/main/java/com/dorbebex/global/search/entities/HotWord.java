/*
 * Holds one hot search word with its id, a search count kept as text, a priority and a sale
 * channel number, and passes them through parcels. writeToParcel and the parcel constructor handle
 * the five fields in the same order: a long, two strings, then two ints. That shared order is what
 * lets the reader line the values up.
 */
package com.dorbebex.global.search.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class HotWord implements Parcelable {
    private long id;
    private String word;
    /**
     * Kept as a String, so nothing here sorts or counts by it; any numeric use needs parsing
     * first.
     */
    private String searchCount;
    private int priority;
    private int saleChannel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getSearchCount() {
        return searchCount;
    }

    public void setSearchCount(String searchCount) {
        this.searchCount = searchCount;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getSaleChannel() {
        return saleChannel;
    }

    public void setSaleChannel(int saleChannel) {
        this.saleChannel = saleChannel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.word);
        dest.writeString(this.searchCount);
        dest.writeInt(this.priority);
        dest.writeInt(this.saleChannel);
    }

    public HotWord() {
    }

    /**
     * A new field has to be added at the same position here and in writeToParcel, otherwise every
     * later read shifts.
     */
    protected HotWord(Parcel in) {
        this.id = in.readLong();
        this.word = in.readString();
        this.searchCount = in.readString();
        this.priority = in.readInt();
        this.saleChannel = in.readInt();
    }

    public static final Parcelable.Creator<HotWord> CREATOR = new Parcelable.Creator<HotWord>() {
        @Override
        public HotWord createFromParcel(Parcel source) {
            return new HotWord(source);
        }

        @Override
        public HotWord[] newArray(int size) {
            return new HotWord[size];
        }
    };
}
