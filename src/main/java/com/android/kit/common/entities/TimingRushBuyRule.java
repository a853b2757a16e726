/*
 * Parcelable pair of start and end time strings, kept unparsed; SkuInfo and SkuOrderPriceInfo
 * embed it with writeParcelable.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TimingRushBuyRule implements Parcelable{
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public TimingRushBuyRule(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
    }

    /**
     * Reads start then end, matching writeToParcel; no parsing or range check is done here, so
     * callers get the strings as received, null included.
     */
    protected TimingRushBuyRule(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
    }

    /**
     * readParcelable in the embedding classes locates this field by name after reading the class
     * name.
     */
    public static final Parcelable.Creator<TimingRushBuyRule> CREATOR = new Parcelable.Creator<TimingRushBuyRule>() {
        @Override
        public TimingRushBuyRule createFromParcel(Parcel source) {
            return new TimingRushBuyRule(source);
        }

        @Override
        public TimingRushBuyRule[] newArray(int size) {
            return new TimingRushBuyRule[size];
        }
    };
}
